package cn.lannenia.maybe.bean;

/** The answer to a heart upgrade during a match: the pair's intimacy and the video's new blur. */
public class UpgradeVideoResult {
    public float ambiguity;
    public int intimacy;
}
