/*
 * Carries the video-match auto-join command, type 71 with key VIDEO_MATCH_AUTO_JOIN, as public
 * fields: match and success types, the call info bean and an expiry time. getDesc returns an empty
 * summary for either sender.
 */
package cn.lannenia.im.custom.command;

import cn.lannenia.im.bean.keep.AVChatInfoBean;
import cn.lannenia.im.custom.IAttachmentBean;

/**
 * 视频匹配自动加入消息
 */

public class VideoMatchAutoJoinAttachment implements IAttachmentBean{

    @Override
    public String getMsgType() {
        return "VIDEO_MATCH_AUTO_JOIN";
    }

    @Override
    public int getType() {
        return 71;
    }

    @Override
    public String getDesc(boolean sentByMe) {
        return "";
    }

    /**
     * 匹配类型
     */
    public String match_type;

    /**
     * 成功类型
     */
    public String success_type;

    /**
     * 视频通话信息
     */
    public AVChatInfoBean video_info;

    /**
     * 消息过期时间
     */
    public long msg_expire_time;
}
