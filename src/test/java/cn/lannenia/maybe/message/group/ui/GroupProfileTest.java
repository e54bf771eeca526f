/*
 * Drives GroupProfileFragment inside a bare FragmentActivity through Robolectric, against the
 * backend that BackendRule supplies, and checks what a member, an owner and an outsider see and
 * can do. Every test starts with open, which hosts the fragment with the group and inviter ids and
 * waits until the group name is filled in or the activity is finishing. Results are read from
 * views, toasts, the latest dialog and the IM team service, and also from the backend's own
 * /group/profile answer through profileOnBackend. The shared activity field lets tests wait on
 * isFinishing after a quit, a join or a missing group.
 */
package cn.lannenia.maybe.message.group.ui;

import static cn.honey.chat.BackendRule.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.hwangjr.rxbus.RxBus;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.constant.TeamMessageNotifyTypeEnum;
import com.netease.nimlib.sdk.team.model.Team;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.honey.chat.BackendRule;
import cn.honey.chat.R;
import app.core.main.event.ProfileUpdateEvent;
import cn.lannenia.maybe.message.group.bean.PostGroupBody;
import common.net.client.HttpClient;

/**
 * The group profile as a plain FragmentActivity hosts it with "group_id" (and "GROUP_INVITE_UID"): load, mute,
 * leave and apply against the stand-in backend and the IM stand-in's teams. The signed-in user is uid 10001: a
 * MEMBER of 501, the OWNER of 502 and not in 503.
 */
@RunWith(RobolectricTestRunner.class)
public class GroupProfileTest {
    @Rule
    public final BackendRule server = new BackendRule();
    /**
     * Reassigned by each open call, so after two opens in one test it refers to the second
     * activity.
     */
    private FragmentActivity activity;

    /**
     * Returns the fragment's root view; every test except the invitation one passes 0 as
     * inviteUid.
     */
    private View open(long groupId, long inviteUid) throws Exception {
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        GroupProfileFragment fragment = new GroupProfileFragment();
        Bundle args = new Bundle();
        args.putLong("group_id", groupId);
        args.putLong("GROUP_INVITE_UID", inviteUid);
        fragment.setArguments(args);
        // commitNow rather than commit: requireView on the next line needs the fragment's view to
        // exist already.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        View root = fragment.requireView();
        // The second condition lets open return when loading ends by closing the page, as for
        // group 999, instead of waiting on a name that never comes.
        await(() -> text(root, R.id.tv_group_name).length() > 0 || activity.isFinishing());
        return root;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static boolean shown(View root, int id) {
        return root.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /**
     * Queries the backend directly, bypassing the fragment, so tests check what the server stored
     * rather than what the screen shows; member_type and button_status are read from the
     * response's data object.
     */
    private static JsonObject profileOnBackend(long groupId) throws Exception {
        return JsonParser.parseString(HttpClient.getInstance().post("/group/profile", "{\"group_id\":" + groupId + "}"))
                .getAsJsonObject();
    }

    @Test
    public void loadShowsTheGroupForAMember() throws Exception {
        View root = open(501, 0);
        assertEquals("周末徒步家族", text(root, R.id.tv_group_name));
        assertEquals("家族ID:501", text(root, R.id.tv_group_id));
        assertEquals("3人", text(root, R.id.tv_group_member_count));
        // One child view per tag of group 501, so two tags give two children.
        assertEquals(2, ((android.view.ViewGroup) root.findViewById(R.id.ll_group_tags)).getChildCount());
        assertEquals(3, ((RecyclerView) root.findViewById(R.id.rv_group_member)).getAdapter().getItemCount());
        assertTrue(shown(root, R.id.cs_group_voice_room));
        assertTrue(shown(root, R.id.ll_group_mute_message));
        assertEquals("1260 / 2000", text(root, R.id.tv_reputation_progress));
        assertEquals("退出家族", text(root, R.id.tv_group_disband));
        assertEquals("邀请", text(root, R.id.tv_bottom_action));
        assertFalse(shown(root, R.id.tv_group_info_edit));
        assertFalse(shown(root, R.id.loading_view));
    }

    @Test
    public void muteSwitchMutesTheTeam() throws Exception {
        View root = open(501, 0);
        Switch mute = root.findViewById(R.id.switcher_mute_message);
        // The switch acts on the team that queryTeamBlock returns for "team501", so the test waits
        // until that team exists before clicking.
        await(() -> NIMClient.getService(TeamService.class).queryTeamBlock("team501") != null);
        mute.performClick();
        await(() -> NIMClient.getService(TeamService.class).queryTeamBlock("team501").getMessageNotifyType()
                == TeamMessageNotifyTypeEnum.Mute);
        assertTrue(mute.isChecked());

        mute.performClick();
        // The Team object is fetched once and then polled, so the await depends on that same
        // object showing the new notify type.
        Team team = NIMClient.getService(TeamService.class).queryTeamBlock("team501");
        await(() -> team.getMessageNotifyType() == TeamMessageNotifyTypeEnum.All);
        assertFalse(mute.isChecked());
    }

    @Test
    public void leaveAfterConfirmQuitsTheGroup() throws Exception {
        View root = open(501, 0);
        root.findViewById(R.id.tv_group_disband).performClick();
        // In this confirm dialog the tv_cancel view carries the confirm label and performs the
        // quit, while tv_confirm keeps the user in the group, as thinkAgainKeepsTheGroup shows.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("确认退出", ((TextView) dialog.findViewById(R.id.tv_cancel)).getText().toString());
        dialog.findViewById(R.id.tv_cancel).performClick();
        await(activity::isFinishing);
        assertEquals("已成功退出家族", ShadowToast.getTextOfLatestToast());
        // After quitting, the profile data has no member_type key at all, rather than an empty
        // one.
        assertFalse(profileOnBackend(501).getAsJsonObject("data").has("member_type"));
    }

    @Test
    public void thinkAgainKeepsTheGroup() throws Exception {
        View root = open(501, 0);
        root.findViewById(R.id.tv_group_disband).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        // Nothing signals that no quit happened, so the test sleeps to let any background request
        // finish, then drains the main looper before checking that the page stayed open.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.isFinishing());
        assertEquals("MEMBER", profileOnBackend(501).getAsJsonObject("data").get("member_type").getAsString());
    }

    @Test
    public void rolesDecideTheActions() throws Exception {
        View owner = open(502, 0);
        assertEquals("解散家族", text(owner, R.id.tv_group_disband));
        assertTrue(shown(owner, R.id.tv_group_info_edit));
        assertTrue(shown(owner, R.id.tv_group_data));

        // A second open in the same test; from here on the activity field refers to the page for
        // group 503.
        View stranger = open(503, 0);
        assertFalse(shown(stranger, R.id.tv_group_disband));
        assertFalse(shown(stranger, R.id.ll_group_mute_message));
        assertEquals("加入家族", text(stranger, R.id.tv_bottom_action));
    }

    @Test
    public void anEditedDeclarationShowsTheSignLine() throws Exception {
        View root = open(502, 0);
        // The owner's group starts without a declaration, so the sign line is hidden until an
        // update arrives.
        assertFalse(shown(root, R.id.tv_group_sign));
        PostGroupBody edited = new PostGroupBody();
        edited.group_id = 502;
        edited.name = "吉他同好会";
        edited.declaration = "每周三晚上合奏";
        edited.cover = "";
        // The test's only action is posting the event on the default RxBus; the sign line has to
        // appear from that alone.
        RxBus.get().post(new ProfileUpdateEvent(edited));
        await(() -> shown(root, R.id.tv_group_sign));
        assertEquals("每周三晚上合奏", text(root, R.id.tv_group_sign));
    }

    @Test
    public void applyAsksToJoin() throws Exception {
        View root = open(503, 0);
        root.findViewById(R.id.tv_bottom_action).performClick();
        await(() -> "已申请".equals(text(root, R.id.tv_bottom_action)));
        assertEquals("申请成功", ShadowToast.getTextOfLatestToast());
        // button_status 2 is the value the backend holds for this user once the apply has gone
        // through.
        assertEquals(2, profileOnBackend(503).getAsJsonObject("data").get("button_status").getAsInt());
    }

    @Test
    public void invitationFromAMemberJoinsAtOnce() throws Exception {
        // With inviter 20002, the bottom action joins at once instead of applying, and the page
        // then closes.
        open(503, 20002);
        // open's return value is not kept here, so the fragment's view is looked up again through
        // the fragment manager.
        activity.getSupportFragmentManager().getFragments().get(0).requireView()
                .findViewById(R.id.tv_bottom_action).performClick();
        await(activity::isFinishing);
        assertEquals("MEMBER", profileOnBackend(503).getAsJsonObject("data").get("member_type").getAsString());
    }

    @Test
    public void missingGroupSaysSoAndCloses() throws Exception {
        // open still returns here because its wait also accepts a finishing activity.
        open(999, 0);
        await(activity::isFinishing);
        assertEquals("群不存在", ShadowToast.getTextOfLatestToast());
    }
}
