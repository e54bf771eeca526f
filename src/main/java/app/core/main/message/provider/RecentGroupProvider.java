package app.core.main.message.provider;

import app.core.main.message.bean.RecentContactItem;
import cn.honey.chat.R;

/** A recent chat in a group: the group's cover, name, the last text and its time. */
public class RecentGroupProvider extends RecentContactProvider {
    @Override
    public int viewType() {
        return RecentContactItem.TYPE_GROUP;
    }

    @Override
    public int layout() {
        return R.layout.item_recent_group;
    }

    @Override
    protected int placeholder() {
        return R.drawable.icon_avatar_default_square;
    }
}
