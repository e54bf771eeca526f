package app.lib.im.ui.provider.tip;

import android.text.SpannableStringBuilder;

import app.lib.im.model.ChatMessageItem;
import app.lib.im.ui.provider.base.LayoutItemProvider;
import cn.honey.chat.R;
import cn.lannenia.base.adapter.DefaultViewHolder;

/** A date invitation this user sent (custom types 25, 28): "[约会]" and its text, on the right. View type 22. */
public class SendDateTipProvider extends LayoutItemProvider {
    @Override
    public int viewType() {
        return 22;
    }

    @Override
    public int layout() {
        return R.layout.item_message_send;
    }

    @Override
    public int getContainerLayoutId() {
        return R.layout.msg_date_tip;
    }

    @Override
    public void convert(DefaultViewHolder helper, ChatMessageItem data, int position) {
        helper.setText(R.id.tv_content, new SpannableStringBuilder("[约会] ").append(text(data)));
    }
}
