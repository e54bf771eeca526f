package cn.lannenia.maybe.bean;

import java.util.List;

/** The body of a trend post: its text, whether it is paid (fee 1) or free (0), the poster's uid and the uploaded media. */
public class PostBody {
    public String content;
    public int fee;
    public long uid;
    public List<UploadResourceWrapper> resource_list;
}
