/*
 * Binds the danmaku-creation dialog's views onto its public fields and sends taps on the send text
 * and the close icon to its onViewClicked; unbind undoes all of it. The constructor looks up each
 * view by id inside the given root. A missing id or a wrong view type makes the lookup throw, with
 * the field named in the message. The two clickable views are also kept here, because unbind must
 * clear their listeners after the target's fields are already nulled.
 */
package cn.lannenia.maybe.match.danmu.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.honey.chat.R;

import com.google.android.flexbox.FlexboxLayout;

public class CreateDanmakuDialog_ViewBinding implements Unbinder {
    /**
     * Held until unbind; a null here means the bindings are already cleared.
     */
    public CreateDanmakuDialog target;
    /**
     * Kept apart from target.tvSend so unbind can still reach the view to remove its listener.
     */
    public View tvSendView;
    public View ivCloseView;

    public CreateDanmakuDialog_ViewBinding(CreateDanmakuDialog target, View view) {
        this.target = target;
        target.viewBg = Utils.findRequiredView(view, R.id.view_bg, "field 'viewBg'");
        target.ivTopIcon = Utils.findRequiredViewAsType(view, R.id.iv_top_icon, "field 'ivTopIcon'", ImageView.class);
        target.flexTypeLayout = Utils.findRequiredViewAsType(view, R.id.flex_type_layout, "field 'flexTypeLayout'", FlexboxLayout.class);
        target.etContent = Utils.findRequiredViewAsType(view, R.id.et_content, "field 'etContent'", EditText.class);
        target.tvLeftLetter = Utils.findRequiredViewAsType(view, R.id.tv_left_letter, "field 'tvLeftLetter'", TextView.class);
        target.tvLeftCount = Utils.findRequiredViewAsType(view, R.id.tv_left_count, "field 'tvLeftCount'", TextView.class);
        View view2 = Utils.findRequiredView(view, R.id.tv_send, "field 'tvSend' and method 'onViewClicked'");
        target.tvSend = Utils.castView(view2, R.id.tv_send, "field 'tvSend'", TextView.class);
        this.tvSendView = view2;
        // The debouncing listener drops a repeat click that arrives before the main thread's next
        // pass, so one tap gives one onViewClicked call.
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.viewZero = Utils.findRequiredView(view, R.id.view_zero, "field 'viewZero'");
        View view3 = Utils.findRequiredView(view, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
        target.ivClose = Utils.castView(view3, R.id.iv_close, "field 'ivClose'", ImageView.class);
        this.ivCloseView = view3;
        // Same handler as the send text; onViewClicked tells the two apart by view id.
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.clContainer = Utils.findRequiredViewAsType(view, R.id.cl_container, "field 'clContainer'", ConstraintLayout.class);
        target.rootView = Utils.findRequiredViewAsType(view, R.id.root_view, "field 'rootView'", ConstraintLayout.class);
    }

    @Override
    public void unbind() {
        CreateDanmakuDialog target = this.target;
        // A second unbind fails here instead of touching views that were already cleared.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.viewBg = null;
        target.ivTopIcon = null;
        target.flexTypeLayout = null;
        target.etContent = null;
        target.tvLeftLetter = null;
        target.tvLeftCount = null;
        target.tvSend = null;
        target.viewZero = null;
        target.ivClose = null;
        target.clContainer = null;
        target.rootView = null;
        // Clearing the listeners drops the anonymous listeners' references to the dialog.
        this.tvSendView.setOnClickListener(null);
        this.tvSendView = null;
        this.ivCloseView.setOnClickListener(null);
        this.ivCloseView = null;
    }
}
