/*
 * Plain data holder for three string fields, each defaulting to an empty string.
 */
package cn.lannenia.maybe.bean.func;

/**
 * 亲密榜入口
 */
public class CpRankEntrance {

    public String cp_rank = "";

    public String picture = "";
    public String scheme = "";
}
