package com.netease.nimlib.sdk.avchat.model;

/**
 * Stand-in for the NetEase AV SDK's call record (the SDK is not served and needs NetEase's servers): one call's id,
 * the peer's account and the extra text the caller sent with it.
 */
public class AVChatData {
    private final long chatId;
    private final String account;
    private final String extra;

    public AVChatData(long chatId, String account, String extra) {
        this.chatId = chatId;
        this.account = account;
        this.extra = extra;
    }

    public long getChatId() {
        return chatId;
    }

    public String getAccount() {
        return account;
    }

    public String getExtra() {
        return extra;
    }
}
