package com.netease.nimlib.sdk.msg.model;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the NetEase IM SDK's message (the SDK is not served): a text or custom message to one session, with
 * its own uuid, its time, its direction (Out: this user wrote it; In: the peer did) and its writer's account.
 */
public class IMMessage {
    private final String sessionId;
    private final SessionTypeEnum sessionType;
    private String content;
    private final MsgAttachment attachment;
    private final long time;
    private final String uuid = UUID.randomUUID().toString();
    private MsgDirectionEnum direct = MsgDirectionEnum.Out;
    private String fromAccount;
    private Map<String, Object> localExtension;
    private MsgTypeEnum msgType;

    public IMMessage(String sessionId, SessionTypeEnum sessionType, String content, MsgAttachment attachment) {
        this(sessionId, sessionType, content, attachment, System.currentTimeMillis());
    }

    /** A message written at time (ms), e.g. one kept on the server. */
    public IMMessage(String sessionId, SessionTypeEnum sessionType, String content, MsgAttachment attachment,
            long time) {
        this.sessionId = sessionId;
        this.sessionType = sessionType;
        this.content = content;
        this.attachment = attachment;
        this.time = time;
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

    public String getUuid() {
        return uuid;
    }

    /** text for a plain message, custom for one with an attachment, tip for a tip (MessageBuilder.createTipMessage). */
    public MsgTypeEnum getMsgType() {
        if (msgType != null) return msgType;
        return attachment == null ? MsgTypeEnum.text : MsgTypeEnum.custom;
    }

    public void setMsgType(MsgTypeEnum msgType) {
        this.msgType = msgType;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public MsgDirectionEnum getDirect() {
        return direct;
    }

    public void setDirect(MsgDirectionEnum direct) {
        this.direct = direct;
    }

    public String getFromAccount() {
        return fromAccount;
    }

    public void setFromAccount(String fromAccount) {
        this.fromAccount = fromAccount;
    }
}
