package app.lib.im.ui.provider.warning;

import android.text.SpannableStringBuilder;

import app.lib.im.model.ChatMessageItem;
import app.lib.im.ui.provider.base.LayoutItemProvider;
import cn.honey.chat.R;
import cn.lannenia.base.adapter.DefaultViewHolder;

/** A warning on this user's side (custom type 18): "[警告]" and its text, on the right. View type 15. */
public class SendWarningProvider extends LayoutItemProvider {
    @Override
    public int viewType() {
        return 15;
    }

    @Override
    public int layout() {
        return R.layout.item_message_send;
    }

    @Override
    public int getContainerLayoutId() {
        return R.layout.msg_warning;
    }

    @Override
    public void convert(DefaultViewHolder helper, ChatMessageItem data, int position) {
        helper.setText(R.id.tv_content, new SpannableStringBuilder("[警告] ").append(text(data)));
    }
}
