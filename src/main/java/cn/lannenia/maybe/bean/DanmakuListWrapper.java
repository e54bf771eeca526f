/*
 * Holds a list of DanmakuEntity items and a next_time long.
 */
package cn.lannenia.maybe.bean;

import java.util.List;

public class DanmakuListWrapper {
    public List<DanmakuEntity> contents;
    public long next_time;
}
