package core.app.main.match;

import core.module.app.call.MatchRequester;

import cn.lannenia.maybe.MainApplication;

/**
 * The match the fast-match page waits on: whether the user's own video is shown (true) or masked, cancelling the
 * match on the server, and leaving it to run on while the page is closed.
 */
public class AvMatchManager {
    private static final AvMatchManager INSTANCE = new AvMatchManager();
    private boolean maskEnabled = true;

    public static AvMatchManager get() {
        return INSTANCE;
    }

    public boolean isMaskEnabled() {
        return maskEnabled;
    }

    public void setMaskEnabled(boolean maskEnabled) {
        this.maskEnabled = maskEnabled;
    }

    /** Cancels the match on the server; source says where it was cancelled from (1: the fast-match page). */
    public void cancelMatch(int source) {
        new MatchRequester(MainApplication.getContext(), null).cancelMatch(MainApplication.getContext());
    }

    /** The page closes and the match goes on on the server; the result arrives as for any match. */
    public void minimize() {
    }
}
