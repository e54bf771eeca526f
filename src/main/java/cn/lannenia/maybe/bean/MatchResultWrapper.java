/*
 * Envelope that pairs a status code and a description with a single MatchResultBean payload.
 */
package cn.lannenia.maybe.bean;

public class MatchResultWrapper {
    public int status;
    public String desc;
    public MatchResultBean data;
}
