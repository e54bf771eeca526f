package cn.lannenia.maybe.bean;

/** One video moment of a user: id, video URL and cover. */
public class LiveVideo {
    public int id;
    public String video;
    public String cover;
}
