package app.lib.im.ui.provider.hint;

import app.lib.im.model.ChatMessageItem;
import app.lib.im.ui.provider.base.LayoutItemProvider;
import cn.honey.chat.R;
import cn.lannenia.base.adapter.DefaultViewHolder;

/** The "too frequent" notice (custom type 13): its text, centred. View type 8. */
public class FrequentOperationProvider extends LayoutItemProvider {
    @Override
    public int viewType() {
        return 8;
    }

    @Override
    public int layout() {
        return R.layout.item_message_center;
    }

    @Override
    public int getContainerLayoutId() {
        return R.layout.msg_frequent;
    }

    @Override
    public void convert(DefaultViewHolder helper, ChatMessageItem data, int position) {
        helper.setText(R.id.tv_content, text(data));
    }
}
