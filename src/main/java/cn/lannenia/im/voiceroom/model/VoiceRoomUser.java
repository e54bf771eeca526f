package cn.lannenia.im.voiceroom.model;

/** A user in a voice room: uid, IM account, nick, avatar, avatar decoration and sex. */
public class VoiceRoomUser {
    public long uid;
    public String accid;
    public String nick;
    public String avatar;
    public String avatar_dress;
    public int sex;

    public VoiceRoomUser(long uid, String accid, String nick, String avatar, String avatar_dress, int sex) {
        this.uid = uid;
        this.accid = accid;
        this.nick = nick;
        this.avatar = avatar;
        this.avatar_dress = avatar_dress;
        this.sex = sex;
    }
}
