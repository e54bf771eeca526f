/*
 * Fills one chat row for a voice message this user sent. The list's adapter picks the provider by
 * its view type number, puts the msg_voice content inside the item_message_send row, and calls
 * convert to fill the text.
 */
package app.lib.im.ui.provider.send;

import android.text.SpannableStringBuilder;

import app.lib.im.model.ChatMessageItem;
import app.lib.im.ui.provider.base.LayoutItemProvider;
import cn.honey.chat.R;
import cn.lannenia.base.adapter.DefaultViewHolder;

/** A voice message this user sent: "[语音]" and its text, on the right. View type 4. */
public class SendVoiceProvider extends LayoutItemProvider {
    @Override
    public int viewType() {
        return 4;
    }

    @Override
    public int layout() {
        return R.layout.item_message_send;
    }

    @Override
    public int getContainerLayoutId() {
        return R.layout.msg_voice;
    }

    @Override
    public void convert(DefaultViewHolder helper, ChatMessageItem data, int position) {
        // The text from text(data) follows the "[语音] " prefix in a SpannableStringBuilder, so any
        // spans it carries are kept.
        helper.setText(R.id.tv_content, new SpannableStringBuilder("[语音] ").append(text(data)));
    }
}
