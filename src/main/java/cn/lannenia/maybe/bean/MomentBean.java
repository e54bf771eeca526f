/*
 * Plain data holder for one video moment: video, cover, size, id and time.
 */
package cn.lannenia.maybe.bean;

public class MomentBean {

    public int height;
    public String video;
    public int id;
    public long time;
    public String cover;
    public int width;
}
