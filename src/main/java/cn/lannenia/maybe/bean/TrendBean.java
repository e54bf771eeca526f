package cn.lannenia.maybe.bean;

import java.util.List;

/** A published trend as the server keeps it. */
public class TrendBean {
    public long trend_id;
    public long uid;
    public String content;
    public int fee;
    public List<UploadResourceWrapper> resource_list;
}
