package core.module.common;

import org.json.JSONObject;

/** What a page says about itself: its statistics, and whether the floating room view and global messages show on it. */
public interface IPageStatus {
    JSONObject getStatisticsJson();

    boolean isShowFloatView();

    boolean isShowGlobalMessage();
}
