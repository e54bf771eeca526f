package cn.lannenia.im.bean.keep;

/** The server's description of a one-to-one chat (ChatView.onChatInfo); the stranger chat reads none of it. */
public class SingleChatInfo {
}
