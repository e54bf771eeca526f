/*
 * Gathers the server endpoint paths as string constants, grouped by their first segment: snapshot,
 * upload, report, school, setting, back_pack, group, voice_room, stranger, sms, user, trend and
 * message. Each path begins with a slash and none ends with one, so each is joined to the base URL
 * as it stands.
 */
package app.api;

/** Paths of the backend endpoints, relative to HttpClient's base URL. */
public class ApiUrls {
    /**
     * These are compile-time constants, so Java copies each value into every class that uses it;
     * after a path changes, each user must be recompiled or it keeps the old string.
     */
    public static final String SNAP_SHOT_CHECK = "/snapshot/check";
    public static final String UPLOAD_IMAGE = "/upload";
    public static final String REPORT = "/report";
    public static final String SCHOOL_AUTH_URL = "/school/auth";
    public static final String SCHOOL_LIST_URL = "/school/list";
    public static final String NOTICE_SOUND_SWITCH = "/setting/notice_sound_switch";
    public static final String INNER_PUSH_SWITCH = "/setting/inner_push_switch";
    public static final String BACK_PACK_LIST = "/back_pack/list";
    public static final String BACK_PACK_USE = "/back_pack/use";
    public static final String GROUP_PROFILE = "/group/profile";
    public static final String GROUP_APPLY = "/group/apply";
    public static final String GROUP_APPLY_INVITE = "/group/apply_invite";
    public static final String GROUP_DISBAND = "/group/disband";
    public static final String GROUP_QUIT = "/group/quit";
    public static final String VOICE_ROOM_JOIN = "/voice_room/join";
    public static final String STRANGER_CHAT_SEND = "/stranger/send";
    public static final String STRANGER_CHAT_HISTORY = "/stranger/history";
    public static final String SEND_VERIFY_CODE = "/sms/send_code";
    public static final String BIND_PHONE = "/user/bind_phone";
    public static final String TREND_PUBLISH = "/trend/publish";
    /**
     * The voice_room group continues here from VOICE_ROOM_JOIN above; the seat and gift paths nest
     * a third segment, as in /voice_room/seat/apply.
     */
    public static final String VOICE_ROOM_INFO = "/voice_room/info";
    public static final String VOICE_ROOM_SEATS = "/voice_room/seats";
    public static final String VOICE_ROOM_SEAT_APPLY = "/voice_room/seat/apply";
    public static final String VOICE_ROOM_MESSAGE_SEND = "/voice_room/message/send";
    public static final String VOICE_ROOM_MESSAGES = "/voice_room/messages";
    public static final String VOICE_ROOM_GIFT_LIST = "/voice_room/gift/list";
    public static final String VOICE_ROOM_GIFT_SEND = "/voice_room/gift/send";
    public static final String VOICE_ROOM_COLLECT = "/voice_room/collect";
    public static final String VOICE_ROOM_HEART_RATE_SWITCH = "/voice_room/heart_rate/switch";
    public static final String VOICE_ROOM_EXIT = "/voice_room/exit";
    public static final String VOICE_ROOM_SEAT_LEAVE = "/voice_room/seat/leave";
    public static final String USER_CARD = "/user/card";
    /**
     * The two notice lists nest under /message and end in /list, while RECENT_CONTACTS sits
     * directly under /message.
     */
    public static final String SYSTEM_NOTICE_LIST = "/message/system_notice/list";
    public static final String INTERACTIVE_NOTICE_LIST = "/message/interactive/list";
    public static final String RECENT_CONTACTS = "/message/recent_contacts";
}
