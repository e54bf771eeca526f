/*
 * Fills ten view fields of a MatchTipsHelper from a layout root by id and clears them again on
 * unbind. No click listeners are attached, so only the target reference is kept here.
 * ButterKnife.bind in the MatchTipsHelper constructor produces this binding, and release calls
 * unbind, so release must run only once because a second unbind throws.
 */
package cn.lannenia.maybe.match.util;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import cn.honey.chat.R;

import com.airbnb.lottie.LottieAnimationView;

public class MatchTipsHelper_ViewBinding implements Unbinder {
    public MatchTipsHelper target;

    public MatchTipsHelper_ViewBinding(MatchTipsHelper matchTipsHelper, View view) {
        this.target = matchTipsHelper;
        // Each lookup throws if the id is missing or the view has another type. A layout lacking
        // any of these views therefore fails at construction, before the animators that
        // MatchTipsHelper sets up right after binding.
        matchTipsHelper.clTips = Utils.findRequiredViewAsType(view, R.id.cl_tips, "field 'clTips'", ViewGroup.class);
        matchTipsHelper.tvClickableTips = Utils.findRequiredViewAsType(view, R.id.tv_clickable_tips, "field 'tvClickableTips'", TextView.class);
        matchTipsHelper.ivMatch = Utils.findRequiredViewAsType(view, R.id.iv_match, "field 'ivMatch'", ImageView.class);
        matchTipsHelper.tvLeftMatchTime = Utils.findRequiredViewAsType(view, R.id.tv_left_match_time, "field 'tvLeftMatchTime'", TextView.class);
        matchTipsHelper.ltvMatchingFirst = Utils.findRequiredViewAsType(view, R.id.ltv_matching_first, "field 'ltvMatchingFirst'", LottieAnimationView.class);
        matchTipsHelper.ltvMatchingSecond = Utils.findRequiredViewAsType(view, R.id.ltv_matching_second, "field 'ltvMatchingSecond'", LottieAnimationView.class);
        matchTipsHelper.tvTips = Utils.findRequiredViewAsType(view, R.id.tv_tips, "field 'tvTips'", TextView.class);
        matchTipsHelper.clCallingTips = Utils.findRequiredViewAsType(view, R.id.cl_calling_tips, "field 'clCallingTips'", ViewGroup.class);
        matchTipsHelper.tvTipsCalling = Utils.findRequiredViewAsType(view, R.id.tv_tips_calling, "field 'tvTipsCalling'", TextView.class);
        matchTipsHelper.tvMuteTime = Utils.findRequiredViewAsType(view, R.id.tv_mute_time, "field 'tvMuteTime'", TextView.class);
    }

    @Override
    public void unbind() {
        MatchTipsHelper matchTipsHelper = this.target;
        if (matchTipsHelper == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing the target before the fields makes the check above reject a repeat call. After
        // this the helper's view fields read as null.
        this.target = null;
        matchTipsHelper.clTips = null;
        matchTipsHelper.tvClickableTips = null;
        matchTipsHelper.ivMatch = null;
        matchTipsHelper.tvLeftMatchTime = null;
        matchTipsHelper.ltvMatchingFirst = null;
        matchTipsHelper.ltvMatchingSecond = null;
        matchTipsHelper.tvTips = null;
        matchTipsHelper.clCallingTips = null;
        matchTipsHelper.tvTipsCalling = null;
        matchTipsHelper.tvMuteTime = null;
    }
}
