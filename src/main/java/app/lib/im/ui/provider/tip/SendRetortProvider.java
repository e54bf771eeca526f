package app.lib.im.ui.provider.tip;

import android.text.SpannableStringBuilder;

import app.lib.im.model.ChatMessageItem;
import app.lib.im.ui.provider.base.LayoutItemProvider;
import cn.honey.chat.R;
import cn.lannenia.base.adapter.DefaultViewHolder;

/** A retort this user sent (custom type 30): "[回怼]" and its text, on the right. View type 27. */
public class SendRetortProvider extends LayoutItemProvider {
    @Override
    public int viewType() {
        return 27;
    }

    @Override
    public int layout() {
        return R.layout.item_message_send;
    }

    @Override
    public int getContainerLayoutId() {
        return R.layout.msg_retort;
    }

    @Override
    public void convert(DefaultViewHolder helper, ChatMessageItem data, int position) {
        helper.setText(R.id.tv_content, new SpannableStringBuilder("[回怼] ").append(text(data)));
    }
}
