/*
 * Opens VoiceRoomActivity for room 9001 with audio recording permission granted and the session
 * loaded, then checks seats, chat, the seat-apply gate and sending a gift from the panel. setUp
 * waits for FeatureFlags to report uid 10001 before building the activity, and then for a known
 * chat line, so each test begins with the room's history shown. texts gathers all TextView text
 * under a view, laying out RecyclerViews first, and clickText clicks TextViews whose text matches
 * exactly; both walk the view tree recursively. tearDown leaves the room through the
 * VoiceRoomManager singleton while it still holds room info.
 */
package cn.lannenia.maybe.message.voiceroom;

import static cn.honey.chat.BackendRule.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.honey.chat.BackendRule;
import cn.honey.chat.R;
import core.module.app.account.FeatureFlags;
import core.module.app.message.voiceroom.VoiceRoomManager;

/** The voice room page for the stub backend's room 9001: seats and chat, sending, the seat gate, a gift. */
@RunWith(RobolectricTestRunner.class)
public class VoiceRoomTest {
    @Rule
    public final BackendRule server = new BackendRule();
    private VoiceRoomActivity activity;

    @Before
    public void setUp() throws Exception {
        // Granted before the activity is built, so the page starts with audio recording permission
        // already in place.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // refresh(null) starts loading the session; the wait that follows holds the test until the
        // signed-in uid 10001 is known.
        FeatureFlags.refresh(null);
        await(() -> FeatureFlags.getUid() == 10001L);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VoiceRoomActivity.class).putExtra("room_id", 9001L);
        activity = Robolectric.buildActivity(VoiceRoomActivity.class, intent).setup().get();
        // This chat line in the room's history marks the page as loaded before any test runs.
        await(() -> texts(activity.findViewById(R.id.rv_list)).contains("大家好"));
    }

    @After
    public void tearDown() {
        // Guarded because setUp may have failed before the activity was set, and a null
        // getCombineInfo means there is no room to leave.
        if (activity != null && VoiceRoomManager.instance().getCombineInfo() != null) VoiceRoomManager.instance().exitRoom(activity, false, false);
    }

    /** The texts shown under view (a list is laid out first). */
    static String texts(View view) {
        if (view instanceof RecyclerView) {
            // A RecyclerView only has child views for rows it has laid out, so it is measured at
            // 1080 wide and at most 1920 high, then laid out, before its children are read.
            view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
            view.layout(0, 0, 1080, view.getMeasuredHeight());
        }
        StringBuilder out = new StringBuilder();
        // Each text ends with a newline so neighbouring texts do not run together and produce
        // false matches in contains checks.
        if (view instanceof TextView) out.append(((TextView) view).getText()).append('\n');
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out.toString();
    }

    @Test
    public void showsSeatsAndChat() {
        RecyclerView seats = activity.findViewById(R.id.recyclerview_seat);
        // Eight seats are listed whether or not they are taken.
        assertEquals(8, seats.getAdapter().getItemCount());
        String shown = texts(seats);
        // The gathered text is the failure message, so a failing run shows what the seats actually
        // displayed.
        assertTrue(shown, shown.contains("Lily") && shown.contains("Anna") && shown.contains("3号麦"));
        assertEquals("周末聊聊", ((TextView) activity.findViewById(R.id.tv_chat_room_name)).getText().toString());
    }

    @Test
    public void sentMessageAppears() throws Exception {
        activity.findViewById(R.id.tv_bottom_message).performClick();
        // Idling runs the pending dialog-fragment transaction so findFragmentByTag can find the
        // input dialog.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog input = ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("MessageInputDialog")).getDialog();
        ((EditText) input.findViewById(R.id.et_message_input)).setText("晚上好");
        input.findViewById(R.id.tv_message_send).performClick();
        await(() -> texts(activity.findViewById(R.id.rv_list)).contains("晚上好"));
    }

    @Test
    public void seatApplyFollowsWealthGate() throws Exception {
        activity.findViewById(R.id.iv_bottom_seat_apply).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The toast names the wealth level the signed-in user lacks; no applicant may be recorded
        // either.
        assertEquals("财富等级达到Lv.3才能申请上麦", ShadowToast.getTextOfLatestToast());
        assertTrue(VoiceRoomManager.instance().getApplicants().isEmpty());
    }

    @Test
    public void giftShows() throws Exception {
        activity.findViewById(R.id.lottie_gift).performClick();
        // The gift panel is shown after the tap, not during it, so the test waits until the latest
        // dialog exists and is showing.
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog panel = ShadowDialog.getLatestDialog();
        clickText(panel.findViewById(R.id.ll_bottom_items), "送给 Anna 玫瑰(1)");
        await(() -> texts(activity.findViewById(R.id.rv_list)).contains("送给 Anna 玫瑰 x1"));
    }

    static void clickText(View view, String text) {
        // contentEquals compares against getText's CharSequence, which may be styled text rather
        // than a String. On a match the view is clicked and the search stops down that branch, but
        // sibling branches are still searched, so every matching view gets clicked.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            view.performClick();
            return;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) clickText(((ViewGroup) view).getChildAt(i), text);
        }
    }
}
