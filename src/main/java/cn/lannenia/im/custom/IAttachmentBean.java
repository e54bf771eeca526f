package cn.lannenia.im.custom;

/** The body of a custom IM message: its numeric view type, its message type name and its preview text. */
public interface IAttachmentBean {
    int getType();

    String getMsgType();

    String getDesc(boolean b);
}
