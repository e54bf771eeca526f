package app.core.main.message.provider;

import com.chad.library.adapter.base.provider.BaseItemProvider;

import app.core.main.message.bean.RecentContactItem;
import app.lib.common.util.TimeFormatUtil;
import app.lib.im.model.ChatMessageItem;
import cn.honey.chat.R;
import cn.lannenia.base.adapter.DefaultViewHolder;
import cn.lannenia.common.image.NetImageView;

/** A recent chat with a person: avatar, name, the last text and its time. */
public class RecentContactProvider extends BaseItemProvider<ChatMessageItem, DefaultViewHolder> {
    @Override
    public int viewType() {
        return RecentContactItem.TYPE_CONTACT;
    }

    @Override
    public int layout() {
        return R.layout.item_recent_contact;
    }

    @Override
    public void convert(DefaultViewHolder helper, ChatMessageItem data, int position) {
        RecentContactItem item = (RecentContactItem) data;
        helper.setText(R.id.tv_name, item.name).setText(R.id.tv_content, item.content)
                .setText(R.id.tv_time, TimeFormatUtil.formatMessageTime(item.time));
        helper.<NetImageView>getView(R.id.iv_avatar).loadImage(item.avatar, placeholder());
    }

    /** What the avatar shows while it loads or when there is none. */
    protected int placeholder() {
        return R.drawable.icon_avatar_default;
    }
}
