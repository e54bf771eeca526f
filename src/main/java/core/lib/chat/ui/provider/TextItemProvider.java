package core.lib.chat.ui.provider;

import app.lib.im.model.ChatMessageItem;
import app.lib.im.ui.provider.base.LayoutItemProvider;
import cn.honey.chat.R;
import cn.lannenia.base.adapter.DefaultViewHolder;

/** Shows a text the peer wrote, on the left. View type 1. */
public class TextItemProvider extends LayoutItemProvider {
    @Override
    public int viewType() {
        return 1;
    }

    @Override
    public int getContainerLayoutId() {
        return R.layout.msg_text;
    }

    @Override
    public void convert(DefaultViewHolder helper, ChatMessageItem data, int position) {
        helper.setText(R.id.tv_content, text(data));
    }
}
