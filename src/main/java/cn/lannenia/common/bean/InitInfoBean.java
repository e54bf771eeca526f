package cn.lannenia.common.bean;

import java.util.List;

/** The app's init config from the server: the match page's activity and the danmaku types one can send. */
public class InitInfoBean {
    public InitActivityBean activity;
    public List<BarrageType> barrage_types;

    /** A danmaku type tag: id and name. */
    public static class BarrageType {
        public int id;
        public String name;
    }
}
