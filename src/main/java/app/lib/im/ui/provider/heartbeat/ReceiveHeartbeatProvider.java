package app.lib.im.ui.provider.heartbeat;

import android.text.SpannableStringBuilder;

import app.lib.im.model.ChatMessageItem;
import app.lib.im.ui.provider.base.LayoutItemProvider;
import cn.honey.chat.R;
import cn.lannenia.base.adapter.DefaultViewHolder;

/** A heartbeat the peer sent (custom type 19): "[心动]" and its text, on the left. View type 16. */
public class ReceiveHeartbeatProvider extends LayoutItemProvider {
    @Override
    public int viewType() {
        return 16;
    }

    @Override
    public int getContainerLayoutId() {
        return R.layout.msg_heartbeat;
    }

    @Override
    public void convert(DefaultViewHolder helper, ChatMessageItem data, int position) {
        helper.setText(R.id.tv_content, new SpannableStringBuilder("[心动] ").append(text(data)));
    }
}
