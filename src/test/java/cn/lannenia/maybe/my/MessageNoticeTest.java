/*
 * Checks MessageNoticeActivity's sound and notice switches against the backend's /user/info answer
 * and the FeatureFlags session. setUp starts a session refresh and waits for user info; each click
 * is followed by waiting on the matching FeatureFlags flag and then reading the server's status
 * field, where 1 is on and 0 is off. In the failure test the backend is stopped so that the
 * switch, after flipping on click, goes back once its request fails.
 */
package cn.lannenia.maybe.my;

import static cn.honey.chat.BackendRule.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.CompoundButton;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.honey.chat.BackendRule;
import cn.honey.chat.R;
import common.net.client.HttpClient;
import core.module.app.account.FeatureFlags;

/** The message-notice settings: each switch goes to the server, then to the session; a failure puts it back. */
@RunWith(RobolectricTestRunner.class)
public class MessageNoticeTest {
    @Rule
    public final BackendRule server = new BackendRule();

    @Before
    public void setUp() throws Exception {
        FeatureFlags.refresh(null);
        await(() -> FeatureFlags.getUserInfo() != null);
    }

    /**
     * Fetches afresh on each call, so every assertion sees the server's current value rather than
     * an earlier read.
     */
    static JsonObject userOnServer() throws Exception {
        return JsonParser.parseString(HttpClient.getInstance().post("/user/info", "{}")).getAsJsonObject()
                .getAsJsonObject("data");
    }

    @Test
    public void eachSwitchChangesServerAndSession() throws Exception {
        MessageNoticeActivity activity = Robolectric.buildActivity(MessageNoticeActivity.class).setup().get();
        CompoundButton sound = activity.findViewById(R.id.switcher_message_sound);
        CompoundButton notice = activity.findViewById(R.id.switcher_message_notice);
        assertTrue(sound.isChecked());
        assertTrue(notice.isChecked());

        sound.performClick();
        await(() -> !FeatureFlags.isNoticeSoundOpen());
        assertEquals(0, userOnServer().get("notice_sound_switch_status").getAsInt());
        // Turning sound off must leave inner push on, both on the server and in the session.
        assertEquals(1, userOnServer().get("inner_push_switch_status").getAsInt());
        assertTrue(FeatureFlags.isInnerPushOpen());

        notice.performClick();
        await(() -> !FeatureFlags.isInnerPushOpen());
        assertEquals(0, userOnServer().get("inner_push_switch_status").getAsInt());

        sound.performClick();
        await(FeatureFlags::isNoticeSoundOpen);
        assertEquals(1, userOnServer().get("notice_sound_switch_status").getAsInt());
    }

    @Test
    public void failedRequestPutsSwitchBackAndLeavesSession() throws Exception {
        MessageNoticeActivity activity = Robolectric.buildActivity(MessageNoticeActivity.class).setup().get();
        CompoundButton notice = activity.findViewById(R.id.switcher_message_notice);
        // With the backend stopped, the switch's next request fails.
        server.backend.stop();

        notice.performClick();
        // The switch flips at once on click, before the request finishes; the await then waits for
        // it to flip back after the failure, and the session flag must still be on.
        assertFalse(notice.isChecked());
        await(notice::isChecked);
        assertTrue(FeatureFlags.isInnerPushOpen());
    }
}
