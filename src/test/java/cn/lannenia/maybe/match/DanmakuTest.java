/*
 * Tests the danmaku on the main screen's match fragment against the test backend. setUp marks user
 * 10001 as school-verified on the backend, grants camera and audio, stores START_MATCH_COUNT and
 * SHOW_FIRST_GUIDE before the screen starts, and resets the AV state. startScreen builds
 * MainActivity, waits for the flags and keeps the fragment's danmaku helper, whose views and
 * dialogs the tests read directly. onScreen steps the virtual clock until a danmaku with the given
 * text appears. The cases cover scrolling and tap dialogs, sending a new danmaku, paging replies
 * including a video one, and a match made from a reply.
 */
package cn.lannenia.maybe.match;

import static cn.honey.chat.BackendRule.await;
import static cn.lannenia.maybe.match.MatchFlowTest.advance;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import cn.honey.chat.BackendRule;
import cn.honey.chat.R;
import cn.lannenia.maybe.bean.DanmakuReplyBean;
import cn.lannenia.maybe.main.MainActivity;
import cn.lannenia.maybe.match.danmu.DanmakuUtils;
import cn.lannenia.maybe.match.danmu.dialog.CreateDanmakuDialog;
import cn.lannenia.maybe.match.danmu.dialog.DanmakuReplyDialog;
import cn.lannenia.maybe.match.danmu.dialog.VideoDanmakuDialog;
import core.module.app.account.FeatureFlags;
import core.module.app.call.state.AVChatStateManager;
import core.module.common.PrefsUtil;

/** Danmaku on the match screen with a school-verified user: scrolling, the dialogs a tap opens, replies and a match. */
@RunWith(RobolectricTestRunner.class)
public class DanmakuTest {
    @Rule
    public final BackendRule server = new BackendRule();
    /** Destroyed after each test, so the screen's EventBus and IM observers don't hear the next test's calls. */
    private ActivityController<MainActivity> screen;
    private DanmakuUtils danmaku;

    @Before
    public void setUp() throws Exception {
        // The backend's user record is changed before any screen loads, so status 2 is what the
        // screen reads.
        server.backend.user(10001).addProperty("school_auth_status", 2);
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        PrefsUtil.putInt("START_MATCH_COUNT", 1);
        PrefsUtil.putBoolean("SHOW_FIRST_GUIDE", false);
        AVChatStateManager.getInstance().reset();
    }

    private void startScreen() throws Exception {
        screen = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = screen.get();
        // The helper is read only after the flags report gender 1, which shows the account data
        // has loaded.
        await(() -> FeatureFlags.getGender() == 1);
        danmaku = activity.matchFragment.danmakuHelper;
    }

    /** Pages through the user's unread replies as the reply dialog does, so no unread badge hides the danmaku. */
    private void readAllReplies() throws Exception {
        // Two POSTs with {"next":true} page through the two unread replies, the same two the reply
        // tests page as "2/2". Reading each response in full makes the server finish each request
        // before the screen starts.
        for (int i = 0; i < 2; i++) {
            HttpURLConnection c = (HttpURLConnection) new URL(server.backend.baseUrl() + "/danmaku/reply_info").openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.getOutputStream().write("{\"next\":true}".getBytes(StandardCharsets.UTF_8));
            c.getInputStream().readAllBytes();
        }
    }

    @After
    public void tearDown() {
        // The lifecycle is run in order: pause, stop, destroy. screen is still null when a test
        // fails before startScreen.
        if (screen != null) screen.pause().stop().destroy();
        MatchCallOverlayTest.endLeftCall();
    }

    private View onScreen(String text) throws Exception {
        View[] found = new View[1];
        // At most 100 steps of 100 ms, that is 10 s of virtual time, searching dvContent after
        // each step.
        for (int i = 0; i < 100 && found[0] == null; i++) {
            advance(100);
            found[0] = MatchCallOverlayTest.find(danmaku.dvContent, text);
        }
        // On failure the message lists each child's text with its translationX and width, then the
        // container's width and visibility.
        StringBuilder seen = new StringBuilder();
        for (int i = 0; i < danmaku.dvContent.getChildCount(); i++) {
            View c = danmaku.dvContent.getChildAt(i);
            seen.append(((TextView) c).getText()).append('@').append(c.getTranslationX()).append('/').append(c.getWidth()).append(' ');
        }
        assertTrue("danmaku not on screen: " + text + " seen " + seen + danmaku.dvContent.getWidth() + " " + danmaku.rlDanmuContainer.getVisibility(), found[0] != null);
        return found[0];
    }

    @Test
    public void danmakuScrollAndATapOpensTheDialogOfItsKind() throws Exception {
        readAllReplies();
        startScreen();
        // The screen's start-up animations move the clock on by some 20 s, past the first list: it is loaded anew,
        // as it is at its next_time.
        danmaku.loadDanmakuList();
        View first = onScreen("今天天气真好，有人一起去看海吗");
        float x = first.getTranslationX();
        advance(500);
        // Its translationX falls over 500 ms of virtual time, so the danmaku is moving left.
        assertTrue(first.getTranslationX() < x);

        first.performClick();
        await(() -> danmaku.checkDanmakuDialog != null && danmaku.checkDanmakuDialog.isShowing());
        await(() -> !server.backend.received("/danmaku/detail").isEmpty());
        // The detail request must carry id 1, the id of the danmaku that was tapped.
        assertEquals(1L, server.backend.received("/danmaku/detail").get(0).get("id").getAsLong());
        danmaku.checkDanmakuDialog.dismiss();

        onScreen("看看我的视频吧").performClick();
        await(() -> danmaku.videoDanmakuDialog != null && danmaku.videoDanmakuDialog.isShowing());
        // Closed before the video's player is due: none starts after.
        VideoDanmakuDialog video = danmaku.videoDanmakuDialog;
        // Waiting for the nick means the dialog's data has loaded; closing then and advancing 300
        // ms passes the player's due time, and still no player exists.
        await(() -> video.tvNick.getText().length() > 0);
        video.findViewById(R.id.iv_close).performClick();
        advance(300);
        assertNull(video.playerView);
    }

    @Test
    public void createDialogSendsOneDanmakuOfFiveToFiftyCharsWithAType() throws Exception {
        startScreen();
        onScreen("我也要发一条弹幕").performClick();
        // advance(0) runs the tasks already due, which shows the create dialog.
        advance(0);
        CreateDanmakuDialog create = (CreateDanmakuDialog) ShadowDialog.getLatestDialog();
        assertTrue(create.isShowing());
        assertTrue(create.tvLeftCount.getText().toString().contains("2"));

        // Three characters is under the five-character minimum, so even with a type chosen, send
        // posts nothing; the 200 ms sleep gives a stray request time to arrive before the count is
        // checked.
        create.etContent.setText("太短了");
        create.flexTypeLayout.getChildAt(0).performClick();
        advance(0);
        create.tvSend.performClick();
        advance(0);
        Thread.sleep(200);
        assertEquals(0, server.backend.received("/danmaku/create").size());

        // Ten characters is within 5 to 50, and the type chosen earlier is still selected, so this
        // send posts one request.
        create.etContent.setText("周末有人一起去爬山吗");
        advance(0);
        create.tvSend.performClick();
        await(() -> server.backend.received("/danmaku/create").size() == 1);
        JsonObject sent = server.backend.received("/danmaku/create").get(0);
        assertEquals("周末有人一起去爬山吗", sent.get("content").getAsString());
        assertTrue(sent.get("type").getAsInt() > 0);
        await(() -> !create.isShowing());
    }

    /** Taps the unread badge and waits for the first reply, a text one, in the reply dialog. */
    private void openFirstReply() throws Exception {
        startScreen();
        // This path skips readAllReplies, so the unread badge appears once the replies load.
        await(() -> danmaku.tvUnreadReply.getVisibility() == View.VISIBLE);
        danmaku.tvUnreadReply.performClick();
        await(() -> danmaku.replyDialog != null && danmaku.replyDialog.isShowing()
                && "我可以呀".equals(danmaku.replyDialog.tvReplyContent.getText().toString()));
        assertEquals("周末有人一起打球吗", danmaku.replyDialog.tvContent.getText().toString());
    }

    @Test
    public void nextPagesToTheVideoReplyAndTheLastTapCloses() throws Exception {
        openFirstReply();
        DanmakuReplyDialog dialog = danmaku.replyDialog;
        // Both reply beans are kept so the test can show them again directly through showReply.
        DanmakuReplyBean text = dialog.currentReply;
        dialog.tvNext.performClick();
        await(() -> "2/2".equals(dialog.tvCurrentPage.getText().toString()));
        assertEquals("Anna", dialog.tvVideoNick.getText().toString());
        assertEquals(View.VISIBLE, dialog.mVideoViewGroup.getVisibility());
        assertEquals("看完啦", dialog.tvNext.getText().toString());
        DanmakuReplyBean video = dialog.currentReply;
        // 300 ms passes the video's player delay, so a player now exists.
        advance(300);
        assertTrue(dialog.playerView != null);

        // Another reply stops the video; a close before the next video's player is due leaves none.
        dialog.showReply(text);
        assertNull(dialog.playerView);
        assertEquals(0, dialog.mVideoViewGroup.getChildCount());
        // A reply shown before the video's player is due plays no video under it.
        dialog.showReply(video);
        // Showing the video and then the text at once must drop the pending player start; after
        // 300 ms there is still no player.
        dialog.showReply(text);
        advance(300);
        assertNull(dialog.playerView);
        dialog.showReply(video);
        // On the last page, tvNext closes the dialog; the later advance checks that no player
        // starts after the close.
        dialog.tvNext.performClick();
        assertFalse(dialog.isShowing());
        advance(300);
        assertNull(dialog.playerView);
        assertEquals(0, dialog.mVideoViewGroup.getChildCount());
    }

    @Test
    public void unreadBadgePagesRepliesAndMeetingOneShowsTheMatch() throws Exception {
        openFirstReply();

        danmaku.replyDialog.tvMeet.performClick();
        await(() -> danmaku.matchDialog != null && danmaku.matchDialog.isShowing());
        // The meet tap posts /danmaku/miss carrying the replier's uid, 20001.
        assertEquals(20001L, server.backend.received("/danmaku/miss").get(0).get("uid").getAsLong());
        // A second match while the dialog is up shows in the same dialog.
        danmaku.showMatchDialog(danmaku.matchDialog.matchResult, null);
        assertTrue(danmaku.matchDialog.isShowing());
        // After 15 s of virtual time, the match dialog has closed by itself.
        advance(15000);
        assertFalse(danmaku.matchDialog.isShowing());
    }
}
