/*
 * Pairs a MatchResultBean with the user's DanmakuConfigBean counters.
 */
package cn.lannenia.maybe.bean;

public class DanmakuMissResult {
    public MatchResultBean match_result;
    public DanmakuConfigBean user_stat;
}
