/*
 * Holds two int switches, one for friend and one for match.
 */
package cn.lannenia.maybe.bean;

public class SnapshotReportSwitch {
    public int friend;
    public int match;
}
