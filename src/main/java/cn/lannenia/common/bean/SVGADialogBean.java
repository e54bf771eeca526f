package cn.lannenia.common.bean;

/** A full-screen SVGA animation to play: its URL, and for an entry the user's wealth picture and nick. */
public class SVGADialogBean {
    public String url;
    public String wealth_pic;
    public String nick;

    public SVGADialogBean(String url) {
        this.url = url;
    }
}
