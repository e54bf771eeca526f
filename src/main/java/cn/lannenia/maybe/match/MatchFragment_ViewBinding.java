/*
 * Connects a MatchFragment to the views of its inflated layout. The constructor looks up each view
 * by id and stores it in the fragment's fields. It also gives seven of those views a debounced
 * click listener that forwards to the fragment's single onClick. The binder keeps its own
 * reference to each clicked view, so unbind, which must run once after the constructor, can detach
 * those listeners and null every field it set.
 */
package cn.lannenia.maybe.match;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.honey.chat.R;
import cn.lannenia.common.image.NetImageView;

import com.airbnb.lottie.LottieAnimationView;

public class MatchFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. Unbind sets it to null, and that is how a second unbind call is
   * detected.
   */
  public MatchFragment target;

  /**
   * Kept only so unbind can clear this view's click listener; the same holds for each view field
   * below.
   */
  public View viewGetPermission;

  public View viewMatch;

  public View viewCloseCalling;

  public View viewAccept;

  public View viewMicStatus;

  public View viewUserInfo;

  public View viewIntimateDegree;

  /**
   * Every lookup is required: a missing id or a view of the wrong type throws at once, so the
   * layout ids and the fragment's field types must match.
   */
  public MatchFragment_ViewBinding(final MatchFragment target, View source) {
    this.target = target;

    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
    // The description string only feeds the error message. This view is both a field and a click
    // source, so it is fetched once as a plain View and then cast.
    View view = Utils.findRequiredView(source, R.id.tv_get_permission, "field 'tvGetPermission' and method 'onClick'");
    target.tvGetPermission = Utils.castView(view, R.id.tv_get_permission, "field 'tvGetPermission'", TextView.class);
    viewGetPermission = view;
    // The anonymous listener captures the final target, so the fragment stays reachable from this
    // view until unbind removes the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickView) {
        // All clickable views route to the same onClick, which has to tell them apart by
        // clickView's id.
        target.onClick(clickView);
      }
    });
    target.largePreviewContainer = Utils.findRequiredViewAsType(source, R.id.fl_large_preview, "field 'largePreviewContainer'", ViewGroup.class);
    target.smallPreviewContainer = Utils.findRequiredViewAsType(source, R.id.fl_small_preview, "field 'smallPreviewContainer'", ViewGroup.class);
    View view1 = Utils.findRequiredView(source, R.id.iv_match, "field 'ivMatch' and method 'onClick'");
    target.ivMatch = Utils.castView(view1, R.id.iv_match, "field 'ivMatch'", ImageView.class);
    viewMatch = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickView) {
        target.onClick(clickView);
      }
    });
    target.flHeader = Utils.findRequiredView(source, R.id.fl_header, "field 'flHeader'");
    target.ivCallingAvatar = Utils.findRequiredViewAsType(source, R.id.iv_calling_avatar, "field 'ivCallingAvatar'", NetImageView.class);
    target.tvCallingNick = Utils.findRequiredViewAsType(source, R.id.tv_calling_nick, "field 'tvCallingNick'", TextView.class);
    target.tvCallingTips = Utils.findRequiredViewAsType(source, R.id.tv_calling_tips, "field 'tvCallingTips'", TextView.class);
    View view2 = Utils.findRequiredView(source, R.id.tv_close_calling, "field 'tvCloseCalling' and method 'onClick'");
    target.tvCloseCalling = Utils.castView(view2, R.id.tv_close_calling, "field 'tvCloseCalling'", TextView.class);
    viewCloseCalling = view2;
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickView) {
        target.onClick(clickView);
      }
    });
    View view3 = Utils.findRequiredView(source, R.id.lottie_accept, "field 'lottieAccept' and method 'onClick'");
    target.lottieAccept = Utils.castView(view3, R.id.lottie_accept, "field 'lottieAccept'", LottieAnimationView.class);
    viewAccept = view3;
    view3.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickView) {
        target.onClick(clickView);
      }
    });
    View view4 = Utils.findRequiredView(source, R.id.tv_mic_status, "field 'tvMicStatus' and method 'onClick'");
    target.tvMicStatus = Utils.castView(view4, R.id.tv_mic_status, "field 'tvMicStatus'", TextView.class);
    viewMicStatus = view4;
    view4.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickView) {
        target.onClick(clickView);
      }
    });
    target.viewAlphaBlack = Utils.findRequiredView(source, R.id.view_alpha_black, "field 'viewAlphaBlack'");
    target.tvMuteTime = Utils.findRequiredViewAsType(source, R.id.tv_mute_time, "field 'tvMuteTime'", TextView.class);
    target.tvMuteDesc = Utils.findRequiredViewAsType(source, R.id.tv_mute_desc, "field 'tvMuteDesc'", TextView.class);
    // This view has no field on the fragment, only a click handler, so viewUserInfo is the sole
    // reference the binder keeps to it.
    View view5 = Utils.findRequiredView(source, R.id.rl_user_info, "method 'onClick'");
    viewUserInfo = view5;
    view5.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickView) {
        target.onClick(clickView);
      }
    });
    // Like the user info view, this one is bound only for its click, so viewIntimateDegree is its
    // only stored reference.
    View view6 = Utils.findRequiredView(source, R.id.ltv_intimate_degree, "method 'onClick'");
    viewIntimateDegree = view6;
    view6.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickView) {
        target.onClick(clickView);
      }
    });
  }

  @Override
  public void unbind() {
    MatchFragment target = this.target;
    // Unbinding twice throws instead of passing silently, because the first call has already
    // cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's view fields lets the old views be collected while the fragment object
    // itself may live on.
    target.ivLogo = null;
    target.tvGetPermission = null;
    target.largePreviewContainer = null;
    target.smallPreviewContainer = null;
    target.ivMatch = null;
    target.flHeader = null;
    target.ivCallingAvatar = null;
    target.tvCallingNick = null;
    target.tvCallingTips = null;
    target.tvCloseCalling = null;
    target.lottieAccept = null;
    target.tvMicStatus = null;
    target.viewAlphaBlack = null;
    target.tvMuteTime = null;
    target.tvMuteDesc = null;

    // Removing each listener drops the view's hold on the fragment through the captured target;
    // the binder's own reference is then cleared too.
    viewGetPermission.setOnClickListener(null);
    viewGetPermission = null;
    viewMatch.setOnClickListener(null);
    viewMatch = null;
    viewCloseCalling.setOnClickListener(null);
    viewCloseCalling = null;
    viewAccept.setOnClickListener(null);
    viewAccept = null;
    viewMicStatus.setOnClickListener(null);
    viewMicStatus = null;
    viewUserInfo.setOnClickListener(null);
    viewUserInfo = null;
    viewIntimateDegree.setOnClickListener(null);
    viewIntimateDegree = null;
  }
}
