package app.lib.im.ui.provider.receive;

import android.text.SpannableStringBuilder;

import app.lib.im.model.ChatMessageItem;
import app.lib.im.ui.provider.base.LayoutItemProvider;
import cn.honey.chat.R;
import cn.lannenia.base.adapter.DefaultViewHolder;

/** A retort from the peer (custom type 30): "[回怼]" and its text, on the left. View type 26. */
public class ReceiveRetortProvider extends LayoutItemProvider {
    @Override
    public int viewType() {
        return 26;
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
