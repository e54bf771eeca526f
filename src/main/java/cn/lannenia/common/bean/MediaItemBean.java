package cn.lannenia.common.bean;

import java.io.Serializable;

/** One picture or video handed to the media viewer: its (cover) image url, its video url, and its type. */
public class MediaItemBean implements Serializable {
    public static final int TYPE_PICTURE = 1;
    public static final int TYPE_VIDEO = 2;

    public String url;
    public String videoUrl;
    public int type;
}
