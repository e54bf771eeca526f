/*
 * Butter Knife binding for DanmakuGuideDialog. It fills seven view fields from the source view and
 * routes clicks on tv_dismiss and tv_create to onViewClicked. unbind nulls those fields and
 * detaches both listeners. Its field lookups must match the @BindView ids declared on the dialog.
 */
package cn.lannenia.maybe.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.honey.chat.R;

public class DanmakuGuideDialog_ViewBinding implements Unbinder {
    public DanmakuGuideDialog target;

    /**
     * Listener views are held here, separate from tvDismiss and tvCreate, so unbind can still
     * reach them after clearing the dialog's fields.
     */
    public View dismissView;
    public View createView;

    public DanmakuGuideDialog_ViewBinding(final DanmakuGuideDialog target, View source) {
        this.target = target;

        View view;
        // Each lookup throws at bind time if the id is missing or has the wrong type. The quoted
        // text names the failing field.
        target.ivGuide = Utils.findRequiredViewAsType(source, R.id.iv_guide, "field 'ivGuide'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
        // One lookup serves both the field and the listener, so the description names both.
        view = Utils.findRequiredView(source, R.id.tv_dismiss, "field 'tvDismiss' and method 'onViewClicked'");
        // castView checks that the found view is a TextView before it is stored.
        target.tvDismiss = Utils.castView(view, R.id.tv_dismiss, "field 'tvDismiss'", TextView.class);
        dismissView = view;
        // Debounced, so a rapid second tap on dismiss does not call onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_create, "field 'tvCreate' and method 'onViewClicked'");
        target.tvCreate = Utils.castView(view, R.id.tv_create, "field 'tvCreate'", TextView.class);
        createView = view;
        // Same debounced routing for create. Both buttons share onViewClicked, which tells them
        // apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.clContainer = Utils.findRequiredViewAsType(source, R.id.cl_container, "field 'clContainer'", ConstraintLayout.class);
        target.rootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", ConstraintLayout.class);
    }

    @Override
    public void unbind() {
        DanmakuGuideDialog target = this.target;
        // A second unbind throws, because the first one clears target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulls every bound field, so the dialog stops holding views after unbind.
        target.ivGuide = null;
        target.tvTitle = null;
        target.tvContent = null;
        target.tvDismiss = null;
        target.tvCreate = null;
        target.clContainer = null;
        target.rootView = null;

        {
            // Detaches the listeners, so they no longer reference the dialog.
            dismissView.setOnClickListener(null);
            dismissView = null;
        }
        {
            createView.setOnClickListener(null);
            createView = null;
        }
    }
}
