/*
 * Drives SingleChatActivity under Robolectric against the stored conversation with im20001. open()
 * builds the activity with that account extra and waits until the stored messages are in the
 * adapter. row() forces a full layout of the list so every position has a bound view holder whose
 * visible texts can be read. The tests check how each message kind renders, which rows get time
 * labels, that a new message from the IM observer appears, how the CP gift row behaves when bound
 * again, back-key order, and an activity opened with no peer.
 */
package cn.lannenia.im.ui;

import static cn.honey.chat.BackendRule.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.animation.Animator;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.netease.nimlib.sdk.msg.MsgServiceObserve;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.honey.chat.R;
import core.lib.chat.ui.fragment.ChatFragmentFactory;

/** The one-to-one chat with Lily (IM account im20001), whose stored messages are in stubs/nim/history.json. */
@RunWith(RobolectricTestRunner.class)
public class SingleChatActivityTest {

    /**
     * The tests index rows 0 to 7, so open() waits until the adapter holds at least 8 items;
     * without this wait, row() could find no holder for a later position and throw.
     */
    private static SingleChatActivity open() throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SingleChatActivity.class)
                .putExtra(ChatFragmentFactory.EXTRA_ACCOUNT, "im20001");
        SingleChatActivity activity = Robolectric.buildActivity(SingleChatActivity.class, intent).setup().get();
        await(() -> list(activity).getAdapter().getItemCount() >= 8);
        return activity;
    }

    private static RecyclerView list(SingleChatActivity activity) {
        return activity.findViewById(R.id.rv_message_list);
    }

    /** The texts row position shows, joined by "|", after laying the whole list out. */
    private static String row(SingleChatActivity activity, int position) {
        RecyclerView rv = list(activity);
        // The exact 480 x 20000 measure lays out every stored row at once, so
        // findViewHolderForAdapterPosition returns a holder for any of them; a row placed below
        // 20000 px would give null here and throw.
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 20000);
        StringBuilder texts = new StringBuilder();
        collect(rv.findViewHolderForAdapterPosition(position).itemView, texts);
        return texts.toString();
    }

    private static void collect(View v, StringBuilder texts) {
        // A hidden view drops its whole subtree, so text in GONE or INVISIBLE views never reaches
        // the result. Each TextView adds its text and then a "|", which is why the tests match on
        // suffixes such as "...|".
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) texts.append(((TextView) v).getText()).append('|');
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), texts);
        }
    }

    private static boolean hasTimeLabel(SingleChatActivity activity, int position) {
        // row() is called only to lay the list out, so the holder exists before its tv_post_time
        // label is looked up.
        row(activity, position);
        TextView label = list(activity).findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tv_post_time);
        return label != null && label.getVisibility() == View.VISIBLE;
    }

    @Test
    public void storedMessagesShowEachKindWithTimeLabelsAndANewMessageAppears() throws Exception {
        SingleChatActivity activity = open();
        assertTrue(row(activity, 0).endsWith("你好呀，很高兴认识你|"));
        assertTrue(row(activity, 1).endsWith("你好，我也是|"));
        assertTrue(row(activity, 2).contains("视频通话 时长 02:15"));
        assertTrue(row(activity, 3).contains("对方未回复，10钻石已退回"));
        assertTrue(row(activity, 4).contains("玫瑰 x3"));
        assertTrue(row(activity, 5).contains("你们已经聊了很久，去视频吧"));
        assertTrue(row(activity, 6).contains("你们已成为好友"));
        assertTrue(row(activity, 7).contains("Lily 向你表白|愿意和我组成CP吗？|拒绝|接受|"));
        // A label on the first message, then on each one 30 minutes or more after the last labelled one.
        assertTrue(hasTimeLabel(activity, 0));
        assertFalse(hasTimeLabel(activity, 1));
        assertFalse(hasTimeLabel(activity, 3));
        assertTrue(hasTimeLabel(activity, 4));
        assertFalse(hasTimeLabel(activity, 5));
        assertTrue(hasTimeLabel(activity, 6));

        // The count is read before the two incoming messages. The message from im20002 belongs to
        // another chat and must add nothing, so the await expects exactly count + 1 rows, with the
        // new row at position count.
        int count = list(activity).getAdapter().getItemCount();
        MsgServiceObserve.INSTANCE.receiveFromPeer("im20002", "another chat");
        MsgServiceObserve.INSTANCE.receiveFromPeer("im20001", "在吗？");
        await(() -> list(activity).getAdapter().getItemCount() == count + 1);
        assertTrue(row(activity, count).endsWith("在吗？|"));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void theCpGiftPulsesOnceWhenItsRowIsBoundAgain() throws Exception {
        SingleChatActivity activity = open();
        // row() lays the list out so position 7 has a bound holder. The animator stored as the
        // gift view's tag under cp_gift_img is read before the second bind; after it, that
        // animator must be stopped and a new running one stored.
        row(activity, 7);
        RecyclerView.ViewHolder holder = list(activity).findViewHolderForAdapterPosition(7);
        View gift = holder.itemView.findViewById(R.id.cp_gift_img);
        Animator first = (Animator) gift.getTag(R.id.cp_gift_img);
        ((RecyclerView.Adapter<RecyclerView.ViewHolder>) list(activity).getAdapter()).onBindViewHolder(holder, 7);
        assertFalse(first.isRunning());
        assertTrue(((Animator) gift.getTag(R.id.cp_gift_img)).isRunning());
    }

    @Test
    public void backClosesTheInputFirstThenLeaves() throws Exception {
        SingleChatActivity activity = open();
        EditText input = activity.findViewById(R.id.et_chat_input);
        // While the input has focus, the first back press only clears that focus and keeps the
        // activity open; the second back press finishes it.
        input.requestFocus();
        activity.onBackPressed();
        assertFalse(input.hasFocus());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void withoutAPeerTheContainerStaysEmpty() {
        // Built without the account extra, the activity creates no chat fragment and adds no view
        // to its container.
        SingleChatActivity activity = Robolectric.buildActivity(SingleChatActivity.class).setup().get();
        assertNull(activity.getChatFragment());
        assertEquals(0, ((ViewGroup) activity.findViewById(R.id.container)).getChildCount());
    }
}
