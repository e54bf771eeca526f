/*
 * Drives a RecyclerView of chat messages. getViewType turns each message's type and direction into
 * a view type id, and the provider registered under that id draws the row; the constructor hands
 * the click listener to every clickable provider. onCreateDefViewHolder inflates a provider's
 * container layout into the row. Time labels are worked out before rows are added:
 * refreshTimeAnchor walks the messages, needsTimeTip compares each one with the current anchor
 * using a 30 minute gap and records its UUID in timeTipUuids, and convert later reads that set to
 * show or hide tv_post_time. lastTimeMessage and timeTipUuids are shared by all of these, so
 * labels must be computed before addData binds the rows.
 */
package cn.lannenia.im.ui.adapter;

import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import cn.lannenia.base.adapter.DefaultViewHolder;
import cn.lannenia.im.R;
import cn.lannenia.im.custom.ChatConstant;
import cn.lannenia.im.custom.CommandAttachment;
import cn.lannenia.im.custom.IAttachmentBean;

import com.chad.library.adapter.base.MultipleItemRvAdapter;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import app.lib.common.util.TimeFormatUtil;
import app.lib.im.listener.ChatItemClickListener;
import app.lib.im.model.ChatMessageItem;
import app.lib.im.ui.provider.AutoReplyProvider;
import app.lib.im.ui.provider.base.ClickableItemProvider;
import app.lib.im.ui.provider.base.LayoutItemProvider;
import app.lib.im.ui.provider.graytip.ReceiveGrayTipProvider;
import app.lib.im.ui.provider.graytip.SendGrayTipProvider;
import app.lib.im.ui.provider.heartbeat.ReceiveHeartbeatProvider;
import app.lib.im.ui.provider.heartbeat.SendHeartbeatProvider;
import app.lib.im.ui.provider.hint.FrequentOperationProvider;
import app.lib.im.ui.provider.hint.WhisperHintProvider;
import app.lib.im.ui.provider.image.SendImageProvider;
import app.lib.im.ui.provider.image.SendWhisperImageProvider;
import app.lib.im.ui.provider.receive.ReceiveImageProvider;
import app.lib.im.ui.provider.receive.ReceiveRetortProvider;
import app.lib.im.ui.provider.receive.ReceiveTextProvider;
import app.lib.im.ui.provider.receive.ReceiveVoiceProvider;
import app.lib.im.ui.provider.receive.ReceiveWhisperImageProvider;
import app.lib.im.ui.provider.receive.ReceiveWhisperProvider;
import app.lib.im.ui.provider.send.SendTextProvider;
import app.lib.im.ui.provider.send.SendVoiceProvider;
import app.lib.im.ui.provider.send.SendWhisperProvider;
import app.lib.im.ui.provider.send.SendWhisperVoiceProvider;
import app.lib.im.ui.provider.tip.ReceiveDateTipProvider;
import app.lib.im.ui.provider.tip.ReceiveFileProvider;
import app.lib.im.ui.provider.tip.SendDateTipProvider;
import app.lib.im.ui.provider.tip.SendRetortProvider;
import app.lib.im.ui.provider.video.ReceiveVideoProvider;
import app.lib.im.ui.provider.video.SendVideoProvider;
import app.lib.im.ui.provider.warning.ReceiveWarningProvider;
import app.lib.im.ui.provider.warning.SendWarningProvider;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 会话消息Adapter
 */
public class MessageListAdapter extends MultipleItemRvAdapter<ChatMessageItem, DefaultViewHolder> {
    /**
     * 用来标记消息列表应该显示时间的消息。
     * 当向列表中增加新消息时，会参照这个消息来判断是否该显示新消息的时间
     */
    public Object lastTimeMessage;
    /**
     * UUIDs of the messages whose time label is shown. setTimeTipShown adds and removes entries,
     * and isTimeTipShown reads them while binding. Being a set, it holds a UUID only once.
     */
    public Set<String> timeTipUuids = new HashSet<>();
    /**
     * Providers keyed by view type, the same ids that getViewType returns. It stays null until the
     * constructor assigns it, which is why onCreateDefViewHolder checks it.
     */
    public SparseArray<BaseItemProvider> providers;

    /**
     * Providers are read only after finishInitialize, which sets up mProviderDelegate through
     * registerItemProvider.
     */
    public MessageListAdapter(List<ChatMessageItem> data, ChatItemClickListener itemClickListener) {
        super(data);
        finishInitialize();
        providers = mProviderDelegate.getItemProviders();
        // With a null listener, no provider gets a click listener at all.
        if (itemClickListener != null) {
            for (int i = 0; i < providers.size(); i++) {
                // A SparseArray is walked by index; keyAt gives the view type stored at that
                // index.
                int key = providers.keyAt(i);
                BaseItemProvider provider = providers.get(key);
                if (provider instanceof ClickableItemProvider) {
                    ((ClickableItemProvider) provider).setOnClickItemListener(itemClickListener);
                }
            }
        }
    }

    /**
     * The provider binds the row first, and then the time label is applied on top of that.
     */
    @Override
    public void convert(DefaultViewHolder helper, ChatMessageItem item) {
        super.convert(helper, item);
        // Only rows whose layout contains tv_post_time are touched, so layouts without a time
        // label are skipped.
        if (helper.getView(R.id.tv_post_time) != null) {
            // Views are recycled and keep their earlier state, so the label is set in both
            // branches, not only when it is shown.
            if (isTimeTipShown(item.getPackageObj())) {
                helper.setText(R.id.tv_post_time, TimeFormatUtil.formatMessageTime(item.getMessageTime()));
                helper.setVisible(R.id.tv_post_time, true);
            } else {
                helper.setGone(R.id.tv_post_time, false);
            }
        }
    }

    /**
     * The returned id is the key under which onCreateDefViewHolder looks up the provider for the
     * row.
     */
    @Override
    public int getViewType(ChatMessageItem item) {
        int msgType = item.getMessageType();
        int direct = item.getDirect();
        // For custom messages the real type comes from the CommandAttachment data. A missing
        // attachment, or one of another class, becomes MESSAGE_TYPE_UNDEF and then goes through
        // the checks below like any unlisted type. A CommandAttachment with null data leaves
        // msgType as MESSAGE_TYPE_CUSTOM.
        if (msgType == ChatConstant.MESSAGE_TYPE_CUSTOM) {
            MsgAttachment attachment = item.getAttachment();
            if (attachment != null) {
                if (attachment instanceof CommandAttachment) {
                    IAttachmentBean customAttachBean = ((CommandAttachment) attachment).getData();
                    if (customAttachBean != null) {
                        msgType = customAttachBean.getType();
                    }
                } else {
                    msgType = ChatConstant.MESSAGE_TYPE_UNDEF;
                }
            } else {
                msgType = ChatConstant.MESSAGE_TYPE_UNDEF;
            }
        }
        // Paired ids depend on direct. For example, a text message with direct 0 gives 2, and any
        // other direct gives 1.
        if (msgType == ChatConstant.MESSAGE_TYPE_TEXT) {
            return direct == 0 ? 2 : 1;
        } else if (msgType == ChatConstant.MESSAGE_TYPE_AUDIO) {
            return direct == 0 ? 4 : 3;
        } else if (msgType == ChatConstant.MESSAGE_TYPE_IMAGE) {
            return direct == 0 ? 6 : 5;
        } else {
            // MESSAGE_TYPE_TIP and type 12 share view type 7, and so do the same provider.
            if (msgType == ChatConstant.MESSAGE_TYPE_TIP) {
                return 7;//其他收发均一样
            } else if (msgType == 12) {
                return 7;//其他收发均一样
            } else if (msgType == 13) {
                return 8;
            } else if (msgType == 14) {
                return direct == 0 ? 10 : 9;
            } else if (msgType == 16) {
                return 11;
            } else if (msgType == 17) {
                return direct == 0 ? 13 : 12;
            } else if (msgType == 18) {
                return direct == 0 ? 15 : 14;
            } else if (msgType == 19) {
                return direct == 0 ? 17 : 16;
            } else if (msgType == 21) {
                return 20;
            } else if (msgType == 25 || msgType == 28) {
                return direct == 0 ? 22 : 21;
            } else if (msgType == 26) {
                return 23;
            } else if (msgType == 29) {
                return direct == 0 ? 25 : 24;
            } else if (msgType == 30) {
                return direct == 0 ? 27 : 26;
            } else if (msgType == 31) {
                return 28;
            } else {
                // Any type not listed above gives -1.
                return -1;
            }
        }
    }

    /**
     * Called while finishInitialize runs. The providers registered here make up the map that the
     * constructor and onCreateDefViewHolder read.
     */
    @Override
    public void registerItemProvider() {
        mProviderDelegate.registerProvider(new AutoReplyProvider());
        mProviderDelegate.registerProvider(new WhisperHintProvider());
        mProviderDelegate.registerProvider(new FrequentOperationProvider());
        mProviderDelegate.registerProvider(new ReceiveVideoProvider());
        mProviderDelegate.registerProvider(new SendVideoProvider());
        mProviderDelegate.registerProvider(new SendImageProvider());
        mProviderDelegate.registerProvider(new SendWhisperImageProvider());
        mProviderDelegate.registerProvider(new ReceiveImageProvider());
        mProviderDelegate.registerProvider(new ReceiveWhisperImageProvider());
        mProviderDelegate.registerProvider(new SendWhisperVoiceProvider());
        mProviderDelegate.registerProvider(new SendVoiceProvider());
        mProviderDelegate.registerProvider(new ReceiveVoiceProvider());
        mProviderDelegate.registerProvider(new SendWarningProvider());
        mProviderDelegate.registerProvider(new ReceiveWarningProvider());
        mProviderDelegate.registerProvider(new SendHeartbeatProvider());
        mProviderDelegate.registerProvider(new ReceiveHeartbeatProvider());
        mProviderDelegate.registerProvider(new SendDateTipProvider());
        mProviderDelegate.registerProvider(new ReceiveDateTipProvider());
        mProviderDelegate.registerProvider(new ReceiveTextProvider());
        mProviderDelegate.registerProvider(new SendTextProvider());
        mProviderDelegate.registerProvider(new SendWhisperProvider());
        mProviderDelegate.registerProvider(new ReceiveWhisperProvider());
        mProviderDelegate.registerProvider(new SendRetortProvider());
        mProviderDelegate.registerProvider(new ReceiveFileProvider());
        mProviderDelegate.registerProvider(new SendGrayTipProvider());
        mProviderDelegate.registerProvider(new ReceiveGrayTipProvider());
        mProviderDelegate.registerProvider(new ReceiveRetortProvider());
    }

    /**
     * Wraps each row in a shared frame and puts the provider's own layout inside it.
     */
    @Override
    public DefaultViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        DefaultViewHolder helper = super.onCreateDefViewHolder(parent, viewType);
        if (providers != null) {
            BaseItemProvider provider = providers.get(viewType);
            if (provider instanceof LayoutItemProvider) {
                int layoutResId = ((LayoutItemProvider) provider).getContainerLayoutId();
                // A container layout id of 0 means the provider adds no inner layout, so nothing
                // is inflated.
                if (layoutResId != 0) {
                    // With a non-null root, View.inflate attaches the new layout to
                    // fl_msg_container. If the row has no such view, the root is null and the
                    // inflated view is left unattached.
                    View.inflate(parent.getContext(), layoutResId, helper.itemView.findViewById(R.id.fl_msg_container));
                }
            }
        }
        return helper;
    }

    /**
     * Labels are worked out before insertion, starting with no anchor, so the first message of the
     * batch always gets a time label. lastTimeMessage then points at the last labelled message of
     * the batch, unless messages were shown already: their anchor stays, for the ones appended.
     */
    public void prependMessages(List<ChatMessageItem> items) {
        // Saved first, because refreshTimeAnchor overwrites lastTimeMessage. Example: if the list
        // was empty, shownAnchor is null and lastTimeMessage keeps the batch's last labelled
        // message.
        Object shownAnchor = lastTimeMessage;
        refreshTimeAnchor(items, true);//提前把时间消息展示
        if (shownAnchor != null) {
            lastTimeMessage = shownAnchor;
        }
        // Inserted at position 0 only after labels are computed, so the new rows are bound with
        // their label state already in timeTipUuids.
        addData(0, items);
    }

    public void appendMessage(ChatMessageItem message) {
        // The message is compared with the current lastTimeMessage before it is added, so its row
        // is bound with its label already decided.
        setTimeTipFor(message, false);
        addData(message);
    }

    /**
     * Walks the messages in order, and each labelled message becomes the anchor for the ones after
     * it. Example, with no anchor: messages at 0, 10 and 45 minutes. The first is labelled because
     * there is no anchor, the second is 10 minutes after it and gets no label, and the third is 45
     * minutes after it, so it is labelled and ends as lastTimeMessage.
     */
    public void refreshTimeAnchor(List<?> messages, boolean isInsertBefore) {
        Object anchorMsg;
        // Inserting before shown rows starts with no anchor, so the first message of the batch is
        // always labelled; appending continues from lastTimeMessage.
        if (isInsertBefore) {
            anchorMsg = null;
        } else {
            anchorMsg = lastTimeMessage;
        }
        for (Object message : messages) {
            // For a ChatMessageItem its wrapped object is checked; an IMMessage is checked
            // directly; items of any other class are skipped.
            if (message instanceof ChatMessageItem) {//整理消息是否需要显示时间
                Object oneMsg = ((ChatMessageItem) message).getPackageObj();
                if (needsTimeTip(oneMsg, anchorMsg)) {
                    anchorMsg = oneMsg;
                }
            } else if (message instanceof IMMessage) {
                if (needsTimeTip(message, anchorMsg)) {
                    anchorMsg = message;
                }
            }

        }// 新的anchorMsg就是时间列表最后一项
        // An empty list leaves the anchor as it started: null when inserting before, otherwise the
        // old lastTimeMessage.
        lastTimeMessage = anchorMsg;
    }

    /**
     * 将message作为时间提示项进行时间检查。
     * 检查后如果需要显示消息时间，就在UUID的set中记录这个消息;如果不需要显示就从这个set中清除这个消息
     */
    public void setTimeTipFor(Object newMessage, boolean isInsertBefore) {
        // Wraps the single message in a one-element list, so the same anchor walk is reused.
        List<Object> messages = new ArrayList<>();
        messages.add(newMessage);
        refreshTimeAnchor(messages, isInsertBefore);
    }

    // 返回true表示该消息成为新的时间锚点
    public final boolean needsTimeTip(Object message, Object anchorMsg) {
        // Excluded messages have any earlier label removed and never become the anchor.
        if (isTimeTipExcluded(message)) {
            setTimeTipShown(message, false);
            return false;
        } else if (anchorMsg == null) {
            setTimeTipShown(message, true);
        } else if (message instanceof IMMessage && anchorMsg instanceof IMMessage) {
            IMMessage newMsg = (IMMessage) message;
            IMMessage lastMsg = (IMMessage) anchorMsg;
            long later = newMsg.getTime();
            long earlier = lastMsg.getTime();
            long duration = later - earlier;
            // Equal timestamps still label the message. lastTimeMessage is also set here, and
            // refreshTimeAnchor assigns it again when its loop ends.
            if (duration == 0) {
                setTimeTipShown(message, true);
                this.lastTimeMessage = message;
            } else if (duration < 1800000) {// 1800000ms = 30分钟
                setTimeTipShown(message, false);
                return false;
            } else {
                setTimeTipShown(message, true);
            }
        } else {
            // When the anchor is not an IMMessage, the message's entry in timeTipUuids is left
            // untouched and the anchor does not move.
            return false;
        }
        return true;
    }

    /**
     * 检查消息是否需要显示时间，看消息的uuid是否在timeTipUuids中
     */
    public final boolean isTimeTipShown(Object msg) {
        // Objects that are not IMMessage never show a label.
        if (msg instanceof IMMessage && timeTipUuids != null) {
            IMMessage imMessage = (IMMessage) msg;
            String uuid = imMessage.getUuid();
            return timeTipUuids.contains(uuid);
        }
        return false;
    }

    /**
     * 通知类消息或非IMMessage返回true，这类消息不显示时间
     */
    public final boolean isTimeTipExcluded(Object message) {
        if (message instanceof IMMessage) {
            IMMessage imMessage = (IMMessage) message;
            // Only the notification type breaks out of the switch and reaches return true; every
            // other message type returns false.
            switch (imMessage.getMsgType()) {
                case notification:
                    //这个类型的消息不适合显示消息的时间
                    break;
                default:
                    return false;
            }
        }
        return true;
    }

    public final void setTimeTipShown(Object message, boolean needs) {
        // Objects that are not IMMessage are ignored, and adding a UUID that is already present
        // changes nothing.
        if (message instanceof IMMessage) {
            IMMessage imMessage = (IMMessage) message;
            if (needs) {
                timeTipUuids.add(imMessage.getUuid());
            } else {
                timeTipUuids.remove(imMessage.getUuid());
            }
        }
    }
}
