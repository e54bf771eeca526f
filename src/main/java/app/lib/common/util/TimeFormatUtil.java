/*
 * Compares a message time with now by calendar year first, then by day of year within the same
 * year, and picks the label from that.
 */
package app.lib.common.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/** Chat time labels: "HH:mm" today, "昨天 HH:mm" yesterday, "MM-dd HH:mm" this year, else "yyyy-MM-dd HH:mm". */
public class TimeFormatUtil {
    public static String formatMessageTime(long time) {
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(time);
        String hm = new SimpleDateFormat("HH:mm", Locale.CHINA).format(new Date(time));
        if (now.get(Calendar.YEAR) != then.get(Calendar.YEAR)) {
            return new SimpleDateFormat("yyyy-MM-dd ", Locale.CHINA).format(new Date(time)) + hm;
        }
        // The day difference is taken only inside one year. A message from 31 Dec seen on 1 Jan
        // therefore takes the year branch with its full date, not "昨天". A time later than now
        // gives a negative difference and falls to the MM-dd label.
        int days = now.get(Calendar.DAY_OF_YEAR) - then.get(Calendar.DAY_OF_YEAR);
        if (days == 0) return hm;
        if (days == 1) return "昨天 " + hm;
        return new SimpleDateFormat("MM-dd ", Locale.CHINA).format(new Date(time)) + hm;
    }
}
