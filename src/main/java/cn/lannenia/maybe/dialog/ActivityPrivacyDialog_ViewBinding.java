/*
 * Butter Knife binding for ActivityPrivacyDialog: it looks up ll_content and routes tv_close
 * clicks to onViewClicked, and unbind reverses both.
 */
package cn.lannenia.maybe.dialog;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.honey.chat.R;

public class ActivityPrivacyDialog_ViewBinding implements Unbinder {
    public ActivityPrivacyDialog target;

    /**
     * Kept so that unbind can detach the click listener after target is cleared.
     */
    public View closeView;

    public ActivityPrivacyDialog_ViewBinding(final ActivityPrivacyDialog target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if ll_content is absent or is not a LinearLayout, with the
        // quoted text naming the binding.
        target.ll_content = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'll_content'", LinearLayout.class);
        // Only a listener is attached here and no field is set. The view is kept in closeView for
        // unbind.
        view = Utils.findRequiredView(source, R.id.tv_close, "method 'onViewClicked'");
        closeView = view;
        // DebouncingOnClickListener drops a tap that arrives right after another, so a fast double
        // tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ActivityPrivacyDialog target = this.target;
        // A second unbind throws, because the first one clears target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulls the dialog's field, so it stops holding the view after unbind.
        target.ll_content = null;
        {
            closeView.setOnClickListener(null);
            closeView = null;
        }
    }
}
