package app.lib.im.ui.provider.video;

import android.text.SpannableStringBuilder;

import app.lib.im.model.ChatMessageItem;
import app.lib.im.ui.provider.base.LayoutItemProvider;
import cn.honey.chat.R;
import cn.lannenia.base.adapter.DefaultViewHolder;

/** A video the peer sent (custom type 14): "[视频]" and its text, on the left. View type 9. */
public class ReceiveVideoProvider extends LayoutItemProvider {
    @Override
    public int viewType() {
        return 9;
    }

    @Override
    public int getContainerLayoutId() {
        return R.layout.msg_video;
    }

    @Override
    public void convert(DefaultViewHolder helper, ChatMessageItem data, int position) {
        helper.setText(R.id.tv_content, new SpannableStringBuilder("[视频] ").append(text(data)));
    }
}
