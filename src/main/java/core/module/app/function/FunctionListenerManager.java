/*
 * A single shared instance keeps the match listeners in registration order and passes live info on
 * to each of them. register skips a listener that is already present (compared by equals).
 * notifyLiveInfo loops over a copy of the list, so a listener may unregister itself during its
 * callback.
 */
package core.module.app.function;

import java.util.ArrayList;
import java.util.List;

import cn.lannenia.maybe.bean.MatchLiveInfo;

/** Hands the match functions' news to every registered listener. */
public class FunctionListenerManager {
    private static final FunctionListenerManager INSTANCE = new FunctionListenerManager();
    private final List<MatchFunctionListener> listeners = new ArrayList<>();

    public static FunctionListenerManager getInstance() {
        return INSTANCE;
    }

    public void register(MatchFunctionListener listener) {
        if (!listeners.contains(listener)) listeners.add(listener);
    }

    public void unregister(MatchFunctionListener listener) {
        listeners.remove(listener);
    }

    public void notifyLiveInfo(MatchLiveInfo info) {
        for (MatchFunctionListener l : new ArrayList<>(listeners)) l.onLiveInfo(info);
    }
}
