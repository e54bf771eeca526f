package core.lib.chat.ui.provider.member;

import app.lib.im.model.ChatMessageItem;
import app.lib.im.ui.provider.base.LayoutItemProvider;
import cn.honey.chat.R;
import cn.lannenia.base.adapter.DefaultViewHolder;

/** Shows the notice that the two became friends (BecomeFriendAttachment, custom type 41), centred. View type 30. */
public class JoinItemProvider extends LayoutItemProvider {
    @Override
    public int viewType() {
        return 30;
    }

    @Override
    public int layout() {
        return R.layout.item_message_center;
    }

    @Override
    public int getContainerLayoutId() {
        return R.layout.msg_gray_tip;
    }

    @Override
    public void convert(DefaultViewHolder helper, ChatMessageItem data, int position) {
        helper.setText(R.id.tv_content, text(data));
    }
}
