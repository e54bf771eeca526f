package cn.lannenia.maybe.bean;

/** A user who invites to a video or audio date: who, where, the invitation text, and which call kinds are offered. */
public class VideoInviteUserBean {
    public long uid;
    public String type;
    public String avatar;
    public String nick;
    public String address;
    public String invite_content;
    public int age;
    public boolean isOnline;
    public boolean isAudio;
    public boolean isVideo;
}
