package app.lib.im.ui.provider.receive;

import android.text.SpannableStringBuilder;

import app.lib.im.model.ChatMessageItem;
import app.lib.im.ui.provider.base.LayoutItemProvider;
import cn.honey.chat.R;
import cn.lannenia.base.adapter.DefaultViewHolder;

/** A whisper from the peer (custom type 29): "[悄悄话]" and its text, on the left. View type 24. */
public class ReceiveWhisperProvider extends LayoutItemProvider {
    @Override
    public int viewType() {
        return 24;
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
