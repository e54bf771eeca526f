package com.netease.nimlib.sdk.msg.model;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import java.util.Map;

/** Stand-in for the NetEase IM SDK's message (the SDK is not served): a text or custom message to one session. */
public class IMMessage {
    private final String sessionId;
    private final SessionTypeEnum sessionType;
    private final String content;
    private final MsgAttachment attachment;
    private final long time = System.currentTimeMillis();
    private Map<String, Object> localExtension;

    public IMMessage(String sessionId, SessionTypeEnum sessionType, String content, MsgAttachment attachment) {
        this.sessionId = sessionId;
        this.sessionType = sessionType;
        this.content = content;
        this.attachment = attachment;
    }

    public String getSessionId() {
        return sessionId;
    }

    public SessionTypeEnum getSessionType() {
        return sessionType;
    }

    public String getContent() {
        return content;
    }

    public MsgAttachment getAttachment() {
        return attachment;
    }

    public long getTime() {
        return time;
    }

    public Map<String, Object> getLocalExtension() {
        return localExtension;
    }

    public void setLocalExtension(Map<String, Object> localExtension) {
        this.localExtension = localExtension;
    }
}
