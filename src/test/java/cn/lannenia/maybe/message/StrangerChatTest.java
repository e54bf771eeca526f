/*
 * Opens StrangerChatActivity with a peer's uid, IM account and nick in the intent, then works its
 * StrangerChatFragment. The test types and sends through the message field, reads rows from the
 * RecyclerView, and confirms stored messages by posting to the backend's history path. A post made
 * with uid 20001 speaks as Lily. MsgServiceObserve.INSTANCE.receiveFromPeer delivers IM messages
 * to the open chat. The seeded history differs by peer, so open waits for the expected row count
 * before a test goes on.
 */
package cn.lannenia.maybe.message;

import static cn.honey.chat.BackendRule.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.netease.nimlib.sdk.msg.MsgServiceObserve;

import java.util.Collections;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import cn.honey.chat.BackendRule;
import cn.honey.chat.R;
import common.net.client.HttpClient;

/** Stranger chat as StrangerChatActivity hosts it: history, send, friend mode, incoming IM messages, video refusal. */
@RunWith(RobolectricTestRunner.class)
public class StrangerChatTest {
    @Rule
    public final BackendRule server = new BackendRule();

    /** The chat with uid (IM account "im" + uid), its seeded history (2 texts with Lily, none with Anna) shown. */
    private StrangerChatFragment open(long uid, int historySize) throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StrangerChatActivity.class)
                .putExtra("PARAMS_UID", uid).putExtra("PARAMS_IM_ID", "im" + uid).putExtra("PARAMS_NICK_NAME", "x");
        StrangerChatActivity activity = Robolectric.buildActivity(StrangerChatActivity.class, intent).setup().get();
        // Waits for the history load, so rows exist before the test looks at them.
        await(() -> activity.fragment.getData().size() == historySize);
        return activity.fragment;
    }

    private static void send(StrangerChatFragment f, String text) {
        f.mEtMessage.setText(text);
        // Idled after setting the text, so work posted by the change runs before the send button
        // is tapped, and idled again so the send's posted work runs.
        shadowOf(Looper.getMainLooper()).idle();
        f.mTvSend.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The time label of row position, or null when it is hidden. */
    private static String timeLabel(StrangerChatFragment f, int position) {
        RecyclerView rv = f.getView().findViewById(R.id.recycler_view);
        // The list is measured and laid out by hand at 480 by 4000 px, so view holders exist for
        // the few rows these tests read; without a layout, findViewHolderForAdapterPosition
        // returns null.
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 4000);
        TextView label = rv.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tv_post_time);
        return label.getVisibility() == View.VISIBLE ? label.getText().toString() : null;
    }

    private String history() throws Exception {
        // Reads the stored conversation with 20001 straight from the backend, to confirm a send
        // reached the server and not just the list.
        return HttpClient.getInstance().post("/stranger/history", "{\"stranger_uid\":20001}");
    }

    @Test
    public void sendShowsTheTextAndFriendAnswerSwitchesToFriendMode() throws Exception {
        StrangerChatFragment f = open(20001, 2);
        StrangerChatActivity activity = (StrangerChatActivity) f.getActivity();

        // Once the send completes, the row count goes from 2 to 3, the field is cleared and the
        // send button is enabled again.
        send(f, "  你好[微笑] ");
        await(() -> f.getData().size() == 3);
        assertTrue(history().contains("你好[微笑]"));
        assertTrue(f.mTvSend.isEnabled());
        assertEquals("", f.mEtMessage.getText().toString());
        assertFalse(activity.friend);

        // Lily answers from her side; now both have written, so the server makes them friends.
        HttpClient.getInstance().post("/stranger/send", "{\"stranger_uid\":10001,\"content\":\"hi\"}",
                Collections.singletonMap("uid", 20001));
        // Lily has just written as 20001, so this second message is the one after which both sides
        // have written.
        send(f, "在干嘛");
        await(() -> activity.friend);
        assertEquals(activity.getString(R.string.stranger_chat_friend), activity.tvFriendState.getText().toString());
        assertTrue(history().contains("在干嘛"));
        // Still 3 rows: the message sent as friends is stored on the server, but the test expects
        // no new row in this list.
        assertEquals(3, f.getData().size());
    }

    @Test
    public void incomingMessageOfThisPeerAppearsWithoutTimeLabelWithinHalfAnHour() throws Exception {
        StrangerChatFragment f = open(20001, 2);
        assertTrue(timeLabel(f, 0) != null && timeLabel(f, 1) != null);

        // A message from another account must not reach this chat. Only im20001's message raises
        // the count to 3, and the idle plus the second count check catch any late extra row.
        MsgServiceObserve.INSTANCE.receiveFromPeer("im20002", "not for this chat");
        MsgServiceObserve.INSTANCE.receiveFromPeer("im20001", "晚上好");
        await(() -> f.getData().size() == 3);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, f.getData().size());
        RecyclerView rv = f.getView().findViewById(R.id.recycler_view);
        // The new row shows no time label because it comes within half an hour of the one before;
        // both seeded rows show theirs.
        assertEquals(null, timeLabel(f, 2));
        TextView text = rv.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.tv_content);
        assertEquals("晚上好", text.getText().toString());
    }

    @Test
    public void videoIsRefusedAndAFailedSendKeepsTheText() throws Exception {
        // Uid 99999 has no seeded history and is not a friend, so the list starts empty.
        StrangerChatFragment f = open(99999, 0);
        f.getView().findViewById(R.id.iv_video).performClick();
        assertEquals("成为好友才可以拨打视频电话哦", ShadowToast.getTextOfLatestToast());

        shadowOf(Looper.getMainLooper()).idle();
        // The send to this peer fails. The text stays in the field and no row is added; the send
        // button turning enabled again is the sign the attempt is over.
        send(f, "hello");
        await(f.mTvSend::isEnabled);
        assertEquals("hello", f.mEtMessage.getText().toString());
        assertEquals(0, f.getData().size());
    }
}
