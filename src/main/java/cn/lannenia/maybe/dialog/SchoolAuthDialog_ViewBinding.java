package cn.lannenia.maybe.dialog;

import android.view.View;

import butterknife.Unbinder;

import binding.internal.DebouncingClickListener;
import binding.internal.ButterKnifeUtils;

import cn.honey.chat.R;

/**
 * Binds click handlers only. The dialog has no bound view fields, so unbind clears just the
 * listeners.
 */
public class SchoolAuthDialog_ViewBinding implements Unbinder {

    public SchoolAuthDialog target;

    public View ivCloseView;
    public View tvAuthView;

    public SchoolAuthDialog_ViewBinding(final SchoolAuthDialog target, View source) {
        this.target = target;

        View view;
        view = ButterKnifeUtils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
        ivCloseView = view;
        view.setOnClickListener(new DebouncingClickListener() {
            @Override
            public void onDebouncedClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = ButterKnifeUtils.findRequiredView(source, R.id.tv_auth, "method 'onViewClicked'");
        tvAuthView = view;
        view.setOnClickListener(new DebouncingClickListener() {
            @Override
            public void onDebouncedClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        // A second call throws. No local copy of target is kept because no target fields need
        // clearing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        ivCloseView.setOnClickListener(null);
        ivCloseView = null;
        tvAuthView.setOnClickListener(null);
        tvAuthView = null;
    }
}
