/*
 * Hooks the close and auth views of a SchoolAuthDialog's layout to the dialog's onViewClicked
 * through debouncing listeners. It keeps the two views so unbind can detach them. No dialog fields
 * are assigned, so unbind only clears the listeners and its own references. After one unbind,
 * target is null and a repeat call throws.
 */
package cn.lannenia.maybe.dialog;

import android.view.View;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.honey.chat.R;

public class SchoolAuthDialog_ViewBinding implements Unbinder {

    public SchoolAuthDialog target;

    public View ivCloseView;
    public View tvAuthView;

    public SchoolAuthDialog_ViewBinding(final SchoolAuthDialog target, View source) {
        this.target = target;

        View view;
        // Both lookups throw if the id is absent, so the dialog's layout must contain iv_close and
        // tv_auth.
        view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
        ivCloseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_auth, "method 'onViewClicked'");
        tvAuthView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        ivCloseView.setOnClickListener(null);
        ivCloseView = null;
        tvAuthView.setOnClickListener(null);
        tvAuthView = null;
    }
}
