package cn.lannenia.maybe.bean;

/** One uploaded medium of a trend: its url, its frame (cover) url and its type, "VIDEO" or "PICTURE". */
public class UploadResourceWrapper {
    public String url;
    public String frame_url;
    public String resource_type;
}
