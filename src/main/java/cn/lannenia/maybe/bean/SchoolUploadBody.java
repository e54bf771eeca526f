package cn.lannenia.maybe.bean;

import java.util.List;

/** The school verification request: the chosen school's id and the uploaded photos' URLs. */
public class SchoolUploadBody {
    public int college_id;
    public List<String> images;
}
