package app.lib.im.ui.provider.base;

import android.text.SpannableString;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import app.lib.im.listener.ChatItemClickListener;
import app.lib.im.model.ChatMessageItem;
import app.lib.im.ui.emoji.EmojiSpanHelper;
import cn.lannenia.base.adapter.DefaultViewHolder;
import cn.lannenia.im.custom.CommandAttachment;

/** An item provider of chat rows that holds the chat's click listener. */
public abstract class ClickableItemProvider extends BaseItemProvider<ChatMessageItem, DefaultViewHolder> {
    public ChatItemClickListener onClickItemListener;

    public void setOnClickItemListener(ChatItemClickListener listener) {
        onClickItemListener = listener;
    }

    /** The row's text: a custom message's description, else the IM message's text with its emoticons drawn. */
    protected CharSequence text(ChatMessageItem item) {
        if (item.getAttachment() instanceof CommandAttachment) {
            CommandAttachment attachment = (CommandAttachment) item.getAttachment();
            return attachment.getData() == null ? "" : attachment.getData().getDesc(item.getDirect() == 0);
        }
        Object message = item.getPackageObj();
        String content = message instanceof IMMessage ? ((IMMessage) message).getContent() : null;
        SpannableString text = new SpannableString(content == null ? "" : content);
        EmojiSpanHelper.replaceEmoticons(mContext, text, 0, text.length());
        return text;
    }
}
