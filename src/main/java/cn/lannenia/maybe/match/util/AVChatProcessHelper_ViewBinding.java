/*
 * Wires the views of an inflated layout into the fields of an AVChatProcessHelper and routes taps
 * on five of them to its onClick. The constructor looks up sixteen views by id, casts each to the
 * field's type and assigns it to the target. The five clickable views are also kept in this class,
 * because unbind must clear their listeners after the target's own fields have been set to null.
 * unbind may run only once per binding: it drops the target reference first, so a second call
 * throws IllegalStateException.
 */
package cn.lannenia.maybe.match.util;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.honey.chat.R;
import cn.lannenia.common.image.NetImageView;

import com.airbnb.lottie.LottieAnimationView;

public class AVChatProcessHelper_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; null here means the bindings are already gone.
     */
    public AVChatProcessHelper target;
    /**
     * These five fields hold the clickable views for unbind, which needs them to remove listeners
     * after the target's own fields have been nulled.
     */
    public View ivAddFriendView;
    public View ltvIntimateDegreeView;
    public View rlUserInfoView;
    public View tvIntimateDegreeView;
    public View tvClearTipsView;

    public AVChatProcessHelper_ViewBinding(final AVChatProcessHelper aVChatProcessHelper, View view) {
        this.target = aVChatProcessHelper;
        // findRequiredView throws when the id is absent from the layout, and the quoted text names
        // the field and method in that error. The view is first looked up untyped because it
        // serves both as the field value and as the click source.
        View userInfo = Utils.findRequiredView(view, R.id.rl_user_info, "field 'rlUserInfo' and method 'onClick'");
        // castView throws if the view found is not a RelativeLayout, so a change of this view's
        // type in the layout fails here rather than at first use.
        aVChatProcessHelper.rlUserInfo = Utils.castView(userInfo, R.id.rl_user_info, "field 'rlUserInfo'", RelativeLayout.class);
        this.rlUserInfoView = userInfo;
        // The debouncing listener drops taps that arrive before an earlier one has been handled,
        // so a quick double tap yields one onClick call. All five clickable views reach the same
        // target method, which must tell them apart by the view passed in.
        userInfo.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                aVChatProcessHelper.onClick(v);
            }
        });
        // Views without a click handler are found and cast in one call. They are not kept in this
        // class, because unbind only has to null them on the target.
        aVChatProcessHelper.ivAvatar = Utils.findRequiredViewAsType(view, R.id.iv_avatar, "field 'ivAvatar'", NetImageView.class);
        aVChatProcessHelper.tvNick = Utils.findRequiredViewAsType(view, R.id.tv_nick, "field 'tvNick'", TextView.class);
        aVChatProcessHelper.tvIntimateCount = Utils.findRequiredViewAsType(view, R.id.tv_intimate_count, "field 'tvIntimateCount'", TextView.class);
        View intimateDegree = Utils.findRequiredView(view, R.id.tv_intimate_degree, "field 'tvIntimateDegree' and method 'onClick'");
        aVChatProcessHelper.tvIntimateDegree = Utils.castView(intimateDegree, R.id.tv_intimate_degree, "field 'tvIntimateDegree'", TextView.class);
        this.tvIntimateDegreeView = intimateDegree;
        intimateDegree.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                aVChatProcessHelper.onClick(v);
            }
        });
        aVChatProcessHelper.tvAddOne = Utils.findRequiredViewAsType(view, R.id.tv_add_one, "field 'tvAddOne'", TextView.class);
        View addFriend = Utils.findRequiredView(view, R.id.iv_add_friend, "field 'ivAddFriend' and method 'onClick'");
        aVChatProcessHelper.ivAddFriend = Utils.castView(addFriend, R.id.iv_add_friend, "field 'ivAddFriend'", ImageView.class);
        this.ivAddFriendView = addFriend;
        addFriend.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                aVChatProcessHelper.onClick(v);
            }
        });
        // The Lottie view takes taps like the other four clickable views and is cast to
        // LottieAnimationView rather than a plain view.
        View intimateDegreeAnim = Utils.findRequiredView(view, R.id.ltv_intimate_degree, "field 'ltvIntimateDegree' and method 'onClick'");
        aVChatProcessHelper.ltvIntimateDegree = Utils.castView(intimateDegreeAnim, R.id.ltv_intimate_degree, "field 'ltvIntimateDegree'", LottieAnimationView.class);
        this.ltvIntimateDegreeView = intimateDegreeAnim;
        intimateDegreeAnim.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                aVChatProcessHelper.onClick(v);
            }
        });
        aVChatProcessHelper.ivFlyHeart = Utils.findRequiredViewAsType(view, R.id.iv_fly_heart, "field 'ivFlyHeart'", ImageView.class);
        aVChatProcessHelper.ivFlyAvatar = Utils.findRequiredViewAsType(view, R.id.iv_fly_avatar, "field 'ivFlyAvatar'", NetImageView.class);
        aVChatProcessHelper.layoutCalling = Utils.findRequiredViewAsType(view, R.id.layout_calling, "field 'layoutCalling'", ViewGroup.class);
        aVChatProcessHelper.clClearContainer = Utils.findRequiredViewAsType(view, R.id.cl_clear_container, "field 'clClearContainer'", ViewGroup.class);
        aVChatProcessHelper.ivFirst = Utils.findRequiredViewAsType(view, R.id.iv_first, "field 'ivFirst'", ImageView.class);
        aVChatProcessHelper.ivSecond = Utils.findRequiredViewAsType(view, R.id.iv_second, "field 'ivSecond'", ImageView.class);
        aVChatProcessHelper.tvWarning = Utils.findRequiredViewAsType(view, R.id.tv_warning, "field 'tvWarning'", TextView.class);
        View clearTips = Utils.findRequiredView(view, R.id.tv_clear_tips, "field 'tvClearTips' and method 'onClick'");
        aVChatProcessHelper.tvClearTips = Utils.castView(clearTips, R.id.tv_clear_tips, "field 'tvClearTips'", TextView.class);
        this.tvClearTipsView = clearTips;
        clearTips.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                aVChatProcessHelper.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        AVChatProcessHelper aVChatProcessHelper = this.target;
        // Reaching this with no target means unbind has already run once on this binding.
        if (aVChatProcessHelper == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared first, which is what makes any repeat call hit the check above.
        this.target = null;
        // Every view field of the target is set to null so the helper stops holding the layout's
        // views. Helper code that reads these fields afterwards will see null.
        aVChatProcessHelper.rlUserInfo = null;
        aVChatProcessHelper.ivAvatar = null;
        aVChatProcessHelper.tvNick = null;
        aVChatProcessHelper.tvIntimateCount = null;
        aVChatProcessHelper.tvIntimateDegree = null;
        aVChatProcessHelper.tvAddOne = null;
        aVChatProcessHelper.ivAddFriend = null;
        aVChatProcessHelper.ltvIntimateDegree = null;
        aVChatProcessHelper.ivFlyHeart = null;
        aVChatProcessHelper.ivFlyAvatar = null;
        aVChatProcessHelper.layoutCalling = null;
        aVChatProcessHelper.clClearContainer = null;
        aVChatProcessHelper.ivFirst = null;
        aVChatProcessHelper.ivSecond = null;
        aVChatProcessHelper.tvWarning = null;
        aVChatProcessHelper.tvClearTips = null;
        // Each listener is removed before its stored view is forgotten. The anonymous listeners
        // hold the helper, so a view that outlives the binding would otherwise keep the helper
        // reachable and still deliver taps to it.
        this.rlUserInfoView.setOnClickListener(null);
        this.rlUserInfoView = null;
        this.tvIntimateDegreeView.setOnClickListener(null);
        this.tvIntimateDegreeView = null;
        this.ivAddFriendView.setOnClickListener(null);
        this.ivAddFriendView = null;
        this.ltvIntimateDegreeView.setOnClickListener(null);
        this.ltvIntimateDegreeView = null;
        this.tvClearTipsView.setOnClickListener(null);
        this.tvClearTipsView = null;
    }
}
