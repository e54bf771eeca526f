package app.core.base.ui.mvp.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import core.module.common.toast.ToastUtils;

/**
 * Base of the app's MVP fragments: builds the presenter of getPresenterClass() with the fragment as its view (the
 * presenter's one constructor takes the getViewClass() type), inflates getLayoutRes() unless a subclass makes its own
 * view, and calls initViews() once the view exists. Also the page-level view members the presenters call.
 */
public abstract class BaseMvpFragment<P, V> extends Fragment {
    protected P presenter;
    protected Context mContext;

    protected abstract int getLayoutRes();

    protected abstract Class<P> getPresenterClass();

    protected abstract Class<V> getViewClass();

    protected abstract void initViews();

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            presenter = getPresenterClass().getConstructor(getViewClass()).newInstance(getViewClass().cast(this));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot build " + getPresenterClass().getName(), e);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        return getLayoutRes() == 0 ? null : inflater.inflate(getLayoutRes(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
    }

    /** The page starts loading; subclasses show their progress. */
    public void showLoading() {
    }

    /** The page's content is there; subclasses hide their progress. */
    public void showContent() {
    }

    /** A load is about to start (refresh or first load); nothing to prepare at this level. */
    public void beginLoad() {
    }

    /** Closes the page: finishes the hosting activity. */
    public void finishPage() {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            activity.finish();
        }
    }

    public void toast(String message) {
        ToastUtils.show(mContext, message);
    }
}
