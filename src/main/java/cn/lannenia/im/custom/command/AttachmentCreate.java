/*
 * Names the string keys of a tip attachment map and six int statistics type codes, and builds such
 * a map. createTip fills only the content, highlight and action keys; TIP_STATISTICS_TYPE is
 * defined here but not set by it.
 */
package cn.lannenia.im.custom.command;

import java.util.HashMap;
import java.util.Map;

public class AttachmentCreate {

    public static final String TIP_CONTENT = "tip_content";
    public static final String TIP_HIGH_LIGHT = "tip_high_light";
    public static final String TIP_ACTION_SCHEME = "tip_action_scheme";
    public static final String TIP_STATISTICS_TYPE = "tip_statistics_type";
    /**
     * Statistics type codes run from 1 to 6, one per constant, and are plain ints with no checks
     * against them here.
     */
    public static final int STATISTICS_TYPE_LIVE = 1;
    public static final int STATISTICS_TYPE_AVATAR = 2;
    public static final int STATISTICS_TYPE_PHOTO = 3;
    public static final int STATISTICS_TYPE_COMPLETE_INFO = 4;
    public static final int STATISTICS_TYPE_LIKE_CARD = 5;
    public static final int STATISTICS_TYPE_LIKE_BUTTON = 6;

    /**
     * Returns a new HashMap on each call, so callers may change it freely; null arguments are
     * stored as null values, because HashMap accepts them.
     */
    public static Map<String, Object> createTip(String content, String highLight, String actionUrl) {
        Map<String, Object> attachment = new HashMap<>();
        attachment.put(TIP_CONTENT, content);
        attachment.put(TIP_HIGH_LIGHT, highLight);
        attachment.put(TIP_ACTION_SCHEME, actionUrl);
        return attachment;
    }

}
