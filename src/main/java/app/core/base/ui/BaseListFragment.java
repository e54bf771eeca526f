package app.core.base.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import app.core.base.BaseEmptyView;
import butterknife.ButterKnife;
import butterknife.Unbinder;
import cn.honey.chat.R;

/**
 * A paged list page. Its layout (getLayoutId) holds a RecyclerView recycler_view, and may hold a container
 * layout_empty for the empty view and a loading_view; views are bound with ButterKnife. loadData() asks for page 1;
 * when the list is scrolled to its end and the last page said there is more, loadMore asks for the next page; showing
 * the first row asks for older rows (onUpFetch) while the adapter's up-fetch is enabled. The subclass answers with
 * loadDataSuccess or hideLoading.
 */
public abstract class BaseListFragment<T, VH extends BaseViewHolder> extends Fragment
        implements Trackable, BaseQuickAdapter.OnItemClickListener {
    public Context mContext;
    public BaseQuickAdapter<T, VH> mAdapter;
    private RecyclerView recyclerView;
    private View loadingView;
    private View emptyLayout;
    private Unbinder unbinder;
    private boolean loading;
    private boolean hasNext;
    private int loadedPage;

    public abstract int getLayoutId();

    public abstract BaseQuickAdapter<T, VH> createAdapter();

    /** The view shown when the list is empty, in layout_empty; none by default. */
    public BaseEmptyView createEmptyView() {
        return null;
    }

    public RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(mContext);
    }

    /** None by default. */
    public RecyclerView.ItemDecoration createItemDecoration() {
        return null;
    }

    /** Asks for page (from 1); refresh and isFirst are true for the first page. */
    public void loadMore(boolean refresh, int page, boolean isFirst) {
    }

    /** A click on view (id resId) of the page. */
    public void onViewClick(View view, int resId) {
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, root);
        recyclerView = root.findViewById(R.id.recycler_view);
        loadingView = root.findViewById(R.id.loading_view);
        emptyLayout = root.findViewById(R.id.layout_empty);
        BaseEmptyView emptyView = createEmptyView();
        if (emptyLayout != null && emptyView != null) {
            ((ViewGroup) emptyLayout).addView(emptyView);
        }
        mAdapter = createAdapter();
        mAdapter.setOnItemClickListener(this);
        mAdapter.setUpFetchListener(this::onUpFetch);
        recyclerView.setLayoutManager(createLayoutManager());
        RecyclerView.ItemDecoration decoration = createItemDecoration();
        if (decoration != null) {
            recyclerView.addItemDecoration(decoration);
        }
        recyclerView.setAdapter(mAdapter);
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

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) unbinder.unbind();
    }

    /** Asks for the first page, showing the loading view. */
    public void loadData() {
        loading = true;
        if (loadingView != null) loadingView.setVisibility(View.VISIBLE);
        loadMore(true, 1, true);
    }

    public void hideLoading() {
        loading = false;
        if (loadingView != null) loadingView.setVisibility(View.GONE);
    }

    /** The first row came into view while older rows may exist; the adapter asks no more until the next page. */
    public void onUpFetch() {
        mAdapter.setUpFetching(true);
    }

    /** Shows a page: the first replaces the rows, a later one adds to them; hasNext says whether more follow. */
    public void loadDataSuccess(List<T> list, boolean isFirst, boolean hasNext) {
        hideLoading();
        if (isFirst) {
            mAdapter.setNewData(list);
            loadedPage = 1;
        } else {
            if (list != null) mAdapter.addData(list);
            loadedPage++;
        }
        this.hasNext = hasNext;
        mAdapter.setUpFetching(false);
        if (emptyLayout != null) {
            emptyLayout.setVisibility(mAdapter.getData().isEmpty() ? View.VISIBLE : View.GONE);
        }
    }

    /** The row at position, or null when there is none. */
    public T getItem(int position) {
        return mAdapter.getItem(position);
    }

    public List<T> getData() {
        return mAdapter == null ? new ArrayList<>() : mAdapter.getData();
    }

    public void addItem(T item) {
        mAdapter.addData(item);
    }

    public void notifyItemChanged(int position) {
        mAdapter.notifyItemChanged(position);
    }

    public void scrollToBottom(boolean smooth) {
        int last = mAdapter.getItemCount() - 1;
        if (last < 0) return;
        if (smooth) recyclerView.smoothScrollToPosition(last); else recyclerView.scrollToPosition(last);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    }
}
