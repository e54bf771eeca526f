/*
 * Runs one parameterised test per filler activity. screens() turns each name in the two lists into
 * a pair: an activity class name and the layout resource name expected for it. Each run checks
 * that the manifest of package cn.honey.chat declares that class, then builds the activity and
 * checks that its content root was inflated from that layout.
 */
package cn.lannenia.maybe.junk;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.view.ViewGroup;


import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import cn.honey.chat.R;

/** Each filler activity is declared in the manifest and shows the layout named after it. */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class FillerActivitiesTest {
    /**
     * Entries are paired by index with JunkActivity0, JunkActivity1 and so on, so the order of
     * this array must follow the activity numbering; each element gives only the layout name.
     */
    private static final String[] JUNK = {"ykrdya0", "hmvzob1", "gbmfhc2", "ombqed3", "xeifhe4", "yujnwf5", "gvwfhg6",
            "rnrcyh7", "fmlhsi8", "moxevj9", "pcjhmk10", "oaqqol11", "zkhjsm12", "euqlxn13", "dwkmjo14", "ixlwnp15",
            "shpklq16", "llajdr17", "tjdlns18", "zzhwlt19"};
    private static final String[] LHCXSY24 = {"mgzcba0", "orspsb1", "plgsdc2", "fjdrod3", "idfkte4", "vwaggf5",
            "ppdsng6", "rrucqh7", "chgsqi8", "hxeawj9", "hulisk10", "rjnhcl11", "vmnlgm12", "aictsn13", "yxaflo14",
            "rdewbp15", "soxtvq16", "mpbymr17", "ndujhs18", "facrnt19"};

    @ParameterizedRobolectricTestRunner.Parameters(name = "{0}")
    public static List<Object[]> screens() {
        List<Object[]> out = new ArrayList<>();
        for (int i = 0; i < JUNK.length; i++) {
            out.add(new Object[]{"cn.lannenia.maybe.junk.JunkActivity" + i,
                    "junk_cn_lannenia_maybe_ctjyqj9_activity_" + JUNK[i]});
        }
        // The class name is the entry with its first letter upper-cased plus "Activity". For
        // example, "mgzcba0" gives cn.lannenia.maybe.lhcxsy24.Mgzcba0Activity and the layout
        // junk_cn_lannenia_maybe_lhcxsy24_activity_mgzcba0.
        for (String name : LHCXSY24) {
            out.add(new Object[]{"cn.lannenia.maybe.lhcxsy24." + Character.toUpperCase(name.charAt(0))
                    + name.substring(1) + "Activity", "junk_cn_lannenia_maybe_lhcxsy24_activity_" + name});
        }
        return out;
    }

    private final String activityClass;
    private final String layout;

    public FillerActivitiesTest(String activityClass, String layout) {
        this.activityClass = activityClass;
        this.layout = layout;
    }

    @Test
    public void showsItsOwnLayout() throws Exception {
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(activityClass);
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        // getActivityInfo throws NameNotFoundException when the manifest lacks the component,
        // which fails the run before the activity is built.
        ActivityInfo info = pm.getActivityInfo(new android.content.ComponentName("cn.honey.chat", activityClass), 0);
        assertEquals(activityClass, info.name);

        Activity activity = Robolectric.buildActivity(cls).setup().get();
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The layout id is read from R.layout by field name, so an unknown name throws
        // NoSuchFieldException. getSourceLayoutResId on the first content child gives the layout
        // it was inflated from.
        int expected = R.layout.class.getField(layout).getInt(null);
        assertEquals(expected, content.getChildAt(0).getSourceLayoutResId());
    }
}
