/*
 * Binds the make-friends screen layout, whose root is a CoordinatorLayout, to twenty-eight typed
 * child view references. inflate creates the layout and forwards its root to bind. bind finds each
 * child by id in a fixed nested order and records the name to report before every lookup. Only
 * when all twenty-eight are present does it pass them to the constructor. The instance is
 * immutable, and all its fields point into the one tree that was bound.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import cn.honey.chat.R;
import cn.lannenia.common.image.NetImageView;
import cn.lannenia.common.view.LoadingView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.appbar.AppBarLayout;
import com.opensource.svgaplayer.SVGAImageView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class MakeFriendsFragmentBinding {
  public final RecyclerView actionRecycleView;
  public final AppBarLayout appBar;
  /**
   * Required like the other views, so bind fails if the layout has no view with this id, even
   * though the barrier only guides the placement of other views.
   */
  public final Barrier barrier;
  public final AppCompatTextView couplesMatchMoreTv;
  public final RecyclerView couplesMatchRecycleView;
  public final TextView couplesMatchTitleTv;
  public final FrameLayout entranceFl;
  public final NetImageView entranceImg;
  public final SVGAImageView entranceSvga;
  public final ViewFlipper flipper;
  public final MagicIndicator indicator;
  public final LoadingView loadView;
  public final NetImageView matchAvatar;
  public final ConstraintLayout matchAvatarCs;
  public final NetImageView matchAvatarNext;
  public final ConstraintLayout matchEntranceCs;
  public final LottieAnimationView matchLottieView;
  public final ImageView newbieRewardsBgIv;
  public final RecyclerView newbieRewardsRecycleView;
  public final NetImageView newbieRewardsTitleIv;
  public final ImageView pickUpSwitch;
  public final ImageView pickUpSwitchGuide;
  /**
   * Found under the id rootView, and distinct from the rootView field below, which is the view
   * passed to bind. The two are the same object only if the root itself carries that id.
   */
  public final CoordinatorLayout rootCoordinatorLayout;
  /**
   * The inflated or passed-in root, cast to CoordinatorLayout; getRoot returns this field, not
   * rootCoordinatorLayout.
   */
  public final CoordinatorLayout rootView;
  public final ConstraintLayout titleBar;
  public final ConstraintLayout topContentCs;
  public final TextView tvHowToOnPublicScreen;
  public final TextView videoCardTipTv;
  public final ViewPager viewPager;

  /**
   * After rootView, the parameters follow the lookup order in bind, which differs from the field
   * declaration order; for example, indicator, pickUpSwitch and pickUpSwitchGuide come before
   * loadView. Many parameters share a type: four NetImageView, four ConstraintLayout, three
   * RecyclerView, three TextView and three ImageView. Swapping two same-typed arguments in the
   * call in bind would still compile and would put views in the wrong fields.
   */
  public MakeFriendsFragmentBinding(CoordinatorLayout rootView, RecyclerView actionRecycleView, AppBarLayout appBar, Barrier barrier, AppCompatTextView couplesMatchMoreTv, RecyclerView couplesMatchRecycleView, TextView couplesMatchTitleTv, FrameLayout entranceFl, NetImageView entranceImg, SVGAImageView entranceSvga, MagicIndicator indicator, ImageView pickUpSwitch, ImageView pickUpSwitchGuide, LoadingView loadView, NetImageView matchAvatar, ConstraintLayout matchAvatarCs, NetImageView matchAvatarNext, ConstraintLayout matchEntranceCs, LottieAnimationView matchLottieView, ImageView newbieRewardsBgIv, RecyclerView newbieRewardsRecycleView, NetImageView newbieRewardsTitleIv, CoordinatorLayout rootCoordinatorLayout, ConstraintLayout titleBar, ConstraintLayout topContentCs, TextView tvHowToOnPublicScreen, TextView videoCardTipTv, ViewFlipper flipper, ViewPager viewPager) {
    this.rootView = rootView;
    this.actionRecycleView = actionRecycleView;
    this.appBar = appBar;
    this.barrier = barrier;
    this.couplesMatchMoreTv = couplesMatchMoreTv;
    this.couplesMatchRecycleView = couplesMatchRecycleView;
    this.couplesMatchTitleTv = couplesMatchTitleTv;
    this.entranceFl = entranceFl;
    this.entranceImg = entranceImg;
    this.entranceSvga = entranceSvga;
    this.indicator = indicator;
    this.pickUpSwitch = pickUpSwitch;
    this.pickUpSwitchGuide = pickUpSwitchGuide;
    this.loadView = loadView;
    this.matchAvatar = matchAvatar;
    this.matchAvatarCs = matchAvatarCs;
    this.matchAvatarNext = matchAvatarNext;
    this.matchEntranceCs = matchEntranceCs;
    this.matchLottieView = matchLottieView;
    this.newbieRewardsBgIv = newbieRewardsBgIv;
    this.newbieRewardsRecycleView = newbieRewardsRecycleView;
    this.newbieRewardsTitleIv = newbieRewardsTitleIv;
    this.rootCoordinatorLayout = rootCoordinatorLayout;
    this.titleBar = titleBar;
    this.topContentCs = topContentCs;
    this.tvHowToOnPublicScreen = tvHowToOnPublicScreen;
    this.videoCardTipTv = videoCardTipTv;
    this.flipper = flipper;
    this.viewPager = viewPager;
  }

  /**
   * Same as the three-argument form with a null parent and false, so the root comes back detached.
   */
  public static MakeFriendsFragmentBinding inflate(LayoutInflater layoutInflater) {
    return inflate(layoutInflater, null, false);
  }

  public static MakeFriendsFragmentBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
    // Inflated with attach false, then added by hand. With attach true, inflate would return
    // viewGroup instead of the layout root, and bind would cast the wrong view. A null viewGroup
    // is allowed only when attachToParent is false.
    View view = layoutInflater.inflate(R.layout.layout_fragment_make_friends, viewGroup, false);
    if (attachToParent) {
      viewGroup.addView(view);
    }
    return bind(view);
  }

  /**
   * Runs twenty-eight lookups, each nested in the success of the previous one. missingId is
   * updated before each lookup, so on failure it always names the lookup that returned null, not
   * the last one that succeeded.
   */
  public static MakeFriendsFragmentBinding bind(View view) {
    // Binding name of the view being looked up, reported when it is missing
    String missingId = "actionRecycleView";
    // findViewById checks this view and its whole subtree. A view under the right id but of
    // another class throws ClassCastException here instead of being reported as missing.
    RecyclerView actionRecycleView = (RecyclerView) view.findViewById(R.id.action_recycleView);
    if (actionRecycleView != null) {
      missingId = "appBar";
      AppBarLayout appBar = (AppBarLayout) view.findViewById(R.id.app_bar);
      if (appBar != null) {
        missingId = "barrier";
        Barrier barrier = (Barrier) view.findViewById(R.id.barrier);
        if (barrier != null) {
          missingId = "couplesMatchMoreTv";
          AppCompatTextView couplesMatchMoreTv = (AppCompatTextView) view.findViewById(R.id.couples_match_more_tv);
          if (couplesMatchMoreTv != null) {
            missingId = "couplesMatchRecycleView";
            RecyclerView couplesMatchRecycleView = (RecyclerView) view.findViewById(R.id.couples_match_recycleView);
            if (couplesMatchRecycleView != null) {
              missingId = "couplesMatchTitleTv";
              TextView couplesMatchTitleTv = (TextView) view.findViewById(R.id.couples_match_title_tv);
              if (couplesMatchTitleTv != null) {
                missingId = "entranceFl";
                FrameLayout entranceFl = (FrameLayout) view.findViewById(R.id.entrance_fl);
                if (entranceFl != null) {
                  missingId = "entranceImg";
                  NetImageView entranceImg = (NetImageView) view.findViewById(R.id.entrance_img);
                  if (entranceImg != null) {
                    missingId = "entranceSvga";
                    SVGAImageView entranceSvga = (SVGAImageView) view.findViewById(R.id.entrance_svga);
                    if (entranceSvga != null) {
                      missingId = "indicator";
                      MagicIndicator indicator = (MagicIndicator) view.findViewById(R.id.indicator);
                      if (indicator != null) {
                        // The reported name follows the id spelling ivPickUpSwitch, not the field
                        // name pickUpSwitch. The same holds for ivPickUpSwitchGuide, rootView for
                        // rootCoordinatorLayout, and viewFlipper for flipper, so search messages
                        // by id.
                        missingId = "ivPickUpSwitch";
                        ImageView pickUpSwitch = (ImageView) view.findViewById(R.id.ivPickUpSwitch);
                        if (pickUpSwitch != null) {
                          missingId = "ivPickUpSwitchGuide";
                          ImageView pickUpSwitchGuide = (ImageView) view.findViewById(R.id.ivPickUpSwitchGuide);
                          if (pickUpSwitchGuide != null) {
                            missingId = "loadView";
                            LoadingView loadView = (LoadingView) view.findViewById(R.id.load_view);
                            if (loadView != null) {
                              missingId = "matchAvatar";
                              NetImageView matchAvatar = (NetImageView) view.findViewById(R.id.match_avatar);
                              if (matchAvatar != null) {
                                missingId = "matchAvatarCs";
                                ConstraintLayout matchAvatarCs = (ConstraintLayout) view.findViewById(R.id.match_avatar_cs);
                                if (matchAvatarCs != null) {
                                  missingId = "matchAvatarNext";
                                  NetImageView matchAvatarNext = (NetImageView) view.findViewById(R.id.match_avatar_next);
                                  if (matchAvatarNext != null) {
                                    missingId = "matchEntranceCs";
                                    ConstraintLayout matchEntranceCs = (ConstraintLayout) view.findViewById(R.id.match_entrance_cs);
                                    if (matchEntranceCs != null) {
                                      missingId = "matchLottieView";
                                      LottieAnimationView matchLottieView = (LottieAnimationView) view.findViewById(R.id.match_lottie_view);
                                      if (matchLottieView != null) {
                                        missingId = "newbieRewardsBgIv";
                                        ImageView newbieRewardsBgIv = (ImageView) view.findViewById(R.id.newbie_rewards_bg_iv);
                                        if (newbieRewardsBgIv != null) {
                                          missingId = "newbieRewardsRecycleView";
                                          RecyclerView newbieRewardsRecycleView = (RecyclerView) view.findViewById(R.id.newbie_rewards_recycleView);
                                          if (newbieRewardsRecycleView != null) {
                                            missingId = "newbieRewardsTitleIv";
                                            NetImageView newbieRewardsTitleIv = (NetImageView) view.findViewById(R.id.newbie_rewards_title_iv);
                                            if (newbieRewardsTitleIv != null) {
                                              missingId = "rootView";
                                              // A separate search for a descendant, or the root
                                              // itself, carrying the id rootView. If it is
                                              // missing, the message says rootView even though the
                                              // field it fills is rootCoordinatorLayout.
                                              CoordinatorLayout rootCoordinatorLayout = (CoordinatorLayout) view.findViewById(R.id.rootView);
                                              if (rootCoordinatorLayout != null) {
                                                missingId = "titleBar";
                                                ConstraintLayout titleBar = (ConstraintLayout) view.findViewById(R.id.title_bar);
                                                if (titleBar != null) {
                                                  missingId = "topContentCs";
                                                  ConstraintLayout topContentCs = (ConstraintLayout) view.findViewById(R.id.top_content_cs);
                                                  if (topContentCs != null) {
                                                    missingId = "tvHowToOnPublicScreen";
                                                    TextView tvHowToOnPublicScreen = (TextView) view.findViewById(R.id.tv_how_to_on_public_screen);
                                                    if (tvHowToOnPublicScreen != null) {
                                                      missingId = "videoCardTipTv";
                                                      TextView videoCardTipTv = (TextView) view.findViewById(R.id.video_card_tip_tv);
                                                      if (videoCardTipTv != null) {
                                                        missingId = "viewFlipper";
                                                        ViewFlipper flipper = (ViewFlipper) view.findViewById(R.id.view_flipper);
                                                        if (flipper != null) {
                                                          missingId = "viewPager";
                                                          ViewPager viewPager = (ViewPager) view.findViewById(R.id.viewPager);
                                                          if (viewPager != null) {
                                                            // The passed view is cast to CoordinatorLayout only
                                                            // after all lookups pass, so a root of another type
                                                            // fails here with ClassCastException.
                                                            return new MakeFriendsFragmentBinding((CoordinatorLayout) view, actionRecycleView, appBar, barrier, couplesMatchMoreTv, couplesMatchRecycleView, couplesMatchTitleTv, entranceFl, entranceImg, entranceSvga, indicator, pickUpSwitch, pickUpSwitchGuide, loadView, matchAvatar, matchAvatarCs, matchAvatarNext, matchEntranceCs, matchLottieView, newbieRewardsBgIv, newbieRewardsRecycleView, newbieRewardsTitleIv, rootCoordinatorLayout, titleBar, topContentCs, tvHowToOnPublicScreen, videoCardTipTv, flipper, viewPager);
                                                          }
                                                        }
                                                      }
                                                    }
                                                  }
                                                }
                                              }
                                            }
                                          }
                                        }
                                      }
                                    }
                                  }
                                }
                              }
                            }
                          }
                        }
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    // Reached when any lookup returns null. For example, if every view up to loadView is found but
    // matchAvatar is not, missingId is matchAvatar and the message ends with it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Returns the view given to bind, which may be a different object from rootCoordinatorLayout.
   */
  public CoordinatorLayout getRoot() {
    return this.rootView;
  }
}
