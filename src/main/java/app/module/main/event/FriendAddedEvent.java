package app.module.main.event;

/** Posted when the call partner has become a friend: their sex, avatar and nick name. */
public class FriendAddedEvent {
    public int sex;
    public String avatar;
    public String nick;

    public FriendAddedEvent(int sex, String avatar, String nick) {
        this.sex = sex;
        this.avatar = avatar;
        this.nick = nick;
    }
}
