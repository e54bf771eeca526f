package app.lib.im.ui.provider.warning;

import android.text.SpannableStringBuilder;

import app.lib.im.model.ChatMessageItem;
import app.lib.im.ui.provider.base.LayoutItemProvider;
import cn.honey.chat.R;
import cn.lannenia.base.adapter.DefaultViewHolder;

/** A warning on the peer's side (custom type 18): "[警告]" and its text, on the left. View type 14. */
public class ReceiveWarningProvider extends LayoutItemProvider {
    @Override
    public int viewType() {
        return 14;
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
