package app.module.main.match.state;

import cn.lannenia.maybe.match.util.AVChatProcessHelper;

/** Hands the partner card's add-friend tap to the call overlay. */
public class UserInfoListener {
    private final AVChatProcessHelper helper;

    public UserInfoListener(AVChatProcessHelper helper) {
        this.helper = helper;
    }

    public void onAddFriend() {
        helper.addFriend();
    }
}
