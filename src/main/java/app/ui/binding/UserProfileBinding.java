/*
 * Wraps the views of one inflated profile layout in typed, final fields so screen code can reach
 * each view without its own lookups. Callers either inflate the layout through one of the inflate
 * overloads or hand an already inflated tree to bind; both paths end in bind. bind finds each
 * required view by its resource ID, stops at the first one that is absent and throws, and
 * otherwise passes every reference to the constructor in one call. After construction the object
 * only holds the references: it keeps no other state and does no work on the views.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import cn.honey.chat.R;
import cn.lannenia.base.view.IconButtonTextView;
import cn.lannenia.base.view.banner.Banner;
import cn.lannenia.common.image.NetImageView;
import cn.lannenia.common.view.LoadingView;
import cn.lannenia.maybe.view.FlowLayout;

import com.airbnb.lottie.LottieAnimationView;

/**
 * Holds direct references into one view tree. Its fields are final and set once in the
 * constructor, so a binding never points at a different tree later. To bind a new tree, build a
 * new instance through bind or inflate.
 */
public final class UserProfileBinding {
    /**
     * Root of the bound tree. bind fills it by casting the view it was given, so that view must be
     * a ConstraintLayout.
     */
    public final ConstraintLayout rootView;

    /**
     * The remaining fields each mirror one view found by ID under rootView. When built through
     * bind, none of them is null, because bind throws before construction if any lookup returns
     * null.
     */
    public final Banner banner;

    public final ConstraintLayout couplesCs;

    public final TextView couplesTipsTv;

    public final ConstraintLayout csAction;

    public final LinearLayout csActionLeft;

    public final ConstraintLayout csBroadcasting;

    public final ConstraintLayout csInfo;

    public final ConstraintLayout csLatestTrend;

    public final ConstraintLayout csTitle;

    public final ConstraintLayout csUserFishpond;

    public final ConstraintLayout csUserGroup;

    public final ConstraintLayout csWealthAndCharm;

    /**
     * Typed as the library FlowLayout, so bind's cast needs the layout to declare that exact class
     * or a subclass at this ID.
     */
    public final FlowLayout flLabel;

    public final TextView idTv;

    /**
     * A LottieAnimationView rather than a plain ImageView, despite the iv prefix. Animation calls
     * such as play and pause are available on it directly.
     */
    public final LottieAnimationView ivAudioPlay;

    /**
     * IconButtonTextView is a library view type; the field exposes it as that type, not as a
     * TextView.
     */
    public final IconButtonTextView ivBack;

    public final NetImageView ivBtnTip;

    public final NetImageView ivCar;

    public final ImageView ivCarTag;

    public final ImageView ivChatAudio;

    public final ImageView ivChatVideo;

    public final ImageView ivGiftWallCount;

    public final NetImageView ivGuardAvatar;

    public final NetImageView ivGuardDress;

    public final ImageView ivLike;

    public final IconButtonTextView ivMore;

    public final NetImageView ivPickupGift;

    public final NetImageView ivRecentAchievement;

    public final ImageView ivReward;

    public final ImageView ivUserFishpond;

    public final NetImageView leftAvatarIv;

    public final LinearLayout llAudio;

    public final LinearLayout llChatOrPickUp;

    /**
     * A LoadingView from the common library; bind requires it to exist in the layout like every
     * other field.
     */
    public final LoadingView loadView;

    /**
     * Two of the three Lottie views are this one and loveIv; ivAudioPlay is the third.
     */
    public final LottieAnimationView lottie;

    public final LottieAnimationView loveIv;

    public final ImageView officialIv;

    public final NetImageView rightAvatarIv;

    public final RecyclerView rvAchievement;

    public final RecyclerView rvGiftWall;

    public final RecyclerView rvLatestTrend;

    public final RecyclerView rvUserFishpond;

    public final RecyclerView rvUserGroup;

    public final RecyclerView rvUserInfo;

    public final RecyclerView rvVerifyInfo;

    /**
     * The NestedScrollView from the layout, exposed so callers can read or change its scroll
     * position.
     */
    public final NestedScrollView scrollView;

    public final ConstraintLayout signatureCs;

    /**
     * Space views draw nothing. They are exposed so callers can change their size or visibility
     * and move whatever is constrained to them.
     */
    public final Space spaceGuide1;

    public final Space spaceGuide2;

    public final TextView tvAchievement;

    public final TextView tvAudioDuration;

    public final TextView tvBroadcasting;

    public final TextView tvCharmLevel;

    /**
     * Typed ImageView even though its name starts with tv, so callers cannot set text on it
     * through this field.
     */
    public final ImageView tvChatOrPickUp;

    public final TextView tvEdit;

    public final TextView tvGiftWall;

    public final TextView tvGiftWallCount;

    public final TextView tvIndicator;

    public final TextView tvLabel;

    public final TextView tvLatestTrend;

    public final TextView tvNick;

    public final TextView tvOnlineStatus;

    public final TextView tvPost;

    public final TextView tvSignature;

    public final TextView tvSignatureTitle;

    public final TextView tvTrendTip;

    public final TextView tvUserFishpond;

    public final TextView tvUserFishpondHint;

    public final TextView tvUserGroup;

    public final TextView tvUserInfo;

    public final TextView tvVerifyInfo;

    public final TextView tvWealthLevel;

    public final ConstraintLayout videoChatGuideCs;

    public final NetImageView videoChatGuideIv;

    public final TextView videoChatGuideTv;

    public final ImageView videoChatTipsTriangleIv;

    public final NetImageView vipIv;

    /**
     * Stores the given references as they are, without checking them for null. Only bind
     * guarantees that every argument is non-null. Many parameters share a type, such as TextView
     * or RecyclerView, so arguments passed in the wrong order would still compile and bind the
     * wrong views.
     */
    public UserProfileBinding(ConstraintLayout rootView, Banner banner,
            ConstraintLayout couplesCs, TextView couplesTipsTv,
            ConstraintLayout csAction, LinearLayout csActionLeft,
            ConstraintLayout csBroadcasting, ConstraintLayout csInfo,
            ConstraintLayout csLatestTrend, ConstraintLayout csTitle,
            ConstraintLayout csUserFishpond, ConstraintLayout csUserGroup,
            ConstraintLayout csWealthAndCharm, FlowLayout flLabel,
            TextView idTv, LottieAnimationView ivAudioPlay,
            IconButtonTextView ivBack, NetImageView ivBtnTip,
            NetImageView ivCar, ImageView ivCarTag, ImageView ivChatAudio,
            ImageView ivChatVideo, ImageView ivGiftWallCount,
            NetImageView ivGuardAvatar, NetImageView ivGuardDress,
            ImageView ivLike, IconButtonTextView ivMore,
            NetImageView ivPickupGift, NetImageView ivRecentAchievement,
            ImageView ivReward, ImageView ivUserFishpond,
            NetImageView leftAvatarIv, LinearLayout llAudio,
            LinearLayout llChatOrPickUp, LoadingView loadView,
            LottieAnimationView lottie, LottieAnimationView loveIv,
            ImageView officialIv, NetImageView rightAvatarIv,
            RecyclerView rvAchievement, RecyclerView rvGiftWall,
            RecyclerView rvLatestTrend, RecyclerView rvUserFishpond,
            RecyclerView rvUserGroup, RecyclerView rvUserInfo,
            RecyclerView rvVerifyInfo, NestedScrollView scrollView,
            ConstraintLayout signatureCs, Space spaceGuide1,
            Space spaceGuide2, TextView tvAchievement,
            TextView tvAudioDuration, TextView tvBroadcasting,
            TextView tvCharmLevel, ImageView tvChatOrPickUp,
            TextView tvEdit, TextView tvGiftWall,
            TextView tvGiftWallCount, TextView tvIndicator,
            TextView tvLabel, TextView tvLatestTrend,
            TextView tvNick, TextView tvOnlineStatus,
            TextView tvPost, TextView tvSignature,
            TextView tvSignatureTitle, TextView tvTrendTip,
            TextView tvUserFishpond, TextView tvUserFishpondHint,
            TextView tvUserGroup, TextView tvUserInfo,
            TextView tvVerifyInfo, TextView tvWealthLevel,
            ConstraintLayout videoChatGuideCs, NetImageView videoChatGuideIv,
            TextView videoChatGuideTv, ImageView videoChatTipsTriangleIv,
            NetImageView vipIv) {
        // Each assignment copies one parameter into the field of the same name, in declaration
        // order.
        this.rootView = rootView;
        this.banner = banner;
        this.couplesCs = couplesCs;
        this.couplesTipsTv = couplesTipsTv;
        this.csAction = csAction;
        this.csActionLeft = csActionLeft;
        this.csBroadcasting = csBroadcasting;
        this.csInfo = csInfo;
        this.csLatestTrend = csLatestTrend;
        this.csTitle = csTitle;
        this.csUserFishpond = csUserFishpond;
        this.csUserGroup = csUserGroup;
        this.csWealthAndCharm = csWealthAndCharm;
        this.flLabel = flLabel;
        this.idTv = idTv;
        this.ivAudioPlay = ivAudioPlay;
        this.ivBack = ivBack;
        this.ivBtnTip = ivBtnTip;
        this.ivCar = ivCar;
        this.ivCarTag = ivCarTag;
        this.ivChatAudio = ivChatAudio;
        this.ivChatVideo = ivChatVideo;
        this.ivGiftWallCount = ivGiftWallCount;
        this.ivGuardAvatar = ivGuardAvatar;
        this.ivGuardDress = ivGuardDress;
        this.ivLike = ivLike;
        this.ivMore = ivMore;
        this.ivPickupGift = ivPickupGift;
        this.ivRecentAchievement = ivRecentAchievement;
        this.ivReward = ivReward;
        this.ivUserFishpond = ivUserFishpond;
        this.leftAvatarIv = leftAvatarIv;
        this.llAudio = llAudio;
        this.llChatOrPickUp = llChatOrPickUp;
        this.loadView = loadView;
        this.lottie = lottie;
        this.loveIv = loveIv;
        this.officialIv = officialIv;
        this.rightAvatarIv = rightAvatarIv;
        this.rvAchievement = rvAchievement;
        this.rvGiftWall = rvGiftWall;
        this.rvLatestTrend = rvLatestTrend;
        this.rvUserFishpond = rvUserFishpond;
        this.rvUserGroup = rvUserGroup;
        this.rvUserInfo = rvUserInfo;
        this.rvVerifyInfo = rvVerifyInfo;
        this.scrollView = scrollView;
        this.signatureCs = signatureCs;
        this.spaceGuide1 = spaceGuide1;
        this.spaceGuide2 = spaceGuide2;
        this.tvAchievement = tvAchievement;
        this.tvAudioDuration = tvAudioDuration;
        this.tvBroadcasting = tvBroadcasting;
        this.tvCharmLevel = tvCharmLevel;
        this.tvChatOrPickUp = tvChatOrPickUp;
        this.tvEdit = tvEdit;
        this.tvGiftWall = tvGiftWall;
        this.tvGiftWallCount = tvGiftWallCount;
        this.tvIndicator = tvIndicator;
        this.tvLabel = tvLabel;
        this.tvLatestTrend = tvLatestTrend;
        this.tvNick = tvNick;
        this.tvOnlineStatus = tvOnlineStatus;
        this.tvPost = tvPost;
        this.tvSignature = tvSignature;
        this.tvSignatureTitle = tvSignatureTitle;
        this.tvTrendTip = tvTrendTip;
        this.tvUserFishpond = tvUserFishpond;
        this.tvUserFishpondHint = tvUserFishpondHint;
        this.tvUserGroup = tvUserGroup;
        this.tvUserInfo = tvUserInfo;
        this.tvVerifyInfo = tvVerifyInfo;
        this.tvWealthLevel = tvWealthLevel;
        this.videoChatGuideCs = videoChatGuideCs;
        this.videoChatGuideIv = videoChatGuideIv;
        this.videoChatGuideTv = videoChatGuideTv;
        this.videoChatTipsTriangleIv = videoChatTipsTriangleIv;
        this.vipIv = vipIv;
    }

    /**
     * Returns the same ConstraintLayout that was passed to the constructor. Callers use it as the
     * view to show, for example as an Activity content view or a Fragment's view.
     */
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attachment. With a null parent, LayoutInflater has no parent
     * to build layout parameters from, so the root's layout_ attributes are not applied until the
     * view is added somewhere.
     */
    public static UserProfileBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent, when given, is used to build the root's layout parameters. Attaching is
     * controlled only by attachToParent, and it is done here rather than by the inflater.
     */
    public static UserProfileBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // false is always passed so the inflater returns the layout's own root instead of the
        // parent. bind needs that root, and attaching happens separately on the next lines.
        View root = inflater.inflate(R.layout.fragment_user_profile, parent, false);
        // A true attachToParent needs a non-null parent; with a null parent, the addView call
        // throws a NullPointerException.
        if (attachToParent) {
            // The view is attached before binding, so it is already in the parent even if bind
            // then throws for a missing view.
            parent.addView(root);
        }
        // Binds the inflated root directly. Because the layout came from this class's own
        // resource, every lookup in bind is expected to succeed.
        return bind(root);
    }

    /**
     * Accepts any view tree, not only one inflated here, for example a Fragment view created
     * elsewhere. findViewById searches rootView and all its descendants. A view found under an ID
     * but of a different class fails the cast with ClassCastException rather than the missing-view
     * message. rootView must also be a ConstraintLayout, but that cast runs only after every
     * lookup has succeeded.
     */
    public static UserProfileBinding bind(View rootView) {
        // Each required view is looked up in turn; the first one missing is reported by name.
        String missingId;
        // Every path through this labeled block either breaks out of it or returns from inside it.
        // Leaving the block therefore always means a lookup failed, and control goes straight to
        // the throw. For example, if the banner is found but couplesCs is not, missingId is
        // "couplesCs" at the break, and the exception message ends in couplesCs.
        missingId: {
            // Lookups run in field-name order, starting with the banner. When several views are
            // absent, only the first one in this order is reported.
            missingId = "banner";
            Banner banner = (Banner) rootView.findViewById(R.id.banner);
            if (banner == null) {
                break missingId;
            }

            missingId = "couplesCs";
            ConstraintLayout couplesCs = (ConstraintLayout) rootView.findViewById(R.id.couples_cs);
            if (couplesCs == null) {
                break missingId;
            }

            missingId = "couplesTipsTv";
            TextView couplesTipsTv = (TextView) rootView.findViewById(R.id.couples_tips_tv);
            if (couplesTipsTv == null) {
                break missingId;
            }

            missingId = "csAction";
            ConstraintLayout csAction = (ConstraintLayout) rootView.findViewById(R.id.cs_action);
            if (csAction == null) {
                break missingId;
            }

            missingId = "csActionLeft";
            LinearLayout csActionLeft = (LinearLayout) rootView.findViewById(R.id.cs_action_left);
            if (csActionLeft == null) {
                break missingId;
            }

            missingId = "csBroadcasting";
            ConstraintLayout csBroadcasting = (ConstraintLayout) rootView.findViewById(R.id.cs_broadcasting);
            if (csBroadcasting == null) {
                break missingId;
            }

            missingId = "csInfo";
            ConstraintLayout csInfo = (ConstraintLayout) rootView.findViewById(R.id.cs_info);
            if (csInfo == null) {
                break missingId;
            }

            missingId = "csLatestTrend";
            ConstraintLayout csLatestTrend = (ConstraintLayout) rootView.findViewById(R.id.cs_latest_trend);
            if (csLatestTrend == null) {
                break missingId;
            }

            missingId = "csTitle";
            ConstraintLayout csTitle = (ConstraintLayout) rootView.findViewById(R.id.cs_title);
            if (csTitle == null) {
                break missingId;
            }

            missingId = "csUserFishpond";
            ConstraintLayout csUserFishpond = (ConstraintLayout) rootView.findViewById(R.id.cs_user_fishpond);
            if (csUserFishpond == null) {
                break missingId;
            }

            missingId = "csUserGroup";
            ConstraintLayout csUserGroup = (ConstraintLayout) rootView.findViewById(R.id.cs_user_group);
            if (csUserGroup == null) {
                break missingId;
            }

            missingId = "csWealthAndCharm";
            ConstraintLayout csWealthAndCharm = (ConstraintLayout) rootView.findViewById(R.id.cs_wealth_and_charm);
            if (csWealthAndCharm == null) {
                break missingId;
            }

            // FlowLayout is cast like the other custom types. A view of another class at this ID
            // throws ClassCastException here, not the null check below.
            missingId = "flLabel";
            FlowLayout flLabel = (FlowLayout) rootView.findViewById(R.id.fl_label);
            if (flLabel == null) {
                break missingId;
            }

            missingId = "idTv";
            TextView idTv = (TextView) rootView.findViewById(R.id.id_tv);
            if (idTv == null) {
                break missingId;
            }

            missingId = "ivAudioPlay";
            // Cast to LottieAnimationView to match the field. The layout must therefore declare a
            // Lottie view here, not a plain ImageView.
            LottieAnimationView ivAudioPlay = (LottieAnimationView) rootView.findViewById(R.id.iv_audio_play);
            if (ivAudioPlay == null) {
                break missingId;
            }

            missingId = "ivBack";
            IconButtonTextView ivBack = (IconButtonTextView) rootView.findViewById(R.id.iv_back);
            if (ivBack == null) {
                break missingId;
            }

            missingId = "ivBtnTip";
            NetImageView ivBtnTip = (NetImageView) rootView.findViewById(R.id.iv_btn_tip);
            if (ivBtnTip == null) {
                break missingId;
            }

            missingId = "ivCar";
            NetImageView ivCar = (NetImageView) rootView.findViewById(R.id.iv_car);
            if (ivCar == null) {
                break missingId;
            }

            missingId = "ivCarTag";
            ImageView ivCarTag = (ImageView) rootView.findViewById(R.id.iv_car_tag);
            if (ivCarTag == null) {
                break missingId;
            }

            missingId = "ivChatAudio";
            ImageView ivChatAudio = (ImageView) rootView.findViewById(R.id.iv_chat_audio);
            if (ivChatAudio == null) {
                break missingId;
            }

            missingId = "ivChatVideo";
            ImageView ivChatVideo = (ImageView) rootView.findViewById(R.id.iv_chat_video);
            if (ivChatVideo == null) {
                break missingId;
            }

            missingId = "ivGiftWallCount";
            ImageView ivGiftWallCount = (ImageView) rootView.findViewById(R.id.iv_gift_wall_count);
            if (ivGiftWallCount == null) {
                break missingId;
            }

            missingId = "ivGuardAvatar";
            NetImageView ivGuardAvatar = (NetImageView) rootView.findViewById(R.id.iv_guard_avatar);
            if (ivGuardAvatar == null) {
                break missingId;
            }

            missingId = "ivGuardDress";
            NetImageView ivGuardDress = (NetImageView) rootView.findViewById(R.id.iv_guard_dress);
            if (ivGuardDress == null) {
                break missingId;
            }

            missingId = "ivLike";
            ImageView ivLike = (ImageView) rootView.findViewById(R.id.iv_like);
            if (ivLike == null) {
                break missingId;
            }

            missingId = "ivMore";
            IconButtonTextView ivMore = (IconButtonTextView) rootView.findViewById(R.id.iv_more);
            if (ivMore == null) {
                break missingId;
            }

            missingId = "ivPickupGift";
            NetImageView ivPickupGift = (NetImageView) rootView.findViewById(R.id.iv_pickup_gift);
            if (ivPickupGift == null) {
                break missingId;
            }

            missingId = "ivRecentAchievement";
            NetImageView ivRecentAchievement = (NetImageView) rootView.findViewById(R.id.iv_recent_achievement);
            if (ivRecentAchievement == null) {
                break missingId;
            }

            missingId = "ivReward";
            ImageView ivReward = (ImageView) rootView.findViewById(R.id.iv_reward);
            if (ivReward == null) {
                break missingId;
            }

            missingId = "ivUserFishpond";
            ImageView ivUserFishpond = (ImageView) rootView.findViewById(R.id.iv_user_fishpond);
            if (ivUserFishpond == null) {
                break missingId;
            }

            missingId = "leftAvatarIv";
            NetImageView leftAvatarIv = (NetImageView) rootView.findViewById(R.id.left_avatar_iv);
            if (leftAvatarIv == null) {
                break missingId;
            }

            missingId = "llAudio";
            LinearLayout llAudio = (LinearLayout) rootView.findViewById(R.id.ll_audio);
            if (llAudio == null) {
                break missingId;
            }

            missingId = "llChatOrPickUp";
            LinearLayout llChatOrPickUp = (LinearLayout) rootView.findViewById(R.id.ll_chat_or_pick_up);
            if (llChatOrPickUp == null) {
                break missingId;
            }

            missingId = "loadView";
            // The LoadingView must be present even though a loading indicator is often hidden. A
            // hidden view is still found by findViewById; only an absent one fails.
            LoadingView loadView = (LoadingView) rootView.findViewById(R.id.load_view);
            if (loadView == null) {
                break missingId;
            }

            missingId = "lottie";
            LottieAnimationView lottie = (LottieAnimationView) rootView.findViewById(R.id.lottie);
            if (lottie == null) {
                break missingId;
            }

            missingId = "loveIv";
            LottieAnimationView loveIv = (LottieAnimationView) rootView.findViewById(R.id.love_iv);
            if (loveIv == null) {
                break missingId;
            }

            missingId = "officialIv";
            ImageView officialIv = (ImageView) rootView.findViewById(R.id.official_iv);
            if (officialIv == null) {
                break missingId;
            }

            missingId = "rightAvatarIv";
            NetImageView rightAvatarIv = (NetImageView) rootView.findViewById(R.id.right_avatar_iv);
            if (rightAvatarIv == null) {
                break missingId;
            }

            missingId = "rvAchievement";
            RecyclerView rvAchievement = (RecyclerView) rootView.findViewById(R.id.rv_achievement);
            if (rvAchievement == null) {
                break missingId;
            }

            missingId = "rvGiftWall";
            RecyclerView rvGiftWall = (RecyclerView) rootView.findViewById(R.id.rv_gift_wall);
            if (rvGiftWall == null) {
                break missingId;
            }

            missingId = "rvLatestTrend";
            RecyclerView rvLatestTrend = (RecyclerView) rootView.findViewById(R.id.rv_latest_trend);
            if (rvLatestTrend == null) {
                break missingId;
            }

            missingId = "rvUserFishpond";
            RecyclerView rvUserFishpond = (RecyclerView) rootView.findViewById(R.id.rv_user_fishpond);
            if (rvUserFishpond == null) {
                break missingId;
            }

            missingId = "rvUserGroup";
            RecyclerView rvUserGroup = (RecyclerView) rootView.findViewById(R.id.rv_user_group);
            if (rvUserGroup == null) {
                break missingId;
            }

            missingId = "rvUserInfo";
            RecyclerView rvUserInfo = (RecyclerView) rootView.findViewById(R.id.rv_user_info);
            if (rvUserInfo == null) {
                break missingId;
            }

            missingId = "rvVerifyInfo";
            RecyclerView rvVerifyInfo = (RecyclerView) rootView.findViewById(R.id.rv_verify_info);
            if (rvVerifyInfo == null) {
                break missingId;
            }

            missingId = "scrollView";
            // The scroll container is itself one of the looked-up descendants. Views inside it are
            // still found because findViewById walks the whole subtree.
            NestedScrollView scrollView = (NestedScrollView) rootView.findViewById(R.id.scroll_view);
            if (scrollView == null) {
                break missingId;
            }

            missingId = "signatureCs";
            ConstraintLayout signatureCs = (ConstraintLayout) rootView.findViewById(R.id.signature_cs);
            if (signatureCs == null) {
                break missingId;
            }

            missingId = "spaceGuide1";
            // Both Space guides are required. Removing one from the layout makes bind fail with
            // that guide's name.
            Space spaceGuide1 = (Space) rootView.findViewById(R.id.space_guide1);
            if (spaceGuide1 == null) {
                break missingId;
            }

            missingId = "spaceGuide2";
            Space spaceGuide2 = (Space) rootView.findViewById(R.id.space_guide2);
            if (spaceGuide2 == null) {
                break missingId;
            }

            missingId = "tvAchievement";
            TextView tvAchievement = (TextView) rootView.findViewById(R.id.tv_achievement);
            if (tvAchievement == null) {
                break missingId;
            }

            missingId = "tvAudioDuration";
            TextView tvAudioDuration = (TextView) rootView.findViewById(R.id.tv_audio_duration);
            if (tvAudioDuration == null) {
                break missingId;
            }

            missingId = "tvBroadcasting";
            TextView tvBroadcasting = (TextView) rootView.findViewById(R.id.tv_broadcasting);
            if (tvBroadcasting == null) {
                break missingId;
            }

            missingId = "tvCharmLevel";
            // This ID is written in camel case, unlike most IDs here. The field name and the
            // reported name still match the field, so a rename in the layout must keep this exact
            // ID.
            TextView tvCharmLevel = (TextView) rootView.findViewById(R.id.tvCharmLevel);
            if (tvCharmLevel == null) {
                break missingId;
            }

            missingId = "tvChatOrPickUp";
            // Looked up as an ImageView to match its field. The cast fails if the layout gives
            // this ID a TextView.
            ImageView tvChatOrPickUp = (ImageView) rootView.findViewById(R.id.tv_chat_or_pick_up);
            if (tvChatOrPickUp == null) {
                break missingId;
            }

            missingId = "tvEdit";
            TextView tvEdit = (TextView) rootView.findViewById(R.id.tv_edit);
            if (tvEdit == null) {
                break missingId;
            }

            missingId = "tvGiftWall";
            TextView tvGiftWall = (TextView) rootView.findViewById(R.id.tv_gift_wall);
            if (tvGiftWall == null) {
                break missingId;
            }

            missingId = "tvGiftWallCount";
            TextView tvGiftWallCount = (TextView) rootView.findViewById(R.id.tv_gift_wall_count);
            if (tvGiftWallCount == null) {
                break missingId;
            }

            missingId = "tvIndicator";
            TextView tvIndicator = (TextView) rootView.findViewById(R.id.tv_indicator);
            if (tvIndicator == null) {
                break missingId;
            }

            missingId = "tvLabel";
            TextView tvLabel = (TextView) rootView.findViewById(R.id.tv_label);
            if (tvLabel == null) {
                break missingId;
            }

            missingId = "tvLatestTrend";
            TextView tvLatestTrend = (TextView) rootView.findViewById(R.id.tv_latest_trend);
            if (tvLatestTrend == null) {
                break missingId;
            }

            missingId = "tvNick";
            TextView tvNick = (TextView) rootView.findViewById(R.id.tv_nick);
            if (tvNick == null) {
                break missingId;
            }

            missingId = "tvOnlineStatus";
            TextView tvOnlineStatus = (TextView) rootView.findViewById(R.id.tv_online_status);
            if (tvOnlineStatus == null) {
                break missingId;
            }

            missingId = "tvPost";
            TextView tvPost = (TextView) rootView.findViewById(R.id.tv_post);
            if (tvPost == null) {
                break missingId;
            }

            missingId = "tvSignature";
            TextView tvSignature = (TextView) rootView.findViewById(R.id.tv_signature);
            if (tvSignature == null) {
                break missingId;
            }

            missingId = "tvSignatureTitle";
            TextView tvSignatureTitle = (TextView) rootView.findViewById(R.id.tv_signature_title);
            if (tvSignatureTitle == null) {
                break missingId;
            }

            missingId = "tvTrendTip";
            TextView tvTrendTip = (TextView) rootView.findViewById(R.id.tv_trend_tip);
            if (tvTrendTip == null) {
                break missingId;
            }

            missingId = "tvUserFishpond";
            TextView tvUserFishpond = (TextView) rootView.findViewById(R.id.tv_user_fishpond);
            if (tvUserFishpond == null) {
                break missingId;
            }

            missingId = "tvUserFishpondHint";
            TextView tvUserFishpondHint = (TextView) rootView.findViewById(R.id.tv_user_fishpond_hint);
            if (tvUserFishpondHint == null) {
                break missingId;
            }

            missingId = "tvUserGroup";
            TextView tvUserGroup = (TextView) rootView.findViewById(R.id.tv_user_group);
            if (tvUserGroup == null) {
                break missingId;
            }

            missingId = "tvUserInfo";
            TextView tvUserInfo = (TextView) rootView.findViewById(R.id.tv_user_info);
            if (tvUserInfo == null) {
                break missingId;
            }

            missingId = "tvVerifyInfo";
            TextView tvVerifyInfo = (TextView) rootView.findViewById(R.id.tv_verify_info);
            if (tvVerifyInfo == null) {
                break missingId;
            }

            missingId = "tvWealthLevel";
            // Another camel-case ID, like the charm level one. Both must stay exactly as written
            // in the layout for the lookup to succeed.
            TextView tvWealthLevel = (TextView) rootView.findViewById(R.id.tvWealthLevel);
            if (tvWealthLevel == null) {
                break missingId;
            }

            missingId = "videoChatGuideCs";
            ConstraintLayout videoChatGuideCs = (ConstraintLayout) rootView.findViewById(R.id.video_chat_guide_cs);
            if (videoChatGuideCs == null) {
                break missingId;
            }

            missingId = "videoChatGuideIv";
            NetImageView videoChatGuideIv = (NetImageView) rootView.findViewById(R.id.video_chat_guide_iv);
            if (videoChatGuideIv == null) {
                break missingId;
            }

            missingId = "videoChatGuideTv";
            TextView videoChatGuideTv = (TextView) rootView.findViewById(R.id.video_chat_guide_tv);
            if (videoChatGuideTv == null) {
                break missingId;
            }

            missingId = "videoChatTipsTriangleIv";
            ImageView videoChatTipsTriangleIv = (ImageView) rootView.findViewById(R.id.video_chat_tips_triangle_iv);
            if (videoChatTipsTriangleIv == null) {
                break missingId;
            }

            missingId = "vipIv";
            // The last lookup. Reaching the line after its check means all previous lookups
            // returned non-null views.
            NetImageView vipIv = (NetImageView) rootView.findViewById(R.id.vip_iv);
            if (vipIv == null) {
                break missingId;
            }

            // rootView is cast to ConstraintLayout only here, so a root of another type passes
            // every lookup and then throws ClassCastException. The arguments follow the
            // constructor's parameter order one for one.
            return new UserProfileBinding((ConstraintLayout) rootView, banner, couplesCs,
                    couplesTipsTv, csAction, csActionLeft, csBroadcasting, csInfo, csLatestTrend,
                    csTitle, csUserFishpond, csUserGroup, csWealthAndCharm, flLabel, idTv,
                    ivAudioPlay, ivBack, ivBtnTip, ivCar, ivCarTag, ivChatAudio, ivChatVideo,
                    ivGiftWallCount, ivGuardAvatar, ivGuardDress, ivLike, ivMore, ivPickupGift,
                    ivRecentAchievement, ivReward, ivUserFishpond, leftAvatarIv, llAudio,
                    llChatOrPickUp, loadView, lottie, loveIv, officialIv, rightAvatarIv,
                    rvAchievement, rvGiftWall, rvLatestTrend, rvUserFishpond, rvUserGroup,
                    rvUserInfo, rvVerifyInfo, scrollView, signatureCs, spaceGuide1, spaceGuide2,
                    tvAchievement, tvAudioDuration, tvBroadcasting, tvCharmLevel, tvChatOrPickUp,
                    tvEdit, tvGiftWall, tvGiftWallCount, tvIndicator, tvLabel, tvLatestTrend,
                    tvNick, tvOnlineStatus, tvPost, tvSignature, tvSignatureTitle, tvTrendTip,
                    tvUserFishpond, tvUserFishpondHint, tvUserGroup, tvUserInfo, tvVerifyInfo,
                    tvWealthLevel, videoChatGuideCs, videoChatGuideIv, videoChatGuideTv,
                    videoChatTipsTriangleIv, vipIv);
        }
        // Reached only through a break from the block above. The message names the field, not the
        // resource ID, so with couplesCs missing it reads "Missing required view with ID:
        // couplesCs".
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
