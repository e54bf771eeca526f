package cn.lannenia.maybe.bean;

/** The content check's verdict on a snapshot: yellow 1 means it violates the rules, 0 that it passes. */
public class SnapShotCheck {
    public int yellow;
}
