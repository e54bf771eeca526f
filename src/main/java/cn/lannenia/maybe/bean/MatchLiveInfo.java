/*
 * Holds a matched user's info, friend flag, ambiguity and intimacy values, static tips, and timed
 * tips, each with its own delay and display duration.
 */
package cn.lannenia.maybe.bean;

import java.util.List;

public class MatchLiveInfo {
    public UserInfo user;
    public int friend;
    public float ambiguity;
    public int intimacy;
    public List<String> tips;
    public List<ScrollTipsBean> delay_tips;

    public static class ScrollTipsBean {

        public int delay_seconds;//多少秒后展示
        public String content;
        public int show_seconds;// 展示多少秒
    }
}
