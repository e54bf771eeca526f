/*
 * Copies eight views from an inflated layout into the matching fields of a DanmakuUtils object,
 * and clears them again on unbind under ButterKnife's Unbinder contract.
 */
package cn.lannenia.maybe.match.danmu;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.honey.chat.R;

public class DanmakuUtils_ViewBinding implements Unbinder {
    /**
     * Holds the bound object until unbind runs and is null afterwards, which is how a second
     * unbind is detected.
     */
    public DanmakuUtils target;

    /**
     * Each lookup uses findRequiredViewAsType, which throws if the id is absent under view or the
     * found view is not of the requested class; the quoted string only names the field in that
     * error message.
     */
    public DanmakuUtils_ViewBinding(DanmakuUtils danmakuUtils, View view) {
        this.target = danmakuUtils;
        danmakuUtils.rlDanmuContainer = Utils.findRequiredViewAsType(view, R.id.rl_danmu_container, "field 'rlDanmuContainer'", ViewGroup.class);
        danmakuUtils.dpvContainer = Utils.findRequiredViewAsType(view, R.id.dpv_container, "field 'dpvContainer'", DanMuParentView.class);
        danmakuUtils.dvContent = Utils.findRequiredViewAsType(view, R.id.dv_content, "field 'dvContent'", DanMuView.class);
        danmakuUtils.tvUnreadReply = Utils.findRequiredViewAsType(view, R.id.tv_unread_reply, "field 'tvUnreadReply'", TextView.class);
        danmakuUtils.llActivity = Utils.findRequiredViewAsType(view, R.id.ll_activity, "field 'llActivity'", ViewGroup.class);
        danmakuUtils.tvActivityInfo = Utils.findRequiredViewAsType(view, R.id.tv_activity_info, "field 'tvActivityInfo'", TextView.class);
        danmakuUtils.tvActivityAction = Utils.findRequiredViewAsType(view, R.id.tv_activity_action, "field 'tvActivityAction'", TextView.class);
        danmakuUtils.ivActivitySmall = Utils.findRequiredViewAsType(view, R.id.iv_small_activity, "field 'ivActivitySmall'", ImageView.class);
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        // Nulling target before the fields makes a repeated unbind fail with IllegalStateException
        // instead of clearing twice; the eight fields cleared below mirror those set in the
        // constructor, so reading them after unbinding gives null.
        DanmakuUtils danmakuUtils = this.target;
        if (danmakuUtils == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        danmakuUtils.rlDanmuContainer = null;
        danmakuUtils.dpvContainer = null;
        danmakuUtils.dvContent = null;
        danmakuUtils.tvUnreadReply = null;
        danmakuUtils.llActivity = null;
        danmakuUtils.tvActivityInfo = null;
        danmakuUtils.tvActivityAction = null;
        danmakuUtils.ivActivitySmall = null;
    }
}
