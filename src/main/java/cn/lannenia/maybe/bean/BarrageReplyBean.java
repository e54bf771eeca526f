/*
 * Holds one reply record with public snake_case fields and exposes it through getters and setters,
 * serving as a UserProfileSource. Some getters return fixed values, and the UID and timestamp
 * accessors are derived from other fields.
 */
package cn.lannenia.maybe.bean;

import app.lib.base.UserProfileSource;

public class BarrageReplyBean implements UserProfileSource {
    public static final int TYPE_SEPARATOR = 1;
    public static final int TYPE_ITEM = 0;
    /**
     * Several string fields start as empty strings, but avatar, miss_type and the numeric fields
     * keep Java defaults: null or 0.
     */
    public String address = "";
    public int age;
    public String avatar;
    public long create_time;
    public long id;
    public int meeting;
    public String miss_type;
    public String nick_name = "";
    public long replier_uid;
    public String send_content = "";
    public int sex;
    public String reply_content = "";
    public long sender_uid;
    public String reply_type = "";
    public int vip;

    /**
     * Always returns TYPE_ITEM, whatever the field values are.
     */
    public int getType() {
        return TYPE_ITEM;
    }

    public String getAddress() {
        return this.address;
    }

    public int getAge() {
        return this.age;
    }

    @Override
    public String getAvatar() {
        return this.avatar;
    }

    /**
     * getCode always returns 0, and getNimId always returns an empty string.
     */
    public long getCode() {
        return 0;
    }

    public long getCreate_time() {
        return this.create_time;
    }

    public String getNimId() {
        return "";
    }

    public long getId() {
        return this.id;
    }

    public int getMeeting() {
        return this.meeting;
    }

    public String getMissType() {
        return this.miss_type;
    }

    @Override
    public String getNickName() {
        return this.nick_name;
    }

    public long getReplier_uid() {
        return this.replier_uid;
    }

    public String getSendContent() {
        return this.send_content;
    }

    public int getSex() {
        return this.sex;
    }

    public String getReply_content() {
        return this.reply_content;
    }

    public long getSenderUid() {
        return this.sender_uid;
    }

    public String getReplyType() {
        return this.reply_type;
    }

    /**
     * getTimestamp and setTimestamp read and write create_time, the same field as getCreate_time
     * and setCreate_time.
     */
    public long getTimestamp() {
        return this.create_time;
    }

    @Override
    public long getUid() {
        if (this.replier_uid != 0) {
            return this.replier_uid;
        }
        if (this.sender_uid != 0) {
            return this.sender_uid;
        }
        return 0;
    }

    @Override
    public boolean isVip() {
        return this.vip == 1;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setCreate_time(long createTime) {
        this.create_time = createTime;
    }

    /**
     * The int overload widens the value into the long id field.
     */
    public void setId(int id) {
        this.id = id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setMeeting(int meeting) {
        this.meeting = meeting;
    }

    public void setMissType(String missType) {
        this.miss_type = missType;
    }

    public void setNickName(String nickName) {
        this.nick_name = nickName;
    }

    public void setReplier_uid(long replierUid) {
        this.replier_uid = replierUid;
    }

    public void setReply_content(String replyContent) {
        this.reply_content = replyContent;
    }

    public void setSendContent(String sendContent) {
        this.send_content = sendContent;
    }

    public void setSenderUid(long senderUid) {
        this.sender_uid = senderUid;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setTimestamp(long timestamp) {
        this.create_time = timestamp;
    }
}
