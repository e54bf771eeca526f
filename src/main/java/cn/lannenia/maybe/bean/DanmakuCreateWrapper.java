/*
 * Pairs an int status and a desc string with a DanmakuConfigBean data payload.
 */
package cn.lannenia.maybe.bean;

public class DanmakuCreateWrapper {
    public DanmakuConfigBean data;
    public String desc;
    public int status;
}
