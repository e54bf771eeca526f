package app.core.main.event;

import cn.lannenia.maybe.message.group.bean.PostGroupBody;

/** A group's name, declaration or cover was edited; group holds the new values. */
public class ProfileUpdateEvent {
    public final PostGroupBody group;

    public ProfileUpdateEvent(PostGroupBody group) {
        this.group = group;
    }
}
