package base.core.app.text;

import android.text.TextUtils;

/** The one-line user descriptions of the danmaku dialogs, e.g. "20岁 | 北京" or "20岁 | 北京大学 | 白羊座". */
public class TextFormatter {
    public static String formatAgeAndAddress(int age, String address) {
        return join(age, address);
    }

    public static String formatAgeCollegeAndConstellation(int age, String college, String constellation) {
        return join(age, college, constellation);
    }

    private static String join(int age, String... parts) {
        StringBuilder sb = new StringBuilder(age > 0 ? age + "岁" : "未知");
        for (String part : parts) {
            if (!TextUtils.isEmpty(part)) sb.append(" | ").append(part);
        }
        return sb.toString();
    }
}
