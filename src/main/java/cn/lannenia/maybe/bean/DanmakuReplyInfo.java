package cn.lannenia.maybe.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DanmakuReplyInfo {

    @Expose
    public DanmakuReplyBean reply;

    @SerializedName("unread_num")
    public int unreadNum;

    /**
     * @return The reply
     */
    public DanmakuReplyBean getReply() {
        return reply;
    }

    /**
     * @param reply The reply
     */
    public void setReply(DanmakuReplyBean reply) {
        this.reply = reply;
    }

    /**
     * @return The unreadNum
     */
    public int getUnreadNum() {
        return unreadNum;
    }

    /**
     * @param unreadNum The unread_num
     */
    public void setUnreadNum(int unreadNum) {
        this.unreadNum = unreadNum;
    }
}
