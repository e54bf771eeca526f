package app.call;

import common.PermissionHelper;

import cn.honey.chat.R;
import cn.lannenia.maybe.MainApplication;
import cn.lannenia.maybe.bean.AVChatExtraMessage;

import java.util.HashMap;

/**
 * Singleton holding the current call state code and its extra message; the fields are public and
 * unsynchronized.
 */
public class CallStateManager {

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
     * Maps a state code to its drawable. CONNECTED, CALL_OFF, BROKEN and NET_BROKEN have no entry,
     * so get returns null for them.
     */
    public HashMap<Integer, Integer> iconResources;

    public static class CallStateManagerHolder {
        public static final CallStateManager INSTANCE = new CallStateManager();

        public static CallStateManager getInstance() {
            return INSTANCE;
        }
    }

    public static CallStateManager getInstance() {
        return CallStateManagerHolder.getInstance();
    }

    public int state = IDLE;

    public AVChatExtraMessage extraMessage;

    public CallStateManager() {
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

    /**
     * Not validated; any int is stored.
     */
    public void setState(int state) {
        this.state = state;
    }

    /**
     * Returns to IDLE and drops the extra message.
     */
    public void reset() {
        state = IDLE;
        extraMessage = null;
    }

    public AVChatExtraMessage getExtraMessage() {
        return extraMessage;
    }

    /**
     * True for CONNECTED and every end state. False for IDLE, WAITING and any unlisted value.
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

    public boolean isNetworkAvailable() {

        return PermissionHelper.hasAudioPermission(MainApplication.getContext()) &&
                PermissionHelper.hasCameraPermission(MainApplication.getContext());
    }

    public boolean isConnected() {
        return PermissionHelper.hasCameraPermission(MainApplication.getContext());
    }

    public void setExtraMessage(AVChatExtraMessage extraMessage) {
        this.extraMessage = extraMessage;
    }
}
