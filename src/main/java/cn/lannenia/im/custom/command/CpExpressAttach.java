package cn.lannenia.im.custom.command;

import cn.lannenia.im.custom.IAttachmentBean;

/**
 * A CP ("couple") express message: one user offers to become the other's CP with a gift. cp_msg_type is the stage
 * (WAIT_START: this user may express; WAIT_ACCEPT: the peer's answer is awaited; COMPLETE_CP: both are a CP), and
 * cp_express_local_status what this user already did (EXPRESSED, EXPRESS_ACCEPTED, EXPRESS_REFUSED).
 */
public class CpExpressAttach implements IAttachmentBean {
    public String title;
    public String content;
    public String cp_express_local_status;
    public String cp_msg_type;
    public String gift_icon;
    public String express_btn;
    public CpUser start_user;
    public CpUser accept_user;

    /** One side of the CP. */
    public static class CpUser {
        public String avatar;
    }

    @Override
    public String getMsgType() {
        return "CP_EXPRESS";
    }

    @Override
    public int getType() {
        return 78;
    }

    @Override
    public String getDesc(boolean sentByMe) {
        return "[CP表白]";
    }
}
