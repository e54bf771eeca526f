package cn.lannenia.im.ui.adapter;

import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.MultipleItemRvAdapter;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.lib.im.model.ChatMessage;
import cn.honey.chat.R;
import cn.lannenia.base.adapter.DefaultViewHolder;
import cn.lannenia.common.image.NetImageView;
import core.lib.common.VoiceRoomCallback;
import core.module.im.bean.ChatMessageWrapper;

/**
 * The base of the chat lists with item providers: each row is a frame (time label, the writer's row ll_item_top,
 * the message frame) that the subclass fills with its provider's layout; the provider then draws the message. A
 * message's time shows when it comes more than five minutes after the last time shown.
 */
public abstract class BaseMessageListAdapter extends MultipleItemRvAdapter<ChatMessage, DefaultViewHolder> {
    static final long TIME_GAP_MS = 5 * 60 * 1000L;

    protected SparseArray<BaseItemProvider> itemProviders;
    protected final VoiceRoomCallback vTarget;
    private final Set<String> timeShown = new HashSet<>();
    private long lastTimeShown;

    public BaseMessageListAdapter(List<ChatMessage> data, VoiceRoomCallback vTarget) {
        super(data);
        this.vTarget = vTarget;
        finishInitialize();
        itemProviders = mProviderDelegate.getItemProviders();
    }

    @Override
    public DefaultViewHolder onCreateDefViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_voice_room_message, viewGroup,
                false);
        return new DefaultViewHolder(view);
    }

    @Override
    public void convert(DefaultViewHolder helper, ChatMessage message) {
        if (message instanceof ChatMessageWrapper) {
            ChatMessageWrapper wrapper = (ChatMessageWrapper) message;
            helper.setText(R.id.tv_msg_nick, wrapper.getNickName());
            ((NetImageView) helper.getView(R.id.iv_msg_avatar)).loadImage(wrapper.getAvatar(),
                    R.drawable.icon_avatar_default);
        }
        helper.addOnClickListener(R.id.ll_item_top);
        if (itemProviders.get(helper.getItemViewType()) != null) {
            super.convert(helper, message);
        }
    }

    /** Whether the message (an IMMessage) shows its time: the first, and each one after a five-minute gap. */
    public boolean needShowTime(Object packageObj) {
        IMMessage message = (IMMessage) packageObj;
        if (timeShown.contains(message.getUuid())) {
            return true;
        }
        if (timeShown.isEmpty() || message.getTime() - lastTimeShown > TIME_GAP_MS) {
            timeShown.add(message.getUuid());
            lastTimeShown = message.getTime();
            return true;
        }
        return false;
    }

    /** Adds message at the end (a null message adds nothing). */
    public void addMessage(ChatMessage message) {
        if (message != null) {
            addData(message);
        }
    }
}
