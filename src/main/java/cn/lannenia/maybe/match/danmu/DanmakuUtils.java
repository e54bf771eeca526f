/*
 * Runs a scrolling danmaku overlay inside an existing view tree, and reacts to taps on items and
 * to the dialogs those taps open. The constructor binds the views and creates the handler, then
 * initDanmu wires a controller to the DanMuView and checks for a pending match. It then either
 * shows an activity banner first or starts loading the danmaku list and the unread reply count at
 * once. Each list batch goes to the controller item by item, and when the view runs empty the next
 * batch is requested, gated by the server's nextRequestTime and by activityShowing. Taps pick a
 * dialog by item style and by the daily quota fields in BarrageConfigManager; most dialogs pause
 * the view on open and resume it on dismiss. release() must run at the end to clear pending banner
 * timers and unbind the views.
 */
package cn.lannenia.maybe.match.danmu;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.lannenia.common.bean.InitActivityBean;
import cn.lannenia.maybe.R;
import cn.lannenia.maybe.WebViewActivity;
import cn.lannenia.maybe.bean.AVChatExtraMessage;
import cn.lannenia.maybe.bean.DanmakuCreateWrapper;
import cn.lannenia.maybe.bean.DanmakuDetail;
import cn.lannenia.maybe.bean.DanmakuEntity;
import cn.lannenia.maybe.bean.DanmakuListWrapper;
import cn.lannenia.maybe.bean.DanmakuReplyInfo;
import cn.lannenia.maybe.bean.DanmakuSuperMissWrapper;
import cn.lannenia.maybe.bean.MatchResultBean;
import cn.lannenia.maybe.dialog.ActivityPrivacyDialog;
import cn.lannenia.maybe.dialog.DanmakuGuideDialog;
import cn.lannenia.maybe.dialog.ReportDialog;
import cn.lannenia.maybe.dialog.SchoolAuthDialog;
import cn.lannenia.maybe.match.danmu.dialog.CheckDanmakuDialog;
import cn.lannenia.maybe.match.danmu.dialog.CreateDanmakuDialog;
import cn.lannenia.maybe.match.danmu.dialog.DanmakuMatchDialog;
import cn.lannenia.maybe.match.danmu.dialog.DanmakuReplyDialog;
import cn.lannenia.maybe.match.danmu.dialog.VideoDanmakuDialog;

import core.module.common.ActivityConfigManager;
import core.module.common.JsonParamsBuilder;
import core.module.common.net.callback.ApiCallback;
import core.module.common.net.exception.ApiException;
import core.module.common.stats.Analytics;
import core.module.common.toast.ToastUtils;
import core.module.app.account.FeatureFlags;
import core.module.app.function.EventLogger;
import app.core.business.match.danmaku.BarrageConfigManager;
import app.core.business.match.danmaku.DanmakuRepository;
import app.core.business.match.danmaku.DanmuController;
import app.core.business.match.danmaku.listener.BarrageSendCallback;
import core.module.app.call.state.AVChatStateManager;
import app.core.business.video.ReplayHelper;

import androidx.lifecycle.LifecycleOwner;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the BarrageSendCallback passed into the guide, reply, video and check dialogs, so
 * requests those dialogs raise come back to the methods below.
 */
public class DanmakuUtils
        implements BarrageSendCallback {
    /**
     * These view fields are filled by ButterKnife.bind in the constructor, and ButterKnife's
     * unbind sets them back to null.
     */
    @BindView(R.id.rl_danmu_container)
    public ViewGroup rlDanmuContainer;
    @BindView(R.id.dp_container)
    public DanMuParentView dpvContainer;
    @BindView(R.id.dp_content)
    public DanMuView dvContent;
    @BindView(R.id.ll_match_activity)
    public ViewGroup llActivity;
    @BindView(R.id.tv_match_activity_title)
    public TextView tvActivityInfo;
    @BindView(R.id.tv_match_activity_action)
    public TextView tvActivityAction;
    @BindView(R.id.iv_match_activity)
    public ImageView ivActivitySmall;
    @BindView(R.id.tv_unread_reply)
    public TextView tvUnreadReply;

    /**
     * Most dialogs are created on first use and reused after that. Their dismiss listeners are set
     * again each time they are shown.
     */
    public CheckDanmakuDialog checkDanmakuDialog;
    public DanmakuMatchDialog matchDialog;
    public DanmakuGuideDialog guideDialog;
    public VideoDanmakuDialog videoDanmakuDialog;
    public DanmakuReplyDialog replyDialog;
    public SchoolAuthDialog schoolAuthDialog;
    public ActivityPrivacyDialog privacyDialog;
    /**
     * Created on the constructing thread's Looper; it holds the delayed banner-hiding runnables
     * that release() removes.
     */
    public Handler handler;
    /**
     * True while the activity banner is up. It blocks the first list load from onDanMuEmpty and
     * keeps showUnreadReply from showing the badge.
     */
    public boolean activityShowing;

    public Context context;
    public FragmentManager fragmentManager;
    public LifecycleOwner host;

    public Unbinder unbinder;
    public DanmakuRepository danmakuRepository;
    public DanmuController danmuController;
    /**
     * Holds the last non-empty batch. It is shown again when a fetch fails, and an entity is
     * removed from it after a reply gets status 1000.
     */
    public List<DanmakuEntity> danmakuList;

    /**
     * Keeps list requests to one at a time: loadDanmakuList returns at once while this is true.
     */
    public boolean fetching = false;
    /**
     * Last unread count reported; while it is positive, showDanmuContainer leaves the container
     * hidden.
     */
    public int unreadReplyCount;
    /**
     * Zero means no batch has been received yet. Otherwise it holds the server's next_time, which
     * is compared against System.currentTimeMillis.
     */
    public long nextRequestTime = 0;

    public DanmakuUtils(Context context,
                        View parent,
                        LifecycleOwner host,
                        FragmentManager fragmentManager) {
        this.context = context;
        this.host = host;
        this.fragmentManager = fragmentManager;
        // Binding must come before initDanmu, which calls dvContent right away.
        unbinder = ButterKnife.bind(this, parent);
        danmakuList = new ArrayList<>();
        // The handler must exist before initDanmu, because showActivityBanner posts to it.
        handler = new Handler();
        initDanmu();
    }

    public void showDanmuContainer() {
        // The container stays hidden while unread replies are pending, so it and the badge never
        // show together. It also stays hidden when AVChatStateManager reports danmu as disabled.
        if (rlDanmuContainer != null && unreadReplyCount <= 0
                && AVChatStateManager.getInstance().isDanmuEnabled()) {
            rlDanmuContainer.setVisibility(View.VISIBLE);
        }
    }

    public final void showSchoolAuthDialog() {
        if (schoolAuthDialog == null) {
            schoolAuthDialog = new SchoolAuthDialog(context);
        }
        // Pause before showing so items stop scrolling under the dialog; the dismiss listener
        // resumes them.
        pauseDanMu();
        schoolAuthDialog.show();
        schoolAuthDialog.setOnDismissListener(dialog -> resumeDanMuView());
    }

    public void showGuideDialog() {
        if (guideDialog == null) {
            guideDialog = new DanmakuGuideDialog(context, this, fragmentManager);
        }
        pauseDanMu();
        guideDialog.show();
        guideDialog.setOnDismissListener(dialog -> resumeDanMuView());
    }

    public void showReplyDialog() {
        if (replyDialog == null) {
            replyDialog = new DanmakuReplyDialog(context, this);
        }
        pauseDanMu();
        // Unlike the other dialogs, show() is not called here; the current unread count is handed
        // to startPaging instead.
        replyDialog.startPaging(unreadReplyCount);
        replyDialog.setOnDismissListener(dialog -> resumeDanMuView());
    }

    /**
     * Only is_matched == 1 opens the match dialog. Errors go only to the base callback.
     */
    public void fetchMatchResult() {
        danmakuRepository.fetchMatchResult(context, new ApiCallback<MatchResultBean>() {
            @Override
            public void onError(ApiException apiException) {
                super.onError(apiException);
            }

            @Override
            public void onSuccess(MatchResultBean bean) {
                super.onSuccess(bean);
                // 匹配成功
                if (bean.is_matched == 1) {
                    showMatchDialog(bean, null);
                }
            }
        });
    }

    public void hideDanmuContainer() {
        if (rlDanmuContainer != null) {
            rlDanmuContainer.setVisibility(View.GONE);
            // The view is also paused so it does not keep animating while the container is gone.
            pauseDanMu();
        }
    }

    public final void initDanmu() {
        // The controller and repository must exist before fetchMatchResult and loadDanmakuList use
        // them below.
        danmuController = new DanmuController(context);
        danmakuRepository = new DanmakuRepository(context, host);
        dvContent.prepare();
        dvContent.setOnDanMuExistListener(new DanMuView.DanMuExistListener() {
            @Override
            public void onDanMuExist(boolean exist) {

            }

            @Override
            public void onDanMuEmpty() {
                // 如果到达下次请求时间, 或者处于首次请求状态
                if (System.currentTimeMillis() >= nextRequestTime && nextRequestTime != 0) {
                    loadDanmakuList();
                } else {
                    // 如果当前没有展示活动且处于首次请求状态
                    if (!activityShowing) {
                        if (nextRequestTime == 0) {
                            loadDanmakuList();
                        }
                    }
                }
            }
        });
        // The view is bound to the controller after its empty-listener is in place.
        danmuController.bindView(dvContent);
        fetchMatchResult();
        // A banner is shown if the init activity has a positive end_time or start_time. For
        // example start_time 0 and end_time 10 shows the end_time variant. Without a banner, the
        // list and the reply count load at once; with one, the banner's timer starts them.
        boolean hasActivity = ActivityConfigManager.getInitActivity() != null
                && (ActivityConfigManager.getInitActivity().end_time > 0
                || ActivityConfigManager.getInitActivity().start_time > 0);
        activityShowing = hasActivity;
        if (hasActivity) {
            showActivityBanner(ActivityConfigManager.getInitActivity());
        } else {
            loadDanmakuList();
            // 拉取回应数量
            fetchReplyInfo(false);
        }
    }

    public void dismissDanmu() {
        hideDanmuContainer();
    }

    /**
     * Resumes scrolling first, then shows the container, subject to showDanmuContainer's checks.
     */
    public void resumeDanmu() {
        resumeDanMuView();
        showDanmuContainer();
    }

    public void pauseDanMu() {
        if (dvContent != null) {
            dvContent.pause();
        }
    }

    public void release() {
        if (handler != null) {
            // Removing every pending runnable stops a banner timer from firing after the views are
            // unbound.
            handler.removeCallbacksAndMessages(null);
        }
        danmuController.release();
        // Unbinding comes last because ButterKnife sets the bound fields to null, which the null
        // checks elsewhere rely on.
        unbinder.unbind();
    }

    public void resumeDanMuView() {
        if (dvContent != null) {
            dvContent.resume();
        }
    }

    /**
     * start_time > 0 takes priority over end_time. Both branches hide the banner after show_time *
     * 1000 ms (show_time 5 gives 5000 ms), clear activityShowing, then load the list and the reply
     * count.
     */
    public final void showActivityBanner(InitActivityBean bean) {
        llActivity.setVisibility(View.VISIBLE);
        tvActivityInfo.setSelected(true);
        if (bean.start_time > 0) {
            tvActivityInfo.setText(bean.apply_prompt);
            tvActivityAction.setText(bean.apply_button);
            tvActivityAction.setOnClickListener(v -> WebViewActivity.start(context, bean.apply_url));
            handler.postDelayed(() -> {
                // llActivity is null once release() has unbound the views, so the delayed work is
                // skipped then.
                if (llActivity != null) {
                    llActivity.setVisibility(View.GONE);
                    // Only the start_time branch leaves a small icon behind that still opens
                    // apply_url.
                    ivActivitySmall.setVisibility(View.VISIBLE);
                    ivActivitySmall.setOnClickListener(v -> WebViewActivity.start(context,
                            bean.apply_url));
                    activityShowing = false;
                    // 开始加载弹幕列表
                    loadDanmakuList();
                    // 拉取回应数量
                    fetchReplyInfo(false);
                }
            }, bean.show_time * 1000);
        } else if (bean.end_time > 0) {
            tvActivityInfo.setText(bean.start_prompt);
            tvActivityAction.setText(bean.start_button);
            // The end_time branch's button opens the privacy dialog with the bean's pop items
            // instead of a URL.
            tvActivityAction.setOnClickListener(v -> showActivityPrivacy(bean.pop));
            handler.postDelayed(() -> {
                if (llActivity != null) {
                    llActivity.setVisibility(View.GONE);
                    activityShowing = false;
                    // 开始加载弹幕列表
                    loadDanmakuList();
                    // 拉取回应数量
                    fetchReplyInfo(false);
                }
            }, bean.show_time * 1000);
        }
    }

    /**
     * Requests one batch at a time. On failure, the previous batch is re-added so the view keeps
     * showing content.
     */
    public final void loadDanmakuList() {
        if (fetching) {
            return;
        }
        fetching = true;
        danmakuRepository.fetchDanmakuList(context, new ApiCallback<DanmakuListWrapper>() {
            @Override
            public void onError(ApiException e) {
                super.onError(e);
                addDanmakuEntities(danmakuList);
                fetching = false;
            }

            @Override
            public void onSuccess(DanmakuListWrapper wrapper) {
                super.onSuccess(wrapper);
                fetching = false;
                // An empty or null batch makes it ask again at once. fetching was already cleared,
                // so the guard does not block that retry.
                if (wrapper.contents == null || wrapper.contents.size() == 0) {
                    loadDanmakuList();
                    return;
                }
                danmakuList = wrapper.contents;
                addDanmakuEntities(wrapper.contents);
                // nextRequestTime changes only on a non-empty batch, so a first-time load keeps it
                // at zero until content arrives.
                nextRequestTime = wrapper.next_time;
            }
        });
    }

    public void showVideoDanmakuDialog(DanmakuEntity entity) {
        // Recreated on every call, unlike the other dialogs, which are reused.
        videoDanmakuDialog = new VideoDanmakuDialog(context, this);
        pauseDanMu();
        videoDanmakuDialog.showDanmaku(entity);
        videoDanmakuDialog.setOnDismissListener(dialog -> resumeDanMuView());
    }

    @Override
    public void fetchReplyInfo(boolean show) {
        // show is true when the reply dialog asks for its next item. The unread count is updated
        // on every success, whatever show is. On error, the dialog is told through markNextLoaded.
        danmakuRepository.fetchReplyInfo(context, show, new ApiCallback<DanmakuReplyInfo>() {
            @Override
            public void onError(ApiException e) {
                super.onError(e);
                if (show && replyDialog != null) {
                    replyDialog.markNextLoaded();
                }
            }

            @Override
            public void onSuccess(DanmakuReplyInfo info) {
                super.onSuccess(info);
                showUnreadReply(info.getUnreadNum());
                if (show && replyDialog != null) {
                    replyDialog.showReply(info.getReply());
                }
            }
        });
    }

    public final void showActivityPrivacy(List<String> pop) {
        // This dialog does not pause the danmaku view.
        if (privacyDialog == null) {
            privacyDialog = new ActivityPrivacyDialog(context);
        }
        privacyDialog.showPrivacyItems(pop);
    }

    public final void addDanmakuEntities(List<DanmakuEntity> contents) {
        if (contents == null) {
            return;
        }
        for (DanmakuEntity content : contents) {
            // Each entity passes through addDanmaku, which drops null or empty-content entries.
            addDanmaku(content);
        }
    }

    public void updateUnreadReply(int num) {
        // With a count of zero and the call state idle, the stored count is applied again, so
        // either the badge or the container comes back. Any other input, for example num 2, hides
        // both.
        if (num == 0 && AVChatStateManager.getInstance().isIdle()) {
            showUnreadReply(unreadReplyCount);
        } else {
            hideDanmuContainer();
            tvUnreadReply.setVisibility(View.GONE);
        }
    }

    public void showUnreadReply(int num) {
        // The count is stored before the enabled check, so showDanmuContainer sees it even while
        // danmu is disabled.
        unreadReplyCount = num;
        if (!AVChatStateManager.getInstance().isDanmuEnabled()) {
            return;
        }
        if (num > 0 && !activityShowing) {
            hideDanmuContainer();
            // Exposure is tracked only when the badge goes from GONE to visible, so repeated
            // updates are not counted twice.
            if (tvUnreadReply.getVisibility() == View.GONE) {
                Analytics.trackExposure(context, -33L, 1);
                tvUnreadReply.setVisibility(View.VISIBLE);
            }
            tvUnreadReply.setText(num + "条新提示");
            tvUnreadReply.setOnClickListener(v -> {
                Analytics.trackEvent(context, -33L, 1);
                showReplyDialog();
            });
        } else {
            // Reached when num <= 0 or a banner is up. Example: num 3 with activityShowing true
            // resumes the view. The container still stays hidden, because unreadReplyCount is 3.
            resumeDanMuView();
            showDanmuContainer();
            tvUnreadReply.setVisibility(View.GONE);
        }
    }

    public void showMatchDialog(MatchResultBean bean, AVChatExtraMessage message) {
        if (bean == null && message == null) return;
        if (matchDialog == null) {
            matchDialog = new DanmakuMatchDialog(context);
        }
        pauseDanMu();
        // When both arguments are given, bean takes priority over message.
        if (bean != null) {
            matchDialog.showMatch(bean);
        } else {
            matchDialog.showMessage(message);
        }
        matchDialog.setOnDismissListener(dialog -> {
            resumeDanMuView();
            showDanmuContainer();
        });
    }

    @Override
    public void showCreateDanmakuDialog() {
        pauseDanMu();
        // A new dialog is created on every call.
        CreateDanmakuDialog createDanmakuDialog = new CreateDanmakuDialog(context, host);
        createDanmakuDialog.show();
        createDanmakuDialog.setOnDismissListener(dialog -> resumeDanMuView());
    }

    public void showCheckDanmakuDialog(DanmakuEntity entity) {
        if (checkDanmakuDialog == null) {
            checkDanmakuDialog = new CheckDanmakuDialog(context, this, fragmentManager);
        }
        pauseDanMu();
        checkDanmakuDialog.showEntity(entity);
        checkDanmakuDialog.setOnDismissListener(dialog -> resumeDanMuView());
    }

    @Override
    public void reportDanmaku(long danmakuId) {
        pauseDanMu();
        ReportDialog.showReportDialog(System.currentTimeMillis(), fragmentManager, danmakuId + "",
                "danmu", null).setOnDismissListener(dialog -> resumeDanMuView());
    }

    public final void addDanmaku(DanmakuEntity entity) {
        // Null entities and entities with empty content never reach the controller.
        if (entity == null || TextUtils.isEmpty(entity.content)) {
            return;
        }
        danmuController.addDanmaku(entity, item -> {
            long eventId = item.getEventId();
            JsonParamsBuilder builder = JsonParamsBuilder.create();
            builder.put("details", item.getDanmakuId());
            // The click is tracked with the item's event id and its danmaku id as the details
            // field, before the style decides what opens.
            Analytics.trackEvent(context, eventId, 1, "", builder.build().toString(), "");
            // The style is read from the captured entity, not from the clicked item.
            switch (entity.style) {
                case 2:
                    showGuideDialog();
                    break;
                case 3:
                    // Style 3 opens the create dialog while daily_rsb_times is positive. Past the
                    // limit, VIP users get a toast and others get the limit prompt.
                    if (BarrageConfigManager.getConfig().daily_rsb_times > 0) {
                        showCreateDanmakuDialog();
                    } else if (FeatureFlags.isVip()) {
                        ToastUtils.show(context, "今日发送弹幕次数已用完，明天再来看吧");
                    } else {
                        EventLogger.show(fragmentManager, "BARRAGE_SEND_LIMIT");
                    }
                    break;
                case 4:
                    if (!TextUtils.isEmpty(entity.link)) {
                        WebViewActivity.start(context, entity.link);
                    }
                    break;
                case 6:
                    // Styles 6 and default check daily_rvb_times. Example: 0 remaining and no
                    // school auth opens the school auth dialog instead of the limit message.
                    if (BarrageConfigManager.getConfig().daily_rvb_times > 0) {
                        showVideoDanmakuDialog(entity);
                    } else if (FeatureFlags.hasSchoolAuth()) {
                        if (FeatureFlags.isVip()) {
                            ToastUtils.show(context, "今日查看弹幕次数已用完，明天再来看吧");
                        } else {
                            EventLogger.show(fragmentManager, "BARRAGE_SCAN_LIMIT");
                        }
                    } else {
                        showSchoolAuthDialog();
                    }
                    break;
                default:
                    if (BarrageConfigManager.getConfig().daily_rvb_times > 0) {
                        showCheckDanmakuDialog(entity);
                    } else if (FeatureFlags.hasSchoolAuth()) {
                        if (FeatureFlags.isVip()) {
                            ToastUtils.show(context, "今日查看弹幕次数已用完，明天再来看吧");
                        } else {
                            EventLogger.show(fragmentManager, "BARRAGE_SCAN_LIMIT");
                        }
                    } else {
                        showSchoolAuthDialog();
                    }
                    break;
            }
        });
    }

    @Override
    public void fetchDanmakuDetail(long danmakuId) {
        danmakuRepository.fetchDanmakuDetail(context, danmakuId, new ApiCallback<DanmakuDetail>() {
            @Override
            public void onError(ApiException e) {
                super.onError(e);
            }

            @Override
            public void onSuccess(DanmakuDetail danmakuDetail) {
                super.onSuccess(danmakuDetail);
                // The saved user_stat updates the quota counters that later tap checks read. Then
                // the detail goes to every dialog that is showing, so both can be updated.
                BarrageConfigManager.saveConfig(danmakuDetail.user_stat);
                if (checkDanmakuDialog != null && checkDanmakuDialog.isShowing()) {
                    checkDanmakuDialog.updateDetail(danmakuDetail);
                }
                if (videoDanmakuDialog != null && videoDanmakuDialog.isShowing()) {
                    videoDanmakuDialog.bindDetail(danmakuDetail);
                }
            }
        });
    }

    public void dismissMatchDialog() {
        if (matchDialog != null) {
            matchDialog.dismissDialog(false, false);
        }
    }

    @Override
    public void replyToDanmaku(DanmakuEntity entity, String msg) {
        // The request is blocked before any network call only when daily_rrb_times <= 0 and the
        // user is not VIP; VIP users skip the count check.
        if (BarrageConfigManager.getConfig().daily_rrb_times <= 0 && !FeatureFlags.isVip()) {
            EventLogger.show(fragmentManager, "BARRAGE_REPLY_LIMIT");
            return;
        }
        danmakuRepository.replyDanmaku(context, entity, msg, new ApiCallback<DanmakuCreateWrapper>() {
            @Override
            public void onError(ApiException e) {
                super.onError(e);
                ToastUtils.show(context,
                        TextUtils.isEmpty(e.getMessage()) ? "回应失败，请重试" : e.getMessage());
            }

            @Override
            public void onSuccess(DanmakuCreateWrapper wrapper) {
                super.onSuccess(wrapper);
                if (wrapper.status == 1000) {
                    ToastUtils.show(context, "回应成功，请等待对方的视频通话");
                    // The quota from the response is saved, and the entity is removed from
                    // danmakuList so a later failed fetch does not show it again.
                    BarrageConfigManager.saveConfig(wrapper.data);
                    if (checkDanmakuDialog != null) {
                        checkDanmakuDialog.onEntitySent(entity);
                    }
                    if (danmakuList != null) {
                        danmakuList.remove(entity);
                    }
                } else if (wrapper.status == 7101) {
                    if (checkDanmakuDialog != null) {
                        checkDanmakuDialog.onEntitySent(entity);
                    }
                } else if (wrapper.status == 6102) {
                    // For 6102 with school auth, a toast is shown. Without it, the check dialog is
                    // notified and the school auth dialog opens, without pausing the view.
                    if (FeatureFlags.hasSchoolAuth()) {
                        ToastUtils.show(context,
                                TextUtils.isEmpty(wrapper.desc) ? "回应失败，请重试" : wrapper.desc);
                    } else {
                        if (checkDanmakuDialog != null) {
                            checkDanmakuDialog.onEntitySent(entity);
                        }
                        if (schoolAuthDialog == null) {
                            schoolAuthDialog = new SchoolAuthDialog(context);
                        }
                        schoolAuthDialog.show();
                    }
                } else {
                    ToastUtils.show(context,
                            TextUtils.isEmpty(wrapper.desc) ? "回应失败，请重试" : wrapper.desc);
                }
            }
        });
    }

    @Override
    public void requestSuperMissMatch(String target, final String type, final String nick,
                                      final String avatar, long uid,
                                      final long rsbId) {

        // The quota gate applies only to type "URG". Other types always reach the repository.
        if (TextUtils.equals(type, "URG")
                && BarrageConfigManager.getConfig().daily_rme_times <= 0 && !FeatureFlags.isVip()) {
            EventLogger.show(fragmentManager, "SUPER_WANT_SEE");
            return;
        }
        danmakuRepository.requestSuperMiss(context, type, uid, rsbId, new ApiCallback<DanmakuSuperMissWrapper>() {
            @Override
            public void onError(ApiException e) {
                // On error, the check and video dialogs are closed and the reply dialog moves to
                // its next item, so no dialog stays stuck waiting.
                super.onError(e);
                if (checkDanmakuDialog != null) {
                    checkDanmakuDialog.dismiss();
                }
                if (replyDialog != null) {
                    replyDialog.showNext();
                }
                if (videoDanmakuDialog != null) {
                    videoDanmakuDialog.dismiss();
                }
                ToastUtils.show(context, TextUtils.isEmpty(e.getMessage())
                        ? "请求失败，请重试" : e.getMessage());
            }

            @Override
            public void onSuccess(DanmakuSuperMissWrapper wrapper) {
                super.onSuccess(wrapper);
                if (wrapper.status == 1000) {
                    if (wrapper.data != null) {
                        BarrageConfigManager.saveConfig(wrapper.data.user_stat);
                    }
                    // Counts as matched only when data, match_result and is_matched == 1 are all
                    // present. The toast shows either way.
                    boolean matchSuccess = wrapper.data != null && wrapper.data.match_result != null && wrapper.data.match_result.is_matched == 1;
                    ToastUtils.show(context, "已安排视频连线");
                    // When matched, the reply dialog is dismissed before the match dialog opens.
                    // When not matched, it moves to its next item.
                    if (matchSuccess) {
                        if (replyDialog != null) {
                            replyDialog.dismiss();
                        }
                        showMatchDialog(wrapper.data.match_result, null);
                    } else {
                        if (replyDialog != null) {
                            replyDialog.showNext();
                        }
                    }
                    // target is used only here: "dialog_replay" with no match starts a replay with
                    // the given nick, avatar and uid.
                    if (TextUtils.equals(target, "dialog_replay") && !matchSuccess) {
                        ReplayHelper.startReplay(false, true, nick, avatar, "", uid);
                    }
                    if (checkDanmakuDialog != null) {
                        checkDanmakuDialog.dismiss();
                    }
                    if (videoDanmakuDialog != null) {
                        videoDanmakuDialog.dismiss();
                    }
                } else if (wrapper.status == 6105) {
                    EventLogger.show(fragmentManager, "SUPER_WANT_SEE");
                    if (checkDanmakuDialog != null) {
                        checkDanmakuDialog.dismiss();
                    }
                    if (videoDanmakuDialog != null) {
                        videoDanmakuDialog.dismiss();
                    }
                } else if (wrapper.status == 6104 && !FeatureFlags.hasSchoolAuth()) {
                    showSchoolAuthDialog();
                } else {
                    if (checkDanmakuDialog != null) {
                        checkDanmakuDialog.dismiss();
                    }
                    if (videoDanmakuDialog != null) {
                        videoDanmakuDialog.dismiss();
                    }
                    ToastUtils.show(context, TextUtils.isEmpty(wrapper.desc)
                            ? "请求失败，请重试" : wrapper.desc);
                }
            }
        });
    }
}
