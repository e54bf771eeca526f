/*
 * Starts FastMatchActivity under Robolectric with an AVMatchBean, parsed by Gson from JSON, in the
 * intent under "fast_match_info". It then checks the page's texts, the mask toggle held by
 * AvMatchManager, and what minimize and cancel send to the fake backend. Each test builds its own
 * page through start. The mask state is read from AvMatchManager.get(), so the toggle checks
 * compare against the value read before the first tap rather than a fixed one.
 */
package cn.lannenia.maybe.match;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

import cn.honey.chat.BackendRule;
import cn.honey.chat.R;
import cn.lannenia.maybe.bean.AVMatchBean;
import core.app.main.match.AvMatchManager;

/** The fast-match waiting page: what it shows from its AVMatchBean, its buttons, and closing without one. */
@RunWith(RobolectricTestRunner.class)
public class FastMatchActivityTest {
    /**
     * The rule's backend records requests by path, and the tests count those records to see what
     * the page sent.
     */
    @Rule
    public final BackendRule server = new BackendRule();

    @Before
    public void setUp() throws Exception {
        // The avatar animation never ends: frames must not move the clock on by themselves, or idling never stops.
        ShadowChoreographer.setPaused(true);
    }

    /**
     * setup() takes the activity through create, start and resume before it is returned. A null
     * json leaves the extra out, which is the case the first test checks.
     */
    private static FastMatchActivity start(String json) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FastMatchActivity.class);
        if (json != null) {
            // The bean is filled through Gson and the JSON keys, such as charge_tip and
            // enableLocalVideo, rather than through setters.
            intent.putExtra("fast_match_info", new Gson().fromJson(json, AVMatchBean.class));
        }
        return Robolectric.buildActivity(FastMatchActivity.class, intent).setup().get();
    }

    /**
     * A video match with one recommended user, a title, a charge tip and local video on; the
     * camera-off test swaps only the enableLocalVideo value.
     */
    private static final String VIDEO_MATCH = "{\"matchType\":\"VIDEO\",\"recommend_match_users\":[{\"avatar\":\"a\"}],"
            + "\"match_title\":{\"text\":\"正在为你匹配\"},\"charge_tip\":\"10钻/分钟\",\"isSupportCloseCamera\":true,"
            + "\"enableLocalVideo\":true}";

    @Test
    public void withoutMatchInfoThePageCloses() {
        assertTrue(start(null).isFinishing());
    }

    @Test
    public void showsTheMatchAndEachButtonActs() throws Exception {
        FastMatchActivity page = start(VIDEO_MATCH);
        assertFalse(page.isFinishing());
        assertEquals("正在为你匹配", ((TextView) page.findViewById(R.id.tv_matching)).getText().toString());
        // The expected cost line is a video-chat prefix, a space, then the charge_tip value from
        // VIDEO_MATCH.
        assertEquals("视频聊天 10钻/分钟", ((TextView) page.findViewById(R.id.tv_cost_notice)).getText().toString());
        View mask = page.findViewById(R.id.iv_match_mask);
        assertEquals(View.VISIBLE, mask.getVisibility());

        // Each tap flips the mask state and the icon follows it.
        boolean before = AvMatchManager.get().isMaskEnabled();
        mask.performClick();
        assertEquals(!before, AvMatchManager.get().isMaskEnabled());
        // getCreatedFromResId gives the resource the current drawable was loaded from, so the two
        // reads tell which icon each tap left showing.
        int first = shadowOf(((android.widget.ImageView) mask).getDrawable()).getCreatedFromResId();
        mask.performClick();
        assertEquals(before, AvMatchManager.get().isMaskEnabled());
        int second = shadowOf(((android.widget.ImageView) mask).getDrawable()).getCreatedFromResId();
        assertTrue(first != second);

        // Minimize closes the page and leaves the match running; cancel closes it and cancels on the server.
        page.findViewById(R.id.iv_minimize).performClick();
        assertTrue(page.isFinishing());
        // There is no request to wait for here, so a fixed pause gives any cancel call time to
        // reach the backend before checking that none came.
        Thread.sleep(300);
        assertEquals(0, server.backend.received("/match/cancel").size());

        // The first page is finishing, so a fresh one is started. The cancel count is still 0
        // after the minimize step, so reaching exactly 1 means this tap sent a single cancel.
        FastMatchActivity again = start(VIDEO_MATCH);
        again.findViewById(R.id.tv_cancel_match).performClick();
        assertTrue(again.isFinishing());
        BackendRule.await(() -> server.backend.received("/match/cancel").size() == 1);
    }

    @Test
    public void withTheCameraOffTheFirstTapShowsTheOtherIcon() {
        // The same match with local video off: the icon starts on icon_video_mask_enable, and the
        // first tap turns the mask state on and shows icon_video_mask.
        String cameraOff = VIDEO_MATCH.replace("\"enableLocalVideo\":true", "\"enableLocalVideo\":false");
        android.widget.ImageView mask = start(cameraOff).findViewById(R.id.iv_match_mask);
        assertEquals(R.drawable.icon_video_mask_enable, shadowOf(mask.getDrawable()).getCreatedFromResId());
        mask.performClick();
        assertTrue(AvMatchManager.get().isMaskEnabled());
        assertEquals(R.drawable.icon_video_mask, shadowOf(mask.getDrawable()).getCreatedFromResId());
    }
}
