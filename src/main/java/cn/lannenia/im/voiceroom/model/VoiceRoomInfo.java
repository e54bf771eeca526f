package cn.lannenia.im.voiceroom.model;

/** What joining a voice room's audio and chat needs: the media room and its token, the chat room, the creator. */
public class VoiceRoomInfo {
    private String mediaRoomId;
    public long live_record_id;
    private String token;
    private String chatRoomId;
    private VoiceRoomUser creatorUser;
    public String name;

    public void setMediaRoomId(String mediaRoomId) {
        this.mediaRoomId = mediaRoomId;
    }

    public String getMediaRoomId() {
        return mediaRoomId;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setChatRoomId(String chatRoomId) {
        this.chatRoomId = chatRoomId;
    }

    public String getChatRoomId() {
        return chatRoomId;
    }

    public void setCreatorUser(VoiceRoomUser creatorUser) {
        this.creatorUser = creatorUser;
    }

    public String getName() {
        return name;
    }
}
