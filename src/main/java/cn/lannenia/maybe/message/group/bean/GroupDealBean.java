package cn.lannenia.maybe.message.group.bean;

/** The answer to a join request: whether the user joined at once (else the request waits for approval). */
public class GroupDealBean {
    public boolean has_join;

    public boolean hasJoin() {
        return has_join;
    }
}
