package app.core.main.module.group.view;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;

import java.util.List;

import cn.lannenia.maybe.bean.VoiceRoomListBean;
import cn.lannenia.maybe.message.group.bean.GroupMemberBean;
import cn.lannenia.maybe.message.group.bean.GroupReputationBean;
import cn.lannenia.maybe.message.group.bean.GroupTagBean;
import cn.lannenia.maybe.message.group.bean.GroupWealthBean;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** The group ("family") profile page as GroupProfilePresenter drives it. */
public interface GroupProfileView {
    /** The host whose lifecycle the page's requests follow. */
    LifecycleOwner getViewLifecycleOwner();

    FragmentActivity getActivity();

    void beginLoad();

    void showLoading();

    void showContent();

    /** A message for the user; a load error also shows the page's error view. */
    void showMessage(String message);

    void showToast(String message);

    void finishPage();

    void showGroupInfo(String cover, String groupName, String groupId, String declaration, String memberCount);

    void showReputation(GroupReputationBean reputation, GroupWealthBean wealth);

    void showTags(List<GroupTagBean> tags);

    void showMembers(boolean show, List<GroupMemberBean> members);

    void showVoiceRooms(boolean show, List<VoiceRoomListBean> rooms);

    void showGroupData(boolean showEdit, boolean showData, String groupDataScheme);

    void showMuteSetting(boolean show, boolean muted);

    /** The disband (owner) or leave (member) entry; confirmCallBack runs the action once the user confirms. */
    void showDisband(boolean show, boolean isPresidentOrTransfer, Function0<Unit> confirmCallBack);

    void showBottomAction(boolean show, String text, boolean isPrimary);

    void setBottomActionState(boolean isLoading, String btnText);
}
