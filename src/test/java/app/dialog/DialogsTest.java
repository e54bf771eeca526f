package app.dialog;

import static cn.honey.chat.BackendRule.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.call.CallStateListener;
import app.call.CallTipAnimator;
import cn.lannenia.im.custom.command.RechargeCouponAttachment;
import cn.lannenia.maybe.bean.VideoInviteUserBean;
import cn.lannenia.maybe.dialog.VideoAndAudioInviteListDialog;
import common.net.client.HttpClient;
import core.module.app.account.FeatureFlags;
import core.module.common.PrefsUtil;
import stubs.backend.StubBackend;

/** Each dialog shown through its own public call, in a plain activity: what it shows and what its buttons do. */
@RunWith(RobolectricTestRunner.class)
public class DialogsTest {
    /**
     * Takes the activity through create, start and resume so its content view exists for dialogs
     * and anchor views.
     */
    private static FragmentActivity host() {
        return Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    private static void idle() {
        // Runs only tasks already due; delayed ones wait for advance().
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void advance(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void callTipShowsBothUsersThenFloatsThePlusOne() throws Exception {
        // Port 0 lets the backend take a free port, and its URL is set as the HTTP client's
        // setting before the flags are refreshed.
        StubBackend backend = new StubBackend(0).start();
        System.setProperty(HttpClient.BASE_URL_SETTING, backend.baseUrl());
        FeatureFlags.refresh(null);
        // Waits until the refreshed flags carry the seed user's nickname, which the tip shows on
        // its left; the backend can stop once it is loaded.
        await(() -> "Me".equals(FeatureFlags.getNickname()));
        backend.stop();
        FragmentActivity activity = host();
        View anchor = new View(activity);
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(anchor, 100, 100);
        new CallTipAnimator(activity, anchor).showTip(2, "20", "Lily", "http://127.0.0.1/a.png");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Lily", text(dialog, cn.lannenia.maybe.R.id.tv_name_right));
        assertEquals("Me", text(dialog, cn.lannenia.maybe.R.id.tv_name_left));

        FrameLayout content = activity.findViewById(android.R.id.content);
        // After 3100 ms the dialog must be closed and the content must hold two children: the
        // anchor and one view the tip added.
        advance(2000 + 1000 + 100);
        assertFalse(dialog.isShowing());
        assertEquals(2, content.getChildCount());
        // After a further 4100 ms that added view is gone, leaving only the anchor.
        advance(1000 + 3000 + 100);
        assertEquals(1, content.getChildCount());
    }

    @Test
    public void addFriendTipShowsThePeerAndReportsEachButton() {
        FragmentActivity activity = host();
        List<String> heard = new ArrayList<>();
        // Records which callback each button reaches: onCallConnected with the target id, or
        // onHangUp.
        CallStateListener listener = new CallStateListener() {
            @Override
            public void onCallConnected(long targetId) {
                heard.add("add " + targetId);
            }

            @Override
            public void onHangUp() {
                heard.add("more");
            }
        };
        AddFriendTipDialog tip = AddFriendTipDialog.Companion.newInstance(activity.getSupportFragmentManager(),
                "", "Lily", 2, 20001L, listener);
        // The dialog's view exists only after the looper runs, so requireView() follows idle().
        idle();
        View root = tip.requireView();
        assertEquals("Lily", ((TextView) root.findViewById(cn.lannenia.maybe.R.id.tv_nick_name)).getText().toString());
        assertEquals("加好友", ((TextView) root.findViewById(cn.lannenia.maybe.R.id.tv_confirm)).getText().toString());
        root.findViewById(cn.lannenia.maybe.R.id.tv_confirm).performClick();
        idle();
        // Confirm also removes the fragment, not only reports the target id.
        assertFalse(tip.isAdded());

        // A second instance is needed because the first was removed by its confirm.
        AddFriendTipDialog again = AddFriendTipDialog.Companion.newInstance(activity.getSupportFragmentManager(),
                "", "Lily", 2, 20001L, listener);
        idle();
        again.requireView().findViewById(cn.lannenia.maybe.R.id.tv_cancel).performClick();
        idle();
        // The order proves confirm was heard before cancel, and the size that each click was heard
        // exactly once.
        assertEquals(List.of("add 20001", "more"), heard);
    }

    @Test
    public void freeUnlockShowsOnlyForAStoredGrantAndOnce() {
        FragmentActivity activity = host();
        new FreeUnlockDialog(activity).show();
        // Without a stored trial grant, show() opens no dialog at all.
        assertNull(ShadowDialog.getLatestDialog());

        PrefsUtil.putInt("vip_trial_days", 3);
        FreeUnlockDialog dialog = new FreeUnlockDialog(activity);
        dialog.show();
        assertTrue(dialog.isShowing());
        assertEquals("恭喜你获得\n3天“无限解锁”特权", text(dialog, cn.lannenia.maybe.R.id.tvTitle));
        // Showing consumes the grant by resetting the stored count to 0, which is why the next
        // dialog stays hidden.
        assertEquals(0, PrefsUtil.getInt("vip_trial_days"));
        dialog.findViewById(cn.lannenia.maybe.R.id.tvOk).performClick();
        assertFalse(dialog.isShowing());

        FreeUnlockDialog second = new FreeUnlockDialog(activity);
        second.show();
        // With the grant spent, a new instance stays hidden, so the dialog appears once per grant.
        assertFalse(second.isShowing());
    }

    @Test
    public void rechargeCouponShowsTheCouponAndConfirmFollowsItsLink() {
        FragmentActivity activity = host();
        RechargeCouponDialog none = new RechargeCouponDialog(activity);
        // A null coupon shows nothing.
        none.bind(null);
        assertFalse(none.isShowing());

        RechargeCouponAttachment coupon = new RechargeCouponAttachment();
        coupon.reward_money_tip = "30";
        coupon.reward_tip = "首充立减30元";
        coupon.schema_url = "https://example.com/recharge";
        RechargeCouponDialog dialog = new RechargeCouponDialog(activity);
        dialog.bind(coupon);
        assertTrue(dialog.isShowing());
        // The title wraps reward_money_tip with a currency sign and a suffix, while reward_tip is
        // shown unchanged.
        assertEquals("¥30元", text(dialog, cn.honey.chat.R.id.title_tv));
        assertEquals("首充立减30元", text(dialog, cn.honey.chat.R.id.tips_tv));
        dialog.findViewById(cn.honey.chat.R.id.confirm_tv).performClick();
        assertFalse(dialog.isShowing());
        // Confirm closes the dialog and starts an activity whose data is the coupon's schema_url.
        Intent opened = shadowOf(activity.getApplication()).getNextStartedActivity();
        assertEquals("https://example.com/recharge", opened.getDataString());

        RechargeCouponDialog closed = new RechargeCouponDialog(activity);
        closed.bind(coupon);
        closed.findViewById(cn.honey.chat.R.id.close_iv).performClick();
        assertFalse(closed.isShowing());
        // The earlier started intent was already taken from the queue, so null here means the
        // close icon started nothing.
        assertNull(shadowOf(activity.getApplication()).getNextStartedActivity());
    }

    @Test
    public void inviteListShowsRowsCallsBackAndEmptiesWhenReused() {
        FragmentActivity activity = host();
        VideoInviteUserBean lily = new VideoInviteUserBean();
        lily.uid = 20001L;
        lily.nick = "Lily";
        lily.age = 20;
        lily.address = "北京";
        lily.isOnline = true;
        lily.isVideo = true;
        lily.type = "VIDEO";
        List<String> heard = new ArrayList<>();
        VideoAndAudioInviteListDialog dialog = new VideoAndAudioInviteListDialog(activity);
        // The Kotlin callback must return Unit, so the Java lambda returns Unit.INSTANCE.
        dialog.showInvites(List.of(lily), (uid, type) -> {
            heard.add(uid + " " + type);
            return kotlin.Unit.INSTANCE;
        });
        idle();
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, dialog.getWindow().getAttributes().width);
        RecyclerView list = dialog.findViewById(cn.honey.chat.R.id.recyclerview);
        // Rows exist only after measure and layout, so a pass 1080 wide and up to 1920 high is
        // forced before row 0 is read.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 1920);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Lily", ((TextView) row.findViewById(cn.honey.chat.R.id.tv_name)).getText().toString());
        assertEquals("20岁", ((TextView) row.findViewById(cn.honey.chat.R.id.tv_age)).getText().toString());
        assertEquals("“和我来一场浪漫的约会吧~”",
                ((TextView) row.findViewById(cn.honey.chat.R.id.tv_message)).getText().toString());
        // Both the action icon and the row are clicked, yet the assertion below expects one
        // callback.
        row.findViewById(cn.honey.chat.R.id.iv_action).performClick();
        row.findViewById(cn.honey.chat.R.id.cs_root).performClick();
        assertEquals(List.of("20001 VIDEO"), heard);

        // Reusing the dialog with an empty list must show the empty view and empty the adapter
        // rather than keep Lily's row.
        dialog.showInvites(new ArrayList<>(), (uid, type) -> kotlin.Unit.INSTANCE);
        assertEquals(View.VISIBLE, dialog.findViewById(cn.honey.chat.R.id.emptyView).getVisibility());
        assertEquals(0, dialog.getAdapter().getItemCount());
        dialog.findViewById(cn.honey.chat.R.id.ivClose).performClick();
        assertFalse(dialog.isShowing());
    }
}
