package cn.lannenia.maybe.bean;

/** The answer to an add-friend request during a match: true once both sides asked. */
public class AddFriendResult {
    public boolean is_friend;
}
