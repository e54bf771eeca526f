package cn.lannenia.maybe.match;

import static cn.honey.chat.BackendRule.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.os.Looper;
import android.view.View;

import java.time.Duration;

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
import cn.lannenia.maybe.main.MainActivity;
import core.module.app.account.FeatureFlags;
import core.module.app.call.state.AVChatStateManager;
import core.module.common.PrefsUtil;

/** One match on the match screen as MainActivity hosts it: request, call, the switch window, hang-up. */
@RunWith(RobolectricTestRunner.class)
public class MatchFlowTest {
    @Rule
    public final BackendRule server = new BackendRule();

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        PrefsUtil.putInt("START_MATCH_COUNT", 1);
        PrefsUtil.putBoolean("SHOW_FIRST_GUIDE", false);
        AVChatStateManager.getInstance().reset();
    }

    static void advance(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void matchCallAndHangUp() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        await(() -> FeatureFlags.getGender() == 1);
        MatchFragment fragment = activity.matchFragment;
        AVChatStateManager state = AVChatStateManager.getInstance();
        assertTrue(state.isIdle());

        fragment.ivMatch.performClick();
        assertTrue(state.isMatching());
        advance(1000);
        await(() -> state.getState() == 9);
        assertEquals(20001L, state.getExtraMessage().uid);
        advance(1000);
        await(state::isInCall);
        assertTrue(fragment.isMatching);

        fragment.ivMatch.performClick();
        assertEquals(View.VISIBLE, fragment.rootView.findViewById(R.id.tv_clickable_tips).getVisibility());
        assertTrue(state.isInCall());
        // A resume halfway restarts the 10 s window instead of adding a second countdown. Timed with animation
        // frames that don't move the clock on by themselves (the call's 10 s progress ring would).
        ShadowChoreographer.setPaused(true);
        fragment.tipsHelper.resume();
        advance(5000);
        fragment.tipsHelper.resume();
        advance(6000);
        assertEquals(View.VISIBLE, fragment.rootView.findViewById(R.id.tv_clickable_tips).getVisibility());
        ShadowChoreographer.setPaused(false);

        advance(10000);
        fragment.ivMatch.performClick();
        assertTrue(state.isIdle());
        assertEquals(null, state.getExtraMessage());

        // The match was finished on the server, so the same partner is free for the next request.
        // Frames are paused again, so no step runs on past the short matched state into the call.
        ShadowChoreographer.setPaused(true);
        advance(0);
        fragment.ivMatch.performClick();
        advance(1000);
        for (int i = 0; i < 40 && state.getState() != 9; i++) {
            Thread.sleep(50);
            advance(500);
        }
        assertEquals(9, state.getState());
        assertEquals(20001L, state.getExtraMessage().uid);
    }
}
