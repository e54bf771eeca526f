package core.module.app.call;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RenderEffect;
import android.graphics.Shader;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.netease.nimlib.sdk.avchat.AVChatCallback;
import com.netease.nimlib.sdk.avchat.AVChatManager;
import com.netease.nimlib.sdk.avchat.AVChatStateObserver;
import com.netease.nimlib.sdk.avchat.model.AVChatData;

import app.module.main.match.CallListener;
import app.snapshot.SnapShotListener;
import app.snapshot.SnapShotManager;
import butterknife.ButterKnife;
import butterknife.Unbinder;
import cn.lannenia.maybe.bean.AVChatExtraMessage;
import cn.lannenia.maybe.bean.MatchLiveInfo;
import cn.lannenia.maybe.match.util.MatchTipsHelper;
import core.module.app.call.state.CallStateManager;
import core.module.app.function.FunctionListenerManager;
import core.module.app.call.state.AVChatStateManager;
import core.module.common.toast.ToastUtils;

/**
 * The base of the video call screen: inflates the screen, binds its views, and runs one call at a time through the
 * AV SDK, moving AVChatStateManager through the states (0 idle, 1 matching, 2 friend calling in, 3 calling a friend,
 * 4 connecting a friend call, 5 connecting a match call, 6 in a friend call, 7 in a match call, 8 match calling in,
 * 9 calling a match) and telling the subclass through the on* callbacks. A call ends with a type: 2 declined here,
 * 3 the peer is busy, 8 hung up here, 13 the peer left.
 */
public abstract class BaseCallFragment extends Fragment implements AVChatStateObserver, CallStateManager.StatusListener,
        MatchTipsHelper.MatchTipsListener, CallListener {
    public static final int END_DECLINED = 2;
    public static final int END_PEER_BUSY = 3;
    public static final int END_LOCAL = 8;
    public static final int END_PEER_LEFT = 13;

    public Context context;
    /** The screen's root view, handed to the helpers that bind into it. */
    public View rootView;
    public RecordHelper recordHelper = new RecordHelper();
    private Unbinder unbinder;
    private boolean visible;

    public abstract int getLayoutId();

    public abstract ViewGroup getLargePreviewContainer();

    public abstract ViewGroup getSmallPreviewContainer();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(getLayoutId(), container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        AVChatManager.getInstance().observeAVChatState(this, true);
    }

    @Override
    public void onDestroyView() {
        AVChatManager.getInstance().observeAVChatState(this, false);
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!visible) {
            visible = true;
            onVisible();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (visible) {
            visible = false;
            onInvisible();
        }
    }

    public void onVisible() {
    }

    public void onInvisible() {
    }

    /** Called when the screen went back to the plain camera preview. */
    public void onPreviewReset() {
    }

    public void onStateChanged(int status) {
    }

    public void setState(int status) {
        AVChatStateManager.getInstance().setState(status);
        onStateChanged(status);
    }

    /** Back to the camera preview, idle. */
    public void startPreview() {
        AVChatManager.getInstance().startVideoPreview();
        setState(AVChatStateManager.IDLE);
        onPreviewReset();
    }

    public void showTips(String tips) {
        ToastUtils.show(context, tips);
    }

    /** Calls the partner of message: a friend (chat type 3) or a match. */
    public void startCall(AVChatExtraMessage message) {
        AVChatStateManager.getInstance().setExtraMessage(message);
        setState(message.chatType == 3 ? 3 : 9);
        AVChatManager.getInstance().call2(message.accid, String.valueOf(message.matchId), new AVChatCallback<AVChatData>() {
            @Override
            public void onSuccess(AVChatData data) {
                onChatData(data);
            }

            @Override
            public void onFailed(int code) {
                onCallFailed(code, "call failed", true);
            }
        });
    }

    /** Answers the call that rings. */
    public void acceptCall() {
        AVChatData data = AVChatStateManager.getInstance().chatData;
        if (data == null) {
            return;
        }
        setState(AVChatStateManager.getInstance().isFriendIncoming() ? 4 : 5);
        AVChatManager.getInstance().accept2(data.getChatId(), new AVChatCallback<Void>() {
            @Override
            public void onSuccess(Void result) {
            }

            @Override
            public void onFailed(int code) {
                onCallFailed(code, "accept failed", false);
            }
        });
    }

    public void hangUp() {
        endCall(END_LOCAL);
    }

    public void endCall(int type) {
        AVChatData data = AVChatStateManager.getInstance().chatData;
        if (data != null) {
            AVChatManager.getInstance().hangUp2(data.getChatId(), null);
        }
        onCallEnded(type);
    }

    /** Put the views back after a call: on with matching, or back to the preview. */
    public void resetViews(boolean matching) {
        if (matching) {
            setState(1);
            requestMatch();
        } else {
            startPreview();
        }
    }

    public void onCallEnded(int type) {
    }

    public void onChatData(AVChatData data) {
    }

    public void onCallFailed(int code, String msg, boolean local) {
    }

    public void onCallEstablished(String account) {
        AVChatExtraMessage message = AVChatStateManager.getInstance().getExtraMessage();
        setState(message != null && message.chatType == 3 ? 6 : 7);
    }

    /** The matched user's dialog closed: the screen goes back to the preview. */
    public void onMatchSuccessDismissed() {
        if (AVChatStateManager.getInstance().isIdle()) {
            startPreview();
        }
    }

    /** The switch countdown of a match call ran out: the match's first moments are over, a tap may switch now. */
    @Override
    public void onTipsTimeout() {
        onMatchStopped();
    }

    @Override
    public void onCalleeAck(long chatId, boolean accepted) {
        AVChatData data = AVChatStateManager.getInstance().chatData;
        if (data == null || data.getChatId() != chatId) {
            return;
        }
        if (accepted) {
            setState(AVChatStateManager.getInstance().isCallingOut() ? 4 : 5);
        } else {
            endCall(END_PEER_BUSY);
        }
    }

    @Override
    public void onHangUp(long chatId) {
        AVChatData data = AVChatStateManager.getInstance().chatData;
        if (data != null && data.getChatId() == chatId) {
            onCallEnded(END_PEER_LEFT);
        }
    }

    /**
     * Takes a snapshot of the local (local true) or the partner's video under timestamp: the view showing that video
     * is drawn into a bitmap that SnapShotManager saves, uploads and checks for targetUid; the listener hears
     * SnapShotManager's FILE_* codes.
     */
    public void takeSnapshot(boolean local, long timestamp, boolean needUpload, boolean needCheck, long targetUid,
            SnapShotListener listener) {
        SnapShotManager.getInstance().startSnapShotWithTime(timestamp, needUpload, needCheck, targetUid,
                local ? "local" : "remote", listener);
        View source = local && AVChatStateManager.getInstance().isInCall() ? getSmallPreviewContainer()
                : getLargePreviewContainer();
        Bitmap bitmap = null;
        if (source != null && source.getWidth() > 0 && source.getHeight() > 0) {
            bitmap = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
            source.draw(new Canvas(bitmap));
        }
        SnapShotManager.getInstance().onBitmapCaptured(context, timestamp, bitmap);
    }

    @Override
    public void captureScreenshot(boolean local, long timestamp, boolean needUpload, boolean needCheck, long targetUid,
            SnapShotListener listener) {
        takeSnapshot(local, timestamp, needUpload, needCheck, targetUid, listener);
    }

    @Override
    public void onIntimateAnimationChanged() {
    }

    @Override
    public void onMatchInfoLoaded(MatchLiveInfo info) {
        FunctionListenerManager.getInstance().notifyLiveInfo(info);
    }

    /** Blurs the partner's video: 1 fully blurred, 0 clear. */
    @Override
    public void onAmbiguityChanged(float ambiguity) {
        ViewGroup video = getLargePreviewContainer();
        if (video == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            return;
        }
        float radius = Math.max(0f, Math.min(1f, ambiguity)) * 40f;
        video.setRenderEffect(radius <= 0f ? null : RenderEffect.createBlurEffect(radius, radius, Shader.TileMode.CLAMP));
    }

    @Override
    public void onProgress(float progress) {
        onAmbiguityChanged(progress);
    }
}
