package core.lib.chat.ui.provider.message;

import app.lib.im.model.ChatMessageItem;
import app.lib.im.ui.provider.base.LayoutItemProvider;
import cn.honey.chat.R;
import cn.lannenia.base.adapter.DefaultViewHolder;

/** Shows a message of a kind this version cannot show (view type -1), centred. View type -1. */
public class UnknownItemProvider extends LayoutItemProvider {
    @Override
    public int viewType() {
        return -1;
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
        helper.setText(R.id.tv_content, "[暂不支持的消息]");
    }
}
