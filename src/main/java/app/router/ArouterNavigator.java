package app.router;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

import cn.lannenia.maybe.MainApplication;
import cn.lannenia.maybe.WebViewActivity;
import cn.lannenia.maybe.bean.VoiceRoomCombineInfo;
import cn.lannenia.maybe.message.group.bean.PostGroupBody;
import util.route.RouteParams;

/**
 * The app's navigator: starts the activity of a route path (the ARouter @Route paths) by an explicit intent, since
 * ARouter's runtime can't find routes outside an installed APK. A path whose activity is not in the build does
 * nothing but say so in the log.
 */
public class ArouterNavigator {
    private static final String TAG = "ArouterNavigator";

    public static final String GROUP_MEMBER_LIST = "/group/member_list";
    public static final String GROUP_EDIT = "/group/edit";
    public static final String GROUP_CHAT = "/chat/group";
    public static final String VOICE_ROOM = "/chat/voice_room";

    private static final Map<String, String> ROUTES = new HashMap<>();

    static {
        ROUTES.put("/main/main", "cn.lannenia.maybe.main.MainActivity");
        ROUTES.put(VOICE_ROOM, "cn.lannenia.maybe.message.voiceroom.VoiceRoomActivity");
        ROUTES.put("/message/system_notice", "cn.lannenia.maybe.message.ui.SystemMessageActivity");
        ROUTES.put("/message/interactive/list", "cn.lannenia.maybe.message.ui.InteractiveListActivity");
        ROUTES.put("/message/recent_person", "cn.lannenia.maybe.message.ui.RecentPersonListActivity");
    }

    /** Decides whether the caller already handled a voice-room entry (true) or the room's page must open. */
    public interface Callback {
        boolean execute();
    }

    public static void navigate(String path, RouteParams params) {
        start(path, params == null ? new Bundle() : params.getExtras());
    }

    public static void openMemberList(long groupId, String memberType) {
        Bundle extras = new Bundle();
        extras.putLong("group_id", groupId);
        extras.putString("member_type", memberType);
        start(GROUP_MEMBER_LIST, extras);
    }

    public static void openGroupEdit(PostGroupBody group) {
        Bundle extras = new Bundle();
        extras.putLong("group_id", group.group_id);
        extras.putString("name", group.name);
        extras.putString("declaration", group.declaration);
        extras.putString("cover", group.cover);
        start(GROUP_EDIT, extras);
    }

    public static void openGroupChat(long groupId) {
        Bundle extras = new Bundle();
        extras.putLong("group_id", groupId);
        start(GROUP_CHAT, extras);
    }

    public static void enterGroupChat(long groupId, String groupName, String imId) {
        Bundle extras = new Bundle();
        extras.putLong("group_id", groupId);
        extras.putString("group_name", groupName);
        extras.putString("im_id", imId);
        start(GROUP_CHAT, extras);
    }

    /**
     * Opens the voice room that a join answered with, unless callback says it was handled already (the user is in
     * that room). source is the uid the entry came from, 0 for none.
     */
    public static void navigateVoiceRoom(VoiceRoomCombineInfo info, long source, Callback callback) {
        if (callback != null && callback.execute()) {
            return;
        }
        Bundle extras = new Bundle();
        extras.putLong("room_id", info == null || info.voice_room == null ? -1L : info.voice_room.voice_room_id);
        extras.putLong("source", source);
        start(VOICE_ROOM, extras);
    }

    /** Opens a link: a route path, or a web address in the app's web page. */
    public static void openScheme(String scheme) {
        if (scheme == null || scheme.isEmpty()) {
            return;
        }
        if (scheme.startsWith("/")) {
            start(scheme, new Bundle());
            return;
        }
        if (scheme.startsWith("http://") || scheme.startsWith("https://")) {
            WebViewActivity.start(MainApplication.getContext(), scheme);
            return;
        }
        Log.i(TAG, "no activity for " + scheme);
    }

    private static void start(String path, Bundle extras) {
        String activityClassName = ROUTES.get(path);
        try {
            if (activityClassName == null) {
                throw new ClassNotFoundException(path);
            }
            Context context = MainApplication.getContext();
            Intent intent = new Intent(context, Class.forName(activityClassName)).putExtras(extras)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (ClassNotFoundException e) {
            Log.i(TAG, "no activity in the build for route " + path + " " + extras);
        }
    }
}
