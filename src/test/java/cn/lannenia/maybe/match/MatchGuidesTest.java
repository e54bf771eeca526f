/*
 * Starts MainActivity on the fake backend under different prefs, permissions and account
 * properties to bring up each guide of MatchFragment. Each test then taps through the guide and
 * checks what follows: the match request, the bubble closing, the started activity or toast, or
 * the requested permissions. startScreen keeps the controller so tearDown can destroy the screen.
 * tearDown also ends any call left open, through MatchCallOverlayTest.endLeftCall. Each test
 * starts from setUp's START_MATCH_COUNT 1 and SHOW_FIRST_GUIDE false and changes only the pref it
 * needs.
 */
package cn.lannenia.maybe.match;

import static cn.honey.chat.BackendRule.await;
import static cn.lannenia.maybe.match.MatchFlowTest.advance;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;

import cn.honey.chat.BackendRule;
import cn.honey.chat.R;
import cn.lannenia.maybe.dialog.AVChatPermissionDialog;
import cn.lannenia.maybe.dialog.MatchGuideDialog;
import cn.lannenia.maybe.dialog.SchoolAuthDialog;
import cn.lannenia.maybe.login.SchoolAuthActivity;
import cn.lannenia.maybe.main.MainActivity;
import core.module.app.account.FeatureFlags;
import core.module.app.call.state.AVChatStateManager;
import core.module.common.PrefsUtil;

/** The match screen's guides: the first-match dialog, the tip bubble, the school-auth prompt, the permission dialog. */
@RunWith(RobolectricTestRunner.class)
public class MatchGuidesTest {
    @Rule
    public final BackendRule server = new BackendRule();
    /** Destroyed after each test, so the screen's EventBus and IM observers don't hear the next test's calls. */
    private ActivityController<MainActivity> screen;
    private Application app;

    @Before
    public void setUp() throws Exception {
        // Used both to grant permissions and to look up the latest popup window and started
        // activity.
        app = RuntimeEnvironment.getApplication();
        PrefsUtil.putInt("START_MATCH_COUNT", 1);
        PrefsUtil.putBoolean("SHOW_FIRST_GUIDE", false);
        AVChatStateManager.getInstance().reset();
    }

    @After
    public void tearDown() {
        if (screen != null) screen.pause().stop().destroy();
        MatchCallOverlayTest.endLeftCall();
    }

    private MatchFragment startScreen() throws Exception {
        screen = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = screen.get();
        // Returns only after the account's gender reads 1, the same wait the other match tests
        // make before tapping match.
        await(() -> FeatureFlags.getGender() == 1);
        return activity.matchFragment;
    }

    @Test
    public void guideDialogEnablesStartAfterTwoSecondsAndStartsTheMatch() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        // With a count of 0, the first tap shows MatchGuideDialog instead of matching; starting
        // from the dialog sets the count to 1, as asserted below.
        PrefsUtil.putInt("START_MATCH_COUNT", 0);
        MatchFragment fragment = startScreen();
        fragment.ivMatch.performClick();
        // The dialog is added through the child fragment manager, so the looper is idled to commit
        // it before the lookup by class name.
        shadowOf(Looper.getMainLooper()).idle();
        MatchGuideDialog guide = (MatchGuideDialog) fragment.getChildFragmentManager()
                .findFragmentByTag(MatchGuideDialog.class.getName());
        assertNotNull(guide);
        // The start button stays disabled for 2 s of looper time after the dialog shows.
        assertFalse(guide.tvStartMatch.isEnabled());
        advance(2000);
        assertTrue(guide.tvStartMatch.isEnabled());

        guide.tvStartMatch.performClick();
        assertEquals(1, PrefsUtil.getInt("START_MATCH_COUNT"));
        AVChatStateManager state = AVChatStateManager.getInstance();
        assertTrue(state.isMatching());
        advance(1000);
        await(() -> state.getState() == 9);
        // Exactly one request, sent by the guide's start button; the first tap on ivMatch only
        // opened the guide.
        assertEquals(1, server.backend.received("/match/request").size());
    }

    @Test
    public void tipBubbleShowsOverTheButtonAndClosesAfterSixSeconds() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        MatchFragment fragment = startScreen();
        // Shown anew here: while the screen starts, its animations move the clock on past the bubble's 6 s.
        // Frames don't move the clock on by themselves here (a running animation of the screen's would, past the 6 s).
        ShadowChoreographer.setPaused(true);
        // Set back to true because showing the bubble reads the pref and clears it, as the
        // assertion below confirms.
        PrefsUtil.putBoolean("SHOW_FIRST_GUIDE", true);
        fragment.showFirstGuide();
        // Polls in 50 ms steps, at most 1.5 s of looper time, until a popup has been shown.
        for (int i = 0; i < 30 && shadowOf(app).getLatestPopupWindow() == null; i++) {
            advance(50);
        }
        PopupWindow bubble = shadowOf(app).getLatestPopupWindow();
        assertTrue(bubble.isShowing());
        assertEquals("点击下方按钮可以开始匹配哦~",
                ((TextView) bubble.getContentView().findViewById(R.id.tv_tips)).getText().toString());
        assertFalse(PrefsUtil.getBoolean("SHOW_FIRST_GUIDE", true));
        // The next frame lays the bubble out, and its 6 s count from then.
        advance(50);
        // 100 ms past the 6 s, so the bubble's close has run.
        advance(6100);
        assertFalse(bubble.isShowing());
    }

    /** Out of matches (6112) without school auth: the prompt opens the auth screen, or says it is under review. */
    @Test
    public void schoolAuthPromptFollowsTheAuthStatus() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        // match_times 0 on the test user gives the out-of-matches answer, which makes the screen
        // show the school-auth prompt.
        server.backend.user(10001).addProperty("match_times", 0);
        MatchFragment fragment = startScreen();
        fragment.ivMatch.performClick();
        advance(1000);
        // The prompt is kept in a field on the fragment; the second round below waits on this same
        // object showing again.
        await(() -> fragment.schoolAuthDialog != null && fragment.schoolAuthDialog.isShowing());
        SchoolAuthDialog prompt = fragment.schoolAuthDialog;
        // With no auth status, the auth button dismisses the prompt and starts SchoolAuthActivity.
        prompt.findViewById(R.id.tv_auth).performClick();
        assertFalse(prompt.isShowing());
        Intent next = shadowOf(fragment.requireActivity().getApplication()).getNextStartedActivity();
        assertEquals(SchoolAuthActivity.class.getName(), next.getComponent().getClassName());

        // Auth status 1 is set on the backend and FeatureFlags is refreshed from it; the test
        // waits for the new status before tapping match again.
        server.backend.user(10001).addProperty("school_auth_status", 1);
        FeatureFlags.refresh(null);
        await(() -> FeatureFlags.getAuthStatus() == 1);
        // Runs anything still posted from the first round before the second tap.
        advance(0);
        fragment.ivMatch.performClick();
        advance(1000);
        await(prompt::isShowing);
        prompt.findViewById(R.id.tv_auth).performClick();
        assertEquals("您上传的学校认证正在审核中，请耐心等待", ShadowToast.getTextOfLatestToast());
        // With status 1, the same button only shows the under-review toast. getNextStartedActivity
        // already took the first round's intent, so null here means no new start.
        assertEquals(null, shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void permissionDialogConfirmAsksForCameraAndMicrophone() throws Exception {
        // This test grants no permissions, so the screen shows the get-permission view.
        MatchFragment fragment = startScreen();
        assertEquals(View.VISIBLE, fragment.tvGetPermission.getVisibility());
        fragment.tvGetPermission.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AVChatPermissionDialog dialog = (AVChatPermissionDialog) fragment.getChildFragmentManager()
                .findFragmentByTag(AVChatPermissionDialog.class.getName());
        Dialog shown = dialog.getDialog();
        // Confirm closes the dialog and asks the activity for permissions. Robolectric records the
        // request, and the check needs both camera and microphone, in any order, with others
        // allowed.
        shown.findViewById(R.id.tv_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(shown.isShowing());
        String[] asked = shadowOf(fragment.requireActivity()).getLastRequestedPermission().requestedPermissions;
        assertTrue(Arrays.asList(asked).containsAll(
                Arrays.asList(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)));
    }
}
