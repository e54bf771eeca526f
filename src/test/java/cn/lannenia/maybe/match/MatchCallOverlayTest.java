/*
 * Tests the overlay that AVChatProcessHelper shows on MatchFragment once a match call is live.
 * Each test starts MainActivity against the fake backend, taps the match button and steps the main
 * looper until the call state reports in-call. That path is inCall; the test then taps overlay
 * views and checks the requests the backend recorded, the dialogs Robolectric saw, or the latest
 * toast. START_MATCH_COUNT 1 and SHOW_FIRST_GUIDE false keep the first-match dialog and tip bubble
 * of MatchGuidesTest out of the way. tearDown destroys the screen and ends any call still open,
 * because the call state and the IM layer outlive a test.
 */
package cn.lannenia.maybe.match;

import static cn.honey.chat.BackendRule.await;
import static cn.lannenia.maybe.match.MatchFlowTest.advance;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.snapshot.SnapShotManager;
import com.netease.nimlib.sdk.avchat.AVChatManager;
import cn.honey.chat.BackendRule;
import cn.lannenia.maybe.main.MainActivity;
import cn.lannenia.maybe.match.util.AVChatProcessHelper;
import core.module.app.account.FeatureFlags;
import core.module.app.call.state.AVChatStateManager;
import core.module.common.PrefsUtil;

/** The in-call overlay on the match screen: the partner's live info, add-friend, report and snapshot moderation. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MatchCallOverlayTest {
    @Rule
    public final BackendRule server = new BackendRule();
    /** Destroyed after each test, so the screen's EventBus and IM observers don't hear the next test's calls. */
    private ActivityController<MainActivity> screen;
    private MatchFragment fragment;
    /**
     * This is the instance that getInstance returns to the screen too, so the test reads the same
     * call state the screen updates.
     */
    private final AVChatStateManager state = AVChatStateManager.getInstance();

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Granted before the screen starts; in MatchGuidesTest, the test that grants nothing finds
        // the get-permission view showing instead.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        PrefsUtil.putInt("START_MATCH_COUNT", 1);
        PrefsUtil.putBoolean("SHOW_FIRST_GUIDE", false);
        // Each test starts from a reset call state, whatever the previous test left.
        state.reset();
    }

    @After
    public void tearDown() {
        // The screen is paused, stopped and destroyed in lifecycle order. endLeftCall then clears
        // any call the test left open, and it still runs when no screen was built.
        if (screen != null) screen.pause().stop().destroy();
        MatchCallOverlayTest.endLeftCall();
    }

    /** Starts the match screen and matches with Lily (20001) until the call is live and her live info is shown. */
    private AVChatProcessHelper inCall() throws Exception {
        screen = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = screen.get();
        // The same wait MatchFlowTest makes before its first tap: the account's gender must read 1
        // before the match button is used.
        await(() -> FeatureFlags.getGender() == 1);
        fragment = activity.matchFragment;
        fragment.ivMatch.performClick();
        // One second of looper time lets the request go out. The test then waits for state 9, and
        // a second advance carries it on into the call.
        advance(1000);
        await(() -> state.getState() == 9);
        advance(1000);
        await(state::isInCall);
        AVChatProcessHelper overlay = fragment.avChatProcessor;
        // The nick is filled from the live info; the first test checks that exactly one live_info
        // request was made for the call.
        await(() -> "Lily".equals(overlay.tvNick.getText().toString()));
        return overlay;
    }

    @Test
    public void overlayShowsThePartnerAndAddFriendOpensAfterTheDelay() throws Exception {
        AVChatProcessHelper overlay = inCall();
        assertEquals(View.VISIBLE, overlay.rlUserInfo.getVisibility());
        assertEquals(1, server.backend.received("/match/live_info").size());

        // The first tap falls inside the add-friend delay and sends nothing. After 30 s of looper
        // time, the same tap sends one request.
        overlay.ivAddFriend.performClick();
        advance(0);
        assertEquals(0, server.backend.received("/match/add_friend").size());

        advance(30000);
        overlay.ivAddFriend.performClick();
        await(() -> server.backend.received("/match/add_friend").size() == 1);
        JsonObject asked = server.backend.received("/match/add_friend").get(0);
        assertEquals(20001L, asked.get("uid").getAsLong());
        // The request names the partner by uid and the match by the matchId in the call's extra
        // message.
        assertEquals(state.getExtraMessage().matchId, asked.get("match_id").getAsInt());
    }

    @Test
    public void reportGoesThroughBottomDialogAndReportDialogToTheBackend() throws Exception {
        AVChatProcessHelper overlay = inCall();
        // Tapping the partner's info opens a bottom menu dialog; its report option opens a second
        // dialog of reasons. Each dialog is taken as the latest one shown after the tap that
        // opened it.
        overlay.rlUserInfo.performClick();
        Dialog menu = ShadowDialog.getLatestDialog();
        assertTrue(menu.isShowing());
        clickText(menu.getWindow().getDecorView(), "举报并拉黑");
        // Runs the posted work that shows the reason dialog before it is looked up.
        advance(0);
        Dialog report = ShadowDialog.getLatestDialog();
        clickText(report.getWindow().getDecorView(), "广告骚扰");
        await(() -> !server.backend.received("/report").isEmpty());
        JsonObject sent = server.backend.received("/report").get(0);
        // The partner is named by IM account, which is "im" plus the uid (20001 gives im20001),
        // and the source is the live room.
        assertEquals("im20001", sent.get("accid").getAsString());
        assertEquals("广告骚扰", sent.get("reason").getAsString());
        assertEquals("LiveRoom", sent.get("source").getAsString());
    }

    /** A snapshot every 2 s of the call: a clean picture keeps the call, a picture the check flags hangs up. */
    @Test
    public void snapshotCheckPassesOrHangsUp() throws Exception {
        // The server's switch turns snapshots on for matches; they are taken every 2 s of the call.
        server.backend.user(10001).addProperty("snapshot_match", 1);
        // Saved before inCall, so the call starts with this interval in place.
        SnapShotManager.getInstance().saveSnapShotInterval(2);
        AVChatProcessHelper overlay = inCall();
        // Both previews are painted one plain colour. The test expects a green picture to pass the
        // check and, further down, a red one to be flagged.
        fragment.getLargePreviewContainer().setBackgroundColor(Color.GREEN);
        fragment.getSmallPreviewContainer().setBackgroundColor(Color.GREEN);
        int before = server.backend.received("/snapshot/check").size();
        // Polls at most 20 rounds. Each round moves the looper clock 1 s toward the next snapshot
        // tick and sleeps 50 ms of real time, for upload and check work that the looper clock
        // alone does not finish.
        for (int i = 0; i < 20 && server.backend.received("/snapshot/check").size() <= before; i++) {
            advance(1000);
            Thread.sleep(50);
        }
        // The message carries the upload and check counts, so a timeout shows how far the snapshot
        // got.
        assertTrue("uploads " + server.backend.received("/upload").size() + " checks " + before,
                server.backend.received("/snapshot/check").size() > before);
        // A short advance lets the check's result be handled before confirming the call is still
        // on.
        advance(100);
        assertTrue(state.isInCall());

        // The call id is kept because after a hang-up the screen may already be in a new call; the
        // last assertion compares ids, not just the in-call flag.
        long call = state.chatData.getChatId();
        fragment.getLargePreviewContainer().setBackgroundColor(Color.RED);
        fragment.getSmallPreviewContainer().setBackgroundColor(Color.RED);
        int clean = server.backend.received("/snapshot/check").size();
        for (int i = 0; i < 20 && server.backend.received("/snapshot/check").size() <= clean; i++) {
            advance(1000);
            Thread.sleep(50);
        }
        assertTrue("checks " + clean + " -> " + server.backend.received("/snapshot/check").size(),
                server.backend.received("/snapshot/check").size() > clean);
        // A check of a picture taken before the colour changed may still be on its way: later ticks take red ones.
        String violation = "您在视频中涉嫌违反《Maybe用户公约》，视频已被中断";
        // Waits up to 20 rounds for the violation toast. Each round advances 1 s, so new red
        // snapshots are taken and checked.
        for (int i = 0; i < 20 && !violation.equals(ShadowToast.getTextOfLatestToast()); i++) {
            Thread.sleep(100);
            advance(1000);
        }
        assertEquals(violation, ShadowToast.getTextOfLatestToast());
        // The flagged call is hung up (the screen may go on matching).
        assertTrue(!state.isInCall() || state.chatData.getChatId() != call);
    }

    /** The IM stand-in keeps its calls across tests: a call left from a test would make the partner busy. */
    static void endLeftCall() {
        // chatData is null when no call was set up, and then there is nothing to hang up; the
        // reset runs either way.
        if (AVChatStateManager.getInstance().chatData != null) {
            AVChatManager.getInstance().hangUp2(AVChatStateManager.getInstance().chatData.getChatId(), null);
        }
        AVChatStateManager.getInstance().reset();
    }

    /**
     * Fails with the missing text in the message rather than with a NullPointerException on the
     * click.
     */
    private static void clickText(View root, String text) {
        View found = find(root, text);
        assertTrue("no view with text " + text, found != null);
        found.performClick();
    }

    /**
     * Depth-first from v: returns the first TextView in child order whose text equals text
     * exactly, or null. Buttons are TextViews too, so their labels match as well.
     */
    static View find(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }
}
