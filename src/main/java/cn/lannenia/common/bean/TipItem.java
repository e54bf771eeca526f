package cn.lannenia.common.bean;

/** One safety tip's timing in a call, in seconds: shown delay_seconds after the call starts, for show_seconds. */
public class TipItem {
    public int delay_seconds;
    public int show_seconds;
}
