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

import butterknife.ButterKnife;
import butterknife.Unbinder;
import cn.honey.chat.R;

/**
 * A fragment showing one list: its layout (getLayoutId) holds a RecyclerView with id recycler_view, filled by the
 * adapter createAdapter gives; views are bound with ButterKnife. loadData asks the subclass for a page (onLoadData),
 * which hands the rows back with setData; showing the first row asks for older rows (onUpFetch) while the adapter's
 * up-fetch is enabled.
 */
public abstract class BaseListFragment<T, VH extends BaseViewHolder> extends Fragment {
    public Context mContext;
    public BaseQuickAdapter<T, VH> mAdapter;
    private RecyclerView recyclerView;
    private Unbinder unbinder;
    /** Pages handed to setData so far. */
    private int pages;

    public abstract int getLayoutId();

    public abstract BaseQuickAdapter<T, VH> createAdapter();

    /** A click on view (id resId) of the page. */
    public void onViewClick(View view, int resId) {
    }

    /** Load page (1 the newest); refresh and isFirst: nothing is shown yet. The answer goes to setData. */
    public void onLoadData(boolean refresh, int page, boolean isFirst) {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getContext();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView = view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = createAdapter();
        mAdapter.setUpFetchListener(this::onUpFetch);
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) unbinder.unbind();
    }

    public void loadData() {
        onLoadData(pages == 0, pages + 1, pages == 0);
    }

    /** The first row came into view while older rows may exist; the adapter asks no more until setData. */
    public void onUpFetch() {
        mAdapter.setUpFetching(true);
    }

    public List<T> getData() {
        return mAdapter == null ? new ArrayList<>() : mAdapter.getData();
    }

    public void addItem(T item) {
        mAdapter.addData(item);
    }

    /** Shows data: in place of the rows when refresh, else after them. isFirst and hasMore are the caller's view. */
    public void setData(List<T> data, boolean refresh, boolean isFirst, boolean hasMore) {
        pages++;
        if (refresh) mAdapter.setNewData(data); else mAdapter.getData().addAll(data);
        if (!refresh) mAdapter.notifyDataSetChanged();
        mAdapter.setUpFetching(false);
    }

    public void scrollToBottom(boolean smooth) {
        int last = mAdapter.getItemCount() - 1;
        if (last < 0) return;
        if (smooth) recyclerView.smoothScrollToPosition(last); else recyclerView.scrollToPosition(last);
    }
}
