/*
 * Describes one danmaku entry, whose style holds one of the TYPE_* codes, with its content, owner,
 * time and optional image and link.
 */
package cn.lannenia.maybe.bean;

public class DanmakuEntity {
    public final static int TYPE_NORMAL = 1;
    public final static int TYPE_GUIDE = 2;
    public final static int TYPE_EDIT = 3;
    public final static int TYPE_ad = 4;
    public final static int TYPE_VIP = 5;
    public static final int TYPE_VIDEO = 6;//视频弹幕
    /**
     * Content starts as an empty string, while image and link start as null.
     */
    public String content = "";
    public long create_time;
    public long id;
    public int style;// 弹幕样式，取值对应TYPE_*常量
    public long uid;
    public String image;
    public String link;

    /**
     * Whether the style is TYPE_VIP.
     */
    public boolean isVip() {
        return style == TYPE_VIP;
    }
}
