package app.core.main.message.bean;

/** One interactive notice: what another user (uid, nick_name, avatar) did towards the user, and when (ms). */
public class InteractiveNotice {
    public long id;
    public long uid;
    public String nick_name;
    public String avatar;
    public String content;
    public long create_time;
}
