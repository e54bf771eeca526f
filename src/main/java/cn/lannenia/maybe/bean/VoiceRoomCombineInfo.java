package cn.lannenia.maybe.bean;

/** The answer to joining a voice room: the room entered. */
public class VoiceRoomCombineInfo {
    public VoiceRoomListBean voice_room;
}
