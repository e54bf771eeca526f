/*
 * Plain data holder for one match result: the peer's ids and display fields, match flags,
 * ambiguity, ban time and extra string pairs.
 */
package cn.lannenia.maybe.bean;

import java.util.Map;

public class MatchResultBean {
    public String accid;
    public String nick = "";
    public String avatar = "";
    public int is_matched;
    public long uid;
    public float ambiguity;
    public int match_id;
    public long ban_time = 0;
    public Map<String, String> extra;
}
