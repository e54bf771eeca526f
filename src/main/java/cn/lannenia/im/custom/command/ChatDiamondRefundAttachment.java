/*
 * Describes the refund notice command, type 21 with key CHAT_DIAMOND_REFUND; getDesc labels it as
 * a gold-coin or diamond refund depending on SwitchConfig.useGoldCoin(), and the male and female
 * texts start as empty strings.
 */
package cn.lannenia.im.custom.command;

import core.lib.common.SwitchConfig;

import cn.lannenia.im.custom.IAttachmentBean;

/**
 * 钻石/金币退回消息
 */

public class ChatDiamondRefundAttachment implements IAttachmentBean {

    @Override
    public String getMsgType() {
        return "CHAT_DIAMOND_REFUND";
    }

    @Override
    public int getType() {
        return 21;
    }

    @Override
    public String getDesc(boolean sentByMe) {
        return SwitchConfig.useGoldCoin() ? "[金币退回]" : "[钻石退回]";
    }

    public String male_text = "";
    public String female_text = "";

    public String getFemale_text() {
        return female_text;
    }

    public String getMale_text() {
        return male_text;
    }

}
