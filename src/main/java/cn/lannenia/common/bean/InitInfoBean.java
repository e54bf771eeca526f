package cn.lannenia.common.bean;

import java.util.List;

/**
 * The app's start-up configuration from the backend's "/config/init": the call timings (in seconds), safety tips and
 * blur steps of a match call, the match page's activity and the danmaku types one can send.
 */
public class InitInfoBean {
    /** How long a match call runs before the partner can be added as a friend. */
    public int add_friend_delay;
    /** The period of the intimacy (heart) upgrade during a friend call. */
    public int upgrade_interval;
    public SafeTip safe_tips;
    public List<AmbiguityChangeBean> ambiguity_changes;
    public InitActivityBean activity;
    public List<BarrageType> barrage_types;

    /** A timed blur step in a stranger call: at change_point seconds the blur becomes change_value. */
    public static class AmbiguityChangeBean {
        public float change_value;
        public int video_definition_incr;
        public int change_point;
    }

    /** A danmaku type tag: id and name. */
    public static class BarrageType {
        public int id;
        public String name;
    }
}
