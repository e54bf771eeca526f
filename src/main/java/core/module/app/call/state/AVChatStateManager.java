/*
 * Keeps one shared call state code with the partner's message and chat data, and answers the match
 * screen's questions about that code. Callers store the code with setState and the partner with
 * setExtraMessage, then read them through the predicates and getStateIcon. The predicates compare
 * raw numbers, so one code can satisfy several of them: code 5 counts as connecting, match
 * connecting, match waiting and matched. The named constants share the same numbers as the screen
 * states, so CONNECTED is the same code as a friend calling in.
 */
package core.module.app.call.state;

import com.netease.nimlib.sdk.avchat.model.AVChatData;

import core.module.common.PermissionUtils;

import cn.honey.chat.R;
import cn.lannenia.maybe.MainApplication;
import cn.lannenia.maybe.bean.AVChatExtraMessage;

import java.util.HashMap;

/**
 * Singleton holding the current call state code and its extra message; the fields are public and
 * unsynchronized. The match screen's states: 0 idle, 1 matching, 2 a friend calls in, 3 calling a friend,
 * 4 connecting a friend call, 5 connecting a match call, 6 in a friend call, 7 in a match call, 8 a match calls in,
 * 9 calling a match.
 */
public class AVChatStateManager {

    public static final int IDLE = 0;

    public static final int WAITING = 1;

    public static final int CONNECTED = 2;

    public static final int TIMEOUT = 3;

    public static final int REJECTED = 4;

    public static final int TARGET_BUSY = 5;

    public static final int TARGET_TIMEOUT = 6;

    public static final int PEER_HANGUP = 7;

    public static final int CALL_OFF = 8;

    public static final int ABNORMAL_EXIT = 9;

    public static final int BROKEN = 10;

    public static final int NET_BROKEN = 11;

    /**
     * Maps codes 0, 1, 3, 4, 5, 6, 7 and 9 to drawables; codes 2, 8, 10 and 11 have no entry and
     * fall back to the idle icon.
     */
    public HashMap<Integer, Integer> iconResources;

    /**
     * The JVM creates INSTANCE once, when this holder class is first used, so the manager is built
     * on the first getInstance call.
     */
    public static class AVChatStateManagerHolder {
        public static final AVChatStateManager INSTANCE = new AVChatStateManager();

        public static AVChatStateManager getInstance() {
            return INSTANCE;
        }
    }

    public static AVChatStateManager getInstance() {
        return AVChatStateManagerHolder.getInstance();
    }

    public int state = IDLE;

    public AVChatExtraMessage extraMessage;

    public AVChatStateManager() {
        iconResources = new HashMap<>();
        iconResources.put(IDLE, R.drawable.icon_match_preview);
        iconResources.put(WAITING, R.drawable.icon_match_cancel);
        iconResources.put(TIMEOUT, R.drawable.icon_match_cancel);
        iconResources.put(REJECTED, R.drawable.icon_match_cancel);
        iconResources.put(TARGET_BUSY, R.drawable.icon_match_cancel);
        iconResources.put(TARGET_TIMEOUT, R.drawable.icon_calling_hang_up);
        iconResources.put(PEER_HANGUP, R.drawable.icon_calling_hang_up);
        iconResources.put(ABNORMAL_EXIT, R.drawable.icon_match_cancel);
    }

    public void setState(int state) {
        this.state = state;
    }

    /**
     * Clears the state code and partner only; chatData keeps its last value until setChatData is
     * called again.
     */
    public void reset() {
        state = IDLE;
        extraMessage = null;
    }

    public AVChatExtraMessage getExtraMessage() {
        return extraMessage;
    }

    /**
     * Matches every code from 2 to 11, so it is false only for 0, 1 and codes outside that range.
     */
    public boolean isInCallState() {
        return state == TIMEOUT || state == CONNECTED || state == TARGET_TIMEOUT
                || state == PEER_HANGUP || state == CALL_OFF || state == ABNORMAL_EXIT
                || state == BROKEN || state == NET_BROKEN || state == TARGET_BUSY
                || state == REJECTED;
    }

    public boolean isWaiting() {
        return state == WAITING;
    }

    /**
     * Both permissions are needed; the camera is checked only when audio is already granted.
     */
    public boolean hasCallPermissions() {

        return PermissionUtils.hasAudioPermission(MainApplication.getContext()) &&
                PermissionUtils.hasCameraPermission(MainApplication.getContext());
    }

    public boolean hasCameraPermission() {
        return PermissionUtils.hasCameraPermission(MainApplication.getContext());
    }

    public void setExtraMessage(AVChatExtraMessage extraMessage) {
        this.extraMessage = extraMessage;
    }

    public AVChatData chatData;

    public void setChatData(AVChatData chatData) {
        this.chatData = chatData;
    }

    public int getState() {
        return state;
    }

    /** The partner of the current call or match. */
    public AVChatExtraMessage getCurrentUser() {
        return extraMessage;
    }

    public boolean hasPermission() {
        return hasCallPermissions();
    }

    /**
     * Looks the code up and falls back to the idle drawable on a miss: getStateIcon(6) gives the
     * hang-up icon, getStateIcon(8) the preview icon.
     */
    public int getStateIcon(int state) {
        Integer icon = iconResources.get(state);
        return icon == null ? getIdleIcon() : icon;
    }

    public int getIdleIcon() {
        // Relies on the constructor having put an entry for IDLE; without it the unboxing would
        // throw.
        return iconResources.get(IDLE);
    }

    public boolean isIdle() {
        return state == IDLE;
    }

    public boolean isMatching() {
        return state == 1;
    }

    public boolean isFriendIncoming() {
        return state == 2;
    }

    public boolean isCallingOut() {
        return state == 3;
    }

    /**
     * Covers both the friend connect (4) and the match connect (5).
     */
    public boolean isConnecting() {
        return state == 4 || state == 5;
    }

    public boolean isMatchConnecting() {
        return state == 5;
    }

    public boolean isInCall() {
        return state == 6 || state == 7;
    }

    public boolean isMatchIncoming() {
        return state == 8;
    }

    public boolean isMatchCalling() {
        return state == 9;
    }

    /**
     * True while a match partner is ringing in (8) or being connected (5).
     */
    public boolean isMatchWaiting() {
        return state == 5 || state == 8;
    }

    /** A match partner is known: calling, ringing, connecting or talking with a match. */
    public boolean isMatched() {
        return state == 5 || state == 7 || state == 8 || state == 9;
    }

    public boolean isCalling() {
        // Outgoing calls of either kind: to a friend (3) or to a match (9).
        return state == 3 || state == 9;
    }

    /**
     * Incoming calls of either kind: from a friend (2) or from a match (8).
     */
    public boolean isRinging() {
        return state == 2 || state == 8;
    }

    public boolean isChatting() {
        return isInCall();
    }

    /** Tips show on the match screen outside friend calls. */
    public boolean isTipsEnabled() {
        return state != 2 && state != 3 && state != 4 && state != 6;
    }

    /** Danmaku run only while idle or matching. */
    public boolean isDanmuEnabled() {
        return state == 0 || state == 1;
    }

    public boolean isVideoMatching() {
        return isMatching();
    }

    /**
     * Returns false in every state, so only video matching is reported.
     */
    public boolean isAudioMatching() {
        return false;
    }
}
