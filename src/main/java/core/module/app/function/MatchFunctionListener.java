package core.module.app.function;

import cn.lannenia.maybe.bean.MatchLiveInfo;

/** Hears about the match functions: a refresh of the match screen, and the live info of the current partner. */
public interface MatchFunctionListener {
    void onRefresh(boolean autoMatch);

    void onLiveInfo(MatchLiveInfo info);
}
