package cn.lannenia.maybe.bean;

/** An ad in a banner: its image, id and the link it opens. */
public class BannerBean {
    public String image;
    public long id;
    public String link;
}
