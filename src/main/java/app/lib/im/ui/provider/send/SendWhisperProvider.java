package app.lib.im.ui.provider.send;

import android.text.SpannableStringBuilder;

import app.lib.im.model.ChatMessageItem;
import app.lib.im.ui.provider.base.LayoutItemProvider;
import cn.honey.chat.R;
import cn.lannenia.base.adapter.DefaultViewHolder;

/** A whisper this user sent (custom type 29): "[悄悄话]" and its text, on the right. View type 25. */
public class SendWhisperProvider extends LayoutItemProvider {
    @Override
    public int viewType() {
        return 25;
    }

    @Override
    public int layout() {
        return R.layout.item_message_send;
    }

    @Override
    public int getContainerLayoutId() {
        return R.layout.msg_whisper;
    }

    @Override
    public void convert(DefaultViewHolder helper, ChatMessageItem data, int position) {
        helper.setText(R.id.tv_content, new SpannableStringBuilder("[悄悄话] ").append(text(data)));
    }
}
