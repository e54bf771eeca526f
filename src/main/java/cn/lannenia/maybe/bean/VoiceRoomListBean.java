package cn.lannenia.maybe.bean;

/** A voice room in a list: id, cover, name and the heat label. */
public class VoiceRoomListBean {
    public long voice_room_id;
    public String cover;
    public String name;
    public String heat_show;
}
