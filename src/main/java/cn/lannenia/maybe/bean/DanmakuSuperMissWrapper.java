/*
 * Pairs an int status and a desc string with a DanmakuMissResult data payload.
 */
package cn.lannenia.maybe.bean;

public class DanmakuSuperMissWrapper {
    public DanmakuMissResult data;
    public String desc;
    public int status;
}
