package cn.lannenia.maybe.bean;

/** One tile of the trend post grid: a chosen picture (url), a video (video_url, cover in url), or the add tile (item_type 1). */
public class TrendPostImageWrapper {
    public String url;
    public String video_url;
    public boolean is_video;
    public int item_type;
}
