/*
 * Butter Knife binding that routes clicks on iv_close and tv_record to
 * LiveVideoGuideDialog.onViewClicked, and detaches both listeners on unbind. No view fields of the
 * dialog are assigned.
 */
package cn.lannenia.maybe.dialog;

import android.view.View;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.honey.chat.R;

public class LiveVideoGuideDialog_ViewBinding implements Unbinder {
    public LiveVideoGuideDialog target;

    /**
     * Both views are kept only so that unbind can remove their listeners.
     */
    public View closeView;
    public View recordView;

    public LiveVideoGuideDialog_ViewBinding(final LiveVideoGuideDialog target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if iv_close is absent from the source view.
        view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
        closeView = view;
        // Debounced, so a fast double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Both ids go to the same onViewClicked, which has to tell them apart by view id.
        view = Utils.findRequiredView(source, R.id.tv_record, "method 'onViewClicked'");
        recordView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // With no target fields to clear, unbind only drops target and detaches the listeners. A
        // second call throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;

        closeView.setOnClickListener(null);
        closeView = null;
        recordView.setOnClickListener(null);
        recordView = null;
    }
}
