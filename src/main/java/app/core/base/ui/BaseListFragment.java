package app.core.base.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import app.core.base.BaseEmptyView;
import cn.honey.chat.R;

/**
 * A paged list page. Its layout (getLayoutId) holds a RecyclerView recycler_view, a container layout_empty for the
 * empty view and a loading_view. loadData() asks for page 1; when the list is scrolled to its end and the last page
 * said there is more, loadMore asks for the next page. The subclass answers with loadDataSuccess or hideLoading.
 */
public abstract class BaseListFragment<T, VH extends BaseViewHolder> extends Fragment
        implements Trackable, BaseQuickAdapter.OnItemClickListener {
    protected Context mContext;
    private BaseQuickAdapter<T, VH> adapter;
    private RecyclerView recyclerView;
    private View loadingView;
    private View emptyLayout;
    private boolean loading;
    private boolean hasNext;
    private int loadedPage;

    protected abstract int getLayoutId();

    protected abstract BaseEmptyView createEmptyView();

    protected abstract RecyclerView.LayoutManager createLayoutManager();

    protected abstract RecyclerView.ItemDecoration createItemDecoration();

    protected abstract BaseQuickAdapter<T, VH> createAdapter();

    /** Asks for page (from 1); refresh and isFirst are true for the first page. */
    protected abstract void loadMore(boolean refresh, int page, boolean isFirst);

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(getLayoutId(), container, false);
        recyclerView = root.findViewById(R.id.recycler_view);
        loadingView = root.findViewById(R.id.loading_view);
        emptyLayout = root.findViewById(R.id.layout_empty);
        ((ViewGroup) emptyLayout).addView(createEmptyView());
        adapter = createAdapter();
        adapter.setOnItemClickListener(this);
        recyclerView.setLayoutManager(createLayoutManager());
        recyclerView.addItemDecoration(createItemDecoration());
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView view, int dx, int dy) {
                if (!loading && hasNext && !view.canScrollVertically(1)) {
                    loading = true;
                    loadMore(false, loadedPage + 1, false);
                }
            }
        });
        return root;
    }

    /** Asks for the first page, showing the loading view. */
    public void loadData() {
        loading = true;
        loadingView.setVisibility(View.VISIBLE);
        loadMore(true, 1, true);
    }

    public void hideLoading() {
        loading = false;
        loadingView.setVisibility(View.GONE);
    }

    /** Shows a page: the first replaces the rows, a later one adds to them; hasNext says whether more follow. */
    public void loadDataSuccess(List<T> list, boolean isFirst, boolean hasNext) {
        hideLoading();
        if (isFirst) {
            adapter.setNewData(list);
            loadedPage = 1;
        } else {
            if (list != null) adapter.addData(list);
            loadedPage++;
        }
        this.hasNext = hasNext;
        emptyLayout.setVisibility(adapter.getData().isEmpty() ? View.VISIBLE : View.GONE);
    }

    /** The row at position, or null when there is none. */
    public T getItem(int position) {
        return adapter.getItem(position);
    }

    public List<T> getData() {
        return adapter.getData();
    }

    public void notifyItemChanged(int position) {
        adapter.notifyItemChanged(position);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    }
}
