/*
 * Gives typed access to the views of the voice room layout. inflate builds the layout without a
 * parent and passes it to bind, which casts the root to FrameLayout and fills every field once, in
 * declaration order, through find. The first id that findViewById cannot locate stops the whole
 * bind with a NullPointerException, so the layout and this class must change together. The fields
 * are final and filled eagerly, and nothing here looks a view up again later.
 */
package core.module.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import cn.lannenia.base.view.banner.Banner;
import cn.lannenia.common.image.NetImageView;
import cn.lannenia.common.view.LoadingView;

import cn.honey.chat.R;

/** Holds the views of activity_voice_room (the voice room page); bind fails naming the first view that is missing. */
public final class ActivityVoiceRoomBinding {
  /**
   * The same object as the view passed to bind, kept typed as FrameLayout for getRoot.
   */
  private final FrameLayout rootView;
  public final View viewStatusBar;
  public final LoadingView loadingView;
  public final NetImageView ivRoomBg;
  public final TextView tvChatRoomName;
  public final TextView tvChatRoomId;
  public final TextView tvChatRoomCollect;
  public final ImageView ivMore;
  public final ImageView ivLeaveRoom;
  public final LinearLayout csOnlineUser;
  public final NetImageView ivRank1;
  public final ImageView ivCrown1;
  public final NetImageView ivRank2;
  public final ImageView ivCrown2;
  public final NetImageView ivRank3;
  public final ImageView ivCrown3;
  public final TextView tvOnlineNumber;
  public final TextView tvAnnouncements;
  public final TextView tvContributionsList;
  public final Banner banner;
  public final RecyclerView recyclerviewSeat;
  public final RecyclerView rvList;
  public final FrameLayout csPeopleEnterRoot;
  public final LinearLayout csPeopleEnter;
  public final NetImageView ivImageStart;
  public final NetImageView ivWealth;
  public final TextView tvContent;
  public final NetImageView ivImageEnd;
  public final TextView tvBottomMessage;
  public final ImageView ivBottomEmotion;
  public final ImageView ivBottomMicrophone;
  public final ImageView ivBottomSeatApply;
  public final FrameLayout csBottomApplyList;
  public final View viewRedHintApply;
  public final ImageView ivBottomSet;
  public final ImageView ivBottomChat;
  public final FrameLayout lottieGift;
  public final View viewRedHintGift;
  /**
   * Holds the stub itself; inflating it replaces the stub in the hierarchy, so this reference
   * never points at the inflated content.
   */
  public final ViewStub viewStubEnd;

  /**
   * rootView and view are the same object coming from bind; view is the one searched, so each
   * lookup covers the whole tree under the root.
   */
  private ActivityVoiceRoomBinding(FrameLayout rootView, View view) {
    this.rootView = rootView;
    // Each find result is cast to the field's declared type, so an id whose view has another class
    // fails with ClassCastException at that assignment rather than inside find.
    viewStatusBar = find(view, R.id.view_status_bar, "viewStatusBar");
    loadingView = find(view, R.id.loading_view, "loadingView");
    ivRoomBg = find(view, R.id.iv_room_bg, "ivRoomBg");
    tvChatRoomName = find(view, R.id.tv_chat_room_name, "tvChatRoomName");
    tvChatRoomId = find(view, R.id.tv_chat_room_id, "tvChatRoomId");
    tvChatRoomCollect = find(view, R.id.tv_chat_room_collect, "tvChatRoomCollect");
    ivMore = find(view, R.id.iv_more, "ivMore");
    ivLeaveRoom = find(view, R.id.iv_leave_room, "ivLeaveRoom");
    csOnlineUser = find(view, R.id.cs_online_user, "csOnlineUser");
    ivRank1 = find(view, R.id.iv_rank1, "ivRank1");
    ivCrown1 = find(view, R.id.iv_crown1, "ivCrown1");
    ivRank2 = find(view, R.id.iv_rank2, "ivRank2");
    ivCrown2 = find(view, R.id.iv_crown2, "ivCrown2");
    ivRank3 = find(view, R.id.iv_rank3, "ivRank3");
    ivCrown3 = find(view, R.id.iv_crown3, "ivCrown3");
    tvOnlineNumber = find(view, R.id.tv_online_number, "tvOnlineNumber");
    tvAnnouncements = find(view, R.id.tv_announcements, "tvAnnouncements");
    tvContributionsList = find(view, R.id.tv_contributions_list, "tvContributionsList");
    banner = find(view, R.id.banner, "banner");
    recyclerviewSeat = find(view, R.id.recyclerview_seat, "recyclerviewSeat");
    rvList = find(view, R.id.rv_list, "rvList");
    csPeopleEnterRoot = find(view, R.id.cs_people_enter_root, "csPeopleEnterRoot");
    csPeopleEnter = find(view, R.id.cs_people_enter, "csPeopleEnter");
    ivImageStart = find(view, R.id.iv_image_start, "ivImageStart");
    ivWealth = find(view, R.id.iv_wealth, "ivWealth");
    tvContent = find(view, R.id.tv_content, "tvContent");
    ivImageEnd = find(view, R.id.iv_image_end, "ivImageEnd");
    tvBottomMessage = find(view, R.id.tv_bottom_message, "tvBottomMessage");
    ivBottomEmotion = find(view, R.id.iv_bottom_emotion, "ivBottomEmotion");
    ivBottomMicrophone = find(view, R.id.iv_bottom_microphone, "ivBottomMicrophone");
    ivBottomSeatApply = find(view, R.id.iv_bottom_seat_apply, "ivBottomSeatApply");
    csBottomApplyList = find(view, R.id.cs_bottom_apply_list, "csBottomApplyList");
    viewRedHintApply = find(view, R.id.view_red_hint_apply, "viewRedHintApply");
    ivBottomSet = find(view, R.id.iv_bottom_set, "ivBottomSet");
    ivBottomChat = find(view, R.id.iv_bottom_chat, "ivBottomChat");
    lottieGift = find(view, R.id.lottie_gift, "lottieGift");
    viewRedHintGift = find(view, R.id.view_red_hint_gift, "viewRedHintGift");
    viewStubEnd = find(view, R.id.view_stub_end, "viewStubEnd");
  }

  public FrameLayout getRoot() {
    return rootView;
  }

  public static ActivityVoiceRoomBinding inflate(LayoutInflater layoutInflater) {
    // With a null parent and attachToRoot false, the layout params written on the root in XML are
    // not applied; the caller must add getRoot() to a container or set it as content.
    View view = layoutInflater.inflate(R.layout.activity_voice_room, null, false);
    return bind(view);
  }

  public static ActivityVoiceRoomBinding bind(View view) {
    // If the layout's root is not a FrameLayout, this cast throws ClassCastException before any
    // child is looked up.
    return new ActivityVoiceRoomBinding((FrameLayout) view, view);
  }

  /**
   * The generic cast is not checked at runtime inside find; the real type check happens when the
   * caller assigns the result.
   */
  @SuppressWarnings("unchecked")
  private static <T extends View> T find(View root, int id, String name) {
    View view = root.findViewById(id);
    if (view == null) {
      // For example, a layout lacking the rank avatar fails with "Missing required view with ID:
      // ivRank1", which uses the field name rather than the resource name iv_rank1.
      throw new NullPointerException("Missing required view with ID: " + name);
    }
    return (T) view;
  }
}
