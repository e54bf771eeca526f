/*
 * Binds the match dialog's views onto its fields and sends taps on the call text and the close
 * icon to its onViewClicked; unbind undoes all of it. The close icon is bound only for its click,
 * so the dialog gets no field for it. The view is held here only so its listener can be dropped
 * later. Each lookup throws, naming the field or method, when the id is absent or the view has the
 * wrong type.
 */
package cn.lannenia.maybe.match.danmu.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.honey.chat.R;
import cn.lannenia.common.image.NetImageView;

public class DanmakuMatchDialog_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null here means the bindings are already gone, and a second unbind
     * throws.
     */
    public DanmakuMatchDialog target;
    public View tvCallView;
    public View ivCloseView;

    public DanmakuMatchDialog_ViewBinding(DanmakuMatchDialog target, View view) {
        this.target = target;
        target.ivAvatar = Utils.findRequiredViewAsType(view, R.id.iv_avatar, "field 'ivAvatar'", NetImageView.class);
        target.ivSex = Utils.findRequiredViewAsType(view, R.id.iv_sex, "field 'ivSex'", ImageView.class);
        target.tvNickName = Utils.findRequiredViewAsType(view, R.id.tv_nick_name, "field 'tvNickName'", TextView.class);
        target.tvInfo = Utils.findRequiredViewAsType(view, R.id.tv_info, "field 'tvInfo'", TextView.class);
        target.tvReplyContent = Utils.findRequiredViewAsType(view, R.id.tv_reply_content, "field 'tvReplyContent'", TextView.class);
        target.tvTips = Utils.findRequiredViewAsType(view, R.id.tv_tips, "field 'tvTips'", TextView.class);
        View view2 = Utils.findRequiredView(view, R.id.tv_call, "field 'tvCall' and method 'onViewClicked'");
        target.tvCall = Utils.castView(view2, R.id.tv_call, "field 'tvCall'", TextView.class);
        this.tvCallView = view2;
        // Debounced: a repeat click before the main thread's next pass is dropped, so a double tap
        // posts one call request.
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.bgButton = Utils.findRequiredView(view, R.id.bg_button, "field 'bgButton'");
        // The description names only the method, since no field receives this view.
        View view3 = Utils.findRequiredView(view, R.id.iv_close, "method 'onViewClicked'");
        this.ivCloseView = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        DanmakuMatchDialog target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.ivAvatar = null;
        target.ivSex = null;
        target.tvNickName = null;
        target.tvInfo = null;
        target.tvReplyContent = null;
        target.tvTips = null;
        target.tvCall = null;
        target.bgButton = null;
        // Removing both listeners drops their references to the dialog.
        this.tvCallView.setOnClickListener(null);
        this.tvCallView = null;
        this.ivCloseView.setOnClickListener(null);
        this.ivCloseView = null;
    }
}
