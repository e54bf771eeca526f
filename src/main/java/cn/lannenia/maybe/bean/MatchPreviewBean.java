/*
 * Holds remaining match times, a snapshot switch, and two lists of tip strings.
 */
package cn.lannenia.maybe.bean;

import java.util.List;

public class MatchPreviewBean {
    public int remain_match_times;
    public SnapshotReportSwitch snapshot_switch;
    public List<String> matching_tips;
    public List<String> static_tips;
}
