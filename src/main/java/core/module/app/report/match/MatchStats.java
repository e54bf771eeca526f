package core.module.app.report.match;

import core.module.common.stats.Analytics;

/** Counts how match calls end: the reason code and whether this side ended it. */
public class MatchStats {
    public static void report(int reason, boolean local) {
        Analytics.trackEvent(null, -100L - reason, 1, local ? "local" : "remote", "", "");
    }
}
