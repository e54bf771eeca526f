package cn.lannenia.im.ui.adapter;

import android.util.SparseArray;

import com.chad.library.adapter.base.MultipleItemRvAdapter;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.lib.im.model.ChatMessage;
import cn.lannenia.base.adapter.DefaultViewHolder;
import core.lib.common.VoiceRoomCallback;

/**
 * The base of the chat lists (one-to-one chat, voice room): rows drawn by item providers (itemProviders, by view
 * type), and which rows show a time label. As in MessageListAdapter, the first message gets a label, and so does
 * each message 30 minutes or more after the last labelled one (the anchor); notification messages never do.
 */
public abstract class BaseMessageListAdapter extends MultipleItemRvAdapter<ChatMessage, DefaultViewHolder> {
    private static final long TIME_LABEL_GAP = 30 * 60 * 1000L;

    public SparseArray<BaseItemProvider> itemProviders;
    public VoiceRoomCallback callback;
    private final Set<String> timeLabelUuids = new HashSet<>();
    private IMMessage timeAnchor;

    public BaseMessageListAdapter(List<ChatMessage> data, VoiceRoomCallback callback) {
        super(data);
        this.callback = callback;
        finishInitialize();
        itemProviders = mProviderDelegate.getItemProviders();
    }

    /** Whether the row of this message (a ChatMessage's getPackageObj) shows its time label. */
    public boolean needShowTime(Object message) {
        return message instanceof IMMessage && timeLabelUuids.contains(((IMMessage) message).getUuid());
    }

    /** Adds messages after the present ones (in time order), working out their time labels first. */
    public void addMessages(List<ChatMessage> messages) {
        for (ChatMessage message : messages) markTimeLabel(message);
        addData(messages);
    }

    public void addMessage(ChatMessage message) {
        markTimeLabel(message);
        addData(message);
    }

    private void markTimeLabel(ChatMessage message) {
        if (!(message.getPackageObj() instanceof IMMessage)) return;
        IMMessage im = (IMMessage) message.getPackageObj();
        if (im.getMsgType() == MsgTypeEnum.notification) return;
        if (timeAnchor == null || im.getTime() - timeAnchor.getTime() >= TIME_LABEL_GAP) {
            timeLabelUuids.add(im.getUuid());
            timeAnchor = im;
        }
    }
}
