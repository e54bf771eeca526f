package cn.lannenia.im.custom;

/** A custom IM message's content: its message type name, its numeric type and the text shown for it in lists. */
public interface IAttachmentBean {
    String getMsgType();

    int getType();

    String getDesc(boolean sentByMe);
}
