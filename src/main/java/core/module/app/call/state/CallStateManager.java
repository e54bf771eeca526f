package core.module.app.call.state;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs the match loop of the match screen: while matching, retry() asks again after RETRY_DELAY_MS and keeps the
 * server's queue state in step; pause() holds the loop, finish() ends matching (cancels it on the server and tells
 * the screen it stopped), release() drops the screen.
 */
public class CallStateManager {
    public static final long RETRY_DELAY_MS = 3000L;

    public interface StatusListener {
        void requestMatch();

        void stopMatch();

        void onMatchStopped();

        void refreshTips();

        void syncState(boolean remote);

        void rematch();
    }

    private static final CallStateManager INSTANCE = new CallStateManager();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private StatusListener listener;
    private final Runnable retryTask = () -> {
        if (listener != null && AVChatStateManager.getInstance().isMatching()) {
            listener.refreshTips();
            listener.requestMatch();
        }
    };

    public static CallStateManager getInstance() {
        return INSTANCE;
    }

    public void register(StatusListener listener) {
        this.listener = listener;
    }

    /** No match was found yet: wait in the server's queue and ask again. */
    public void retry() {
        handler.removeCallbacks(retryTask);
        if (listener != null) listener.syncState(true);
        handler.postDelayed(retryTask, RETRY_DELAY_MS);
    }

    public void pause() {
        handler.removeCallbacks(retryTask);
    }

    /** Matching is over: leave the server's queue and let the screen show it stopped. */
    public void finish() {
        handler.removeCallbacks(retryTask);
        if (listener != null) {
            listener.stopMatch();
            listener.onMatchStopped();
        }
    }

    public void release() {
        handler.removeCallbacks(retryTask);
        listener = null;
    }
}
