/*
 * Maps voice room messages to view types and adds per-type content to the shared message item. The
 * flow matches the common adapter: getViewType picks the type, onCreateDefViewHolder inflates
 * extra content for that type, and convert handles the post time. Here custom message types come
 * from CommandAttachmentUtil, there is no split by direction, and the extra layout comes from
 * VoiceRoomLayoutProvider providers. It registers its own smaller, room-specific provider set.
 */
package cn.lannenia.im.ui.adapter;

import android.view.View;
import android.view.ViewGroup;

import core.lib.common.VoiceRoomCallback;
import app.lib.common.util.TimeFormatUtil;
import core.lib.chat.ui.provider.TextItemProvider;
import core.lib.chat.ui.provider.layout.VoiceRoomLayoutProvider;
import core.lib.chat.ui.provider.mention.RoomMentionItemProvider;
import core.lib.chat.ui.provider.share.NoticeItemProvider;
import core.lib.chat.ui.provider.media.AudioItemProvider;
import core.lib.chat.ui.provider.message.RoomNoticeItemProvider;
import core.lib.chat.ui.provider.message.RoomGiftItemProvider;
import core.lib.chat.ui.provider.message.RoomMicItemProvider;
import core.lib.chat.ui.provider.message.RoomEnterItemProvider;
import app.lib.im.model.ChatMessage;

import cn.lannenia.base.adapter.DefaultViewHolder;
import cn.lannenia.im.R;
import cn.lannenia.im.custom.ChatConstant;
import cn.lannenia.im.custom.CommandAttachmentUtil;

import com.chad.library.adapter.base.provider.BaseItemProvider;

import java.util.List;

public class VoiceRoomMessageListAdapter extends BaseMessageListAdapter {
    public VoiceRoomMessageListAdapter(List<ChatMessage> data, VoiceRoomCallback callback) {
        super(data, callback);
    }

    @Override
    public DefaultViewHolder onCreateDefViewHolder(ViewGroup viewGroup, int viewType) {
        DefaultViewHolder holder = super.onCreateDefViewHolder(viewGroup, viewType);
        // Skips the extra inflation when itemProviders is null; the holder then keeps only the
        // base layout.
        if (itemProviders != null) {
            BaseItemProvider provider = itemProviders.get(viewType);
            // Only VoiceRoomLayoutProvider instances are checked, using getLayoutId, and a result
            // of 0 means no extra content.
            if (provider instanceof VoiceRoomLayoutProvider) {
                int layoutId = ((VoiceRoomLayoutProvider) provider).getLayoutId();
                if (layoutId != 0) {
                    View.inflate(viewGroup.getContext(), layoutId, holder.itemView.findViewById(R.id.fl_msg_container));
                }
            }
        }

        return holder;
    }

    @Override
    public void convert(DefaultViewHolder helper, ChatMessage message) {
        super.convert(helper, message);
        if (helper.getView(R.id.tv_post_time) != null) {
            // Same rule as the common adapter: show the formatted time when needShowTime allows
            // it, otherwise take the view out of sight.
            if (needShowTime(message.getPackageObj())) {
                helper.setText(R.id.tv_post_time, TimeFormatUtil.formatMessageTime(message.getMessageTime()));
                helper.setVisible(R.id.tv_post_time, true);
            } else {
                helper.setGone(R.id.tv_post_time, false);
            }
        }
    }

    @Override
    public int getViewType(ChatMessage message) {
        int type = message.getMessageType();
        if (type == ChatConstant.MESSAGE_TYPE_CUSTOM) {
            // The command type is resolved by CommandAttachmentUtil rather than by unpacking the
            // attachment here.
            type = CommandAttachmentUtil.getCommandType(message);
        }
        // Direction is not consulted. Text and type 36 give 1; tip, 29, 39, 41 and 55 give 7, 24,
        // 29, 30 and 47. These match the common adapter's results for a nonzero direct. Type 50
        // maps to 37, which the common adapter does not map.
        if (type == ChatConstant.MESSAGE_TYPE_TEXT || type == 36) {
            return 1;
        } else if (type == ChatConstant.MESSAGE_TYPE_TIP) {
            return 7;
        } else if (type == 29) {
            return 24;
        } else if (type == 39) {
            return 29;
        } else if (type == 41) {
            return 30;
        } else if (type == 50) {
            return 37;
        } else if (type == 55) {
            return 47;
        }
        // Every other type, including custom messages resolved to an unmapped command type, gets
        // -1.
        return -1;

    }

    /**
     * Registers the room providers with mProviderDelegate; a type added to getViewType needs its
     * provider added here as well.
     */
    @Override
    public void registerItemProvider() {
        mProviderDelegate.registerProvider(new TextItemProvider());
        mProviderDelegate.registerProvider(new AudioItemProvider());
        mProviderDelegate.registerProvider(new RoomEnterItemProvider());
        mProviderDelegate.registerProvider(new RoomGiftItemProvider());
        mProviderDelegate.registerProvider(new RoomMicItemProvider());
        mProviderDelegate.registerProvider(new NoticeItemProvider());
        mProviderDelegate.registerProvider(new RoomNoticeItemProvider());
        mProviderDelegate.registerProvider(new RoomMentionItemProvider());
    }
}
