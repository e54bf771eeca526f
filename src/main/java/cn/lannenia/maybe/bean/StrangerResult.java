package cn.lannenia.maybe.bean;

/** The server's answer to a stranger-chat message: friend 1 when the two are friends now. */
public class StrangerResult {
    public int friend;
}
