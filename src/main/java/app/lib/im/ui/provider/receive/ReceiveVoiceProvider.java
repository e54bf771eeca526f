package app.lib.im.ui.provider.receive;

import android.text.SpannableStringBuilder;

import app.lib.im.model.ChatMessageItem;
import app.lib.im.ui.provider.base.LayoutItemProvider;
import cn.honey.chat.R;
import cn.lannenia.base.adapter.DefaultViewHolder;

/** A voice message the peer sent: "[语音]" and its text, on the left. View type 3. */
public class ReceiveVoiceProvider extends LayoutItemProvider {
    @Override
    public int viewType() {
        return 3;
    }

    @Override
    public int getContainerLayoutId() {
        return R.layout.msg_voice;
    }

    @Override
    public void convert(DefaultViewHolder helper, ChatMessageItem data, int position) {
        helper.setText(R.id.tv_content, new SpannableStringBuilder("[语音] ").append(text(data)));
    }
}
