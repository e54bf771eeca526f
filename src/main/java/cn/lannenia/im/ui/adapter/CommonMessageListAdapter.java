/*
 * Maps each chat message to a numeric view type and adds per-type content to the shared message
 * item. getViewType reads the message type, or the command bean's type for custom messages. It
 * then picks a view type from a fixed table, often split by the message's direct value.
 * onCreateDefViewHolder uses that view type to look up the provider in itemProviders. If the
 * provider is a LayoutItemProvider with a layout, it inflates that layout into the item's
 * fl_msg_container. convert shows or hides the post time per message, and registerItemProvider
 * supplies the provider set this adapter draws with.
 */
package cn.lannenia.im.ui.adapter;

import android.view.View;
import android.view.ViewGroup;

import core.lib.common.VoiceRoomCallback;
import app.lib.common.util.TimeFormatUtil;
import core.lib.chat.ui.provider.TextItemProvider;
import app.lib.im.ui.provider.base.LayoutItemProvider;
import core.lib.chat.ui.provider.share.ShareItemProvider;
import core.lib.chat.ui.provider.share.GiftItemProvider;
import core.lib.chat.ui.provider.share.GiftDetailItemProvider;
import core.lib.chat.ui.provider.share.LinkItemProvider;
import core.lib.chat.ui.provider.share.ProductCardItemProvider;
import core.lib.chat.ui.provider.share.RedPacketItemProvider;
import core.lib.chat.ui.provider.notice.NoticeTipItemProvider;
import core.lib.chat.ui.provider.notice.SystemNoticeItemProvider;
import core.lib.chat.ui.provider.media.ImageItemProvider;
import core.lib.chat.ui.provider.media.VideoItemProvider;
import core.lib.chat.ui.provider.message.FileItemProvider;
import core.lib.chat.ui.provider.message.LocationItemProvider;
import core.lib.chat.ui.provider.message.ContactItemProvider;
import core.lib.chat.ui.provider.message.VideoCallItemProvider;
import core.lib.chat.ui.provider.message.GroupInviteItemProvider;
import core.lib.chat.ui.provider.message.ShareLinkItemProvider;
import core.lib.chat.ui.provider.message.VoiceCallItemProvider;
import core.lib.chat.ui.provider.message.UnknownItemProvider;
import core.lib.chat.ui.provider.message.RedPacketDetailItemProvider;
import core.lib.chat.ui.provider.message.MiniAppItemProvider;
import core.lib.chat.ui.provider.message.PollItemProvider;
import core.lib.chat.ui.provider.message.AnimatedItemProvider;
import core.lib.chat.ui.provider.message.LiveItemProvider;
import core.lib.chat.ui.provider.reply.ReplyItemProvider;
import core.lib.chat.ui.provider.reply.QuoteItemProvider;
import core.lib.chat.ui.provider.reply.ForwardItemProvider;
import core.lib.chat.ui.provider.reply.RecallItemProvider;
import core.lib.chat.ui.provider.member.JoinItemProvider;
import core.lib.chat.ui.provider.member.LeaveItemProvider;
import core.lib.chat.ui.provider.sign.SignInItemProvider;
import core.lib.chat.ui.provider.sign.SignOutItemProvider;
import core.lib.chat.ui.provider.bill.BillItemProvider;
import core.lib.chat.ui.provider.bill.BillDetailItemProvider;
import core.lib.chat.ui.provider.emoji.EmojiItemProvider;
import core.lib.chat.ui.provider.emoji.StickerItemProvider;
import core.lib.chat.ui.provider.snap.SnapItemProvider;
import core.lib.chat.ui.provider.snap.SnapBackItemProvider;
import core.lib.chat.ui.provider.tip.TipItemProvider;
import core.lib.chat.ui.provider.tip.TipDetailItemProvider;
import core.lib.chat.ui.provider.mention.MentionItemProvider;
import core.lib.chat.ui.provider.mention.MentionDetailItemProvider;
import im.cp.express.adapter.CpExpressItemProvider;
import app.lib.im.model.ChatMessage;

import cn.lannenia.base.adapter.DefaultViewHolder;
import cn.lannenia.im.R;
import cn.lannenia.im.custom.ChatConstant;
import cn.lannenia.im.custom.CommandAttachment;
import cn.lannenia.im.custom.IAttachmentBean;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

import java.util.List;

public class CommonMessageListAdapter extends BaseMessageListAdapter {

    /**
     * Passes the message list and callback straight to BaseMessageListAdapter.
     */
    public CommonMessageListAdapter(List<ChatMessage> data, VoiceRoomCallback callback) {
        super(data, callback);
    }

    @Override
    public DefaultViewHolder onCreateDefViewHolder(ViewGroup viewGroup, int viewType) {
        DefaultViewHolder holder = super.onCreateDefViewHolder(viewGroup, viewType);
        // itemProviders can be null, for example before any provider is available, in which case
        // the holder keeps only the base layout.
        if (itemProviders != null) {
            // itemProviders is looked up by the same number getViewType returned for this row.
            BaseItemProvider provider = itemProviders.get(viewType);
            if (provider instanceof LayoutItemProvider) {
                int layoutId = ((LayoutItemProvider) provider).getContainerLayoutId();
                // A layout id of 0 means the provider adds no container content.
                if (layoutId != 0) {
                    // With a non-null root, View.inflate attaches the inflated layout to
                    // fl_msg_container, so provider content sits inside the shared message frame.
                    View.inflate(viewGroup.getContext(), layoutId, holder.itemView.findViewById(R.id.fl_msg_container));
                }
            }
        }

        return holder;
    }

    @Override
    public void convert(DefaultViewHolder helper, ChatMessage message) {
        super.convert(helper, message);
        // Only item layouts that contain tv_post_time take part; other layouts skip the time logic
        // entirely.
        if (helper.getView(R.id.tv_post_time) != null) {
            // needShowTime decides from the message's package object; when it says yes, the
            // message time is formatted by TimeFormatUtil and the view is made visible.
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
        int direct = message.getDirect();
        // For custom messages the attachment decides the type: a CommandAttachment with a bean
        // uses bean.getType(). Such an attachment with a null bean keeps MESSAGE_TYPE_CUSTOM. Any
        // other attachment class, or no attachment, becomes MESSAGE_TYPE_UNDEF. Every result then
        // goes through the table below like any other type.
        if (type == ChatConstant.MESSAGE_TYPE_CUSTOM) {
            MsgAttachment attachment = message.getAttachment();
            if (attachment != null) {
                if (attachment instanceof CommandAttachment) {
                    IAttachmentBean bean = ((CommandAttachment) attachment).getData();
                    if (bean != null) {
                        type = bean.getType();
                    }
                } else {
                    type = ChatConstant.MESSAGE_TYPE_UNDEF;
                }
            } else {
                type = ChatConstant.MESSAGE_TYPE_UNDEF;
            }
        }
        // Text and type 36 share a view type: a direct of 0 gives 2 and any other direct gives 1.
        if (type == ChatConstant.MESSAGE_TYPE_TEXT || type == 36) {
            return direct == 0 ? 2 : 1;
        } else {
            if (type == ChatConstant.MESSAGE_TYPE_AUDIO) {
                return direct == 0 ? 4 : 3;
            } else if (type == ChatConstant.MESSAGE_TYPE_IMAGE) {
                return direct == 0 ? 6 : 5;
            } else if (type == ChatConstant.MESSAGE_TYPE_TIP || type == 12) {
                return 7;
            } else if (type == 13) {
                return 8;
            } else if (type == 14 || type == 43) {
                return direct == 0 ? 10 : 9;
            } else if (type == 16) {
                return 11;
            } else if (type == 17) {
                return direct == 0 ? 13 : 12;
            } else if (type == 18) {
                return direct == 0 ? 15 : 14;
            } else if (type == 19) {
                return direct == 0 ? 17 : 16;
            } else if (type == 21) {
                return 20;
            } else if (type == 25 || type == 28) {
                return direct == 0 ? 22 : 21;
            } else if (type == 26) {
                return 23;
            } else if (type == 29) {
                // The test here is written as direct != 0, giving 24 for nonzero and 25 for 0, so
                // nonzero still gets the lower number as in the other split branches.
                return direct != 0 ? 24 : 25;
            } else if (type == 30) {
                return direct == 0 ? 27 : 26;
            } else if (type == 31) {
                return 28;
            } else if (type == 39) {
                return 29;
            } else if (type == 47) {
                // Same inverted test as type 29: nonzero direct gives 35, direct 0 gives 36.
                return direct != 0 ? 35 : 36;
            } else if (type == 54) {
                // Nonzero direct gives 38, direct 0 gives 39.
                return direct != 0 ? 38 : 39;
            } else if (type == 56) {
                return direct == 0 ? 42 : 41;
            } else if (type == 41) {
                return 30;
            } else if (type == 59) {
                return 43;
            } else if (type == 60) {
                return direct == 0 ? 45 : 44;
            } else if (type == 61) {
                return 46;
            } else if (type == 55) {
                return direct == 0 ? 48 : 47;
            } else if (type == 74) {
                return 49;
            } else if (type == 78) {
                return 50;
            }
        }
        // Any type not in the table returns -1; for example the command types 40 and 71 defined by
        // the popup and auto-join attachments fall through to here.
        return -1;
    }

    /**
     * Providers are registered one by one with mProviderDelegate; a new mapping added to
     * getViewType needs a matching provider in this list to be drawn.
     */
    @Override
    public void registerItemProvider() {
        mProviderDelegate.registerProvider(new TextItemProvider());
        mProviderDelegate.registerProvider(new ImageItemProvider());
        mProviderDelegate.registerProvider(new VideoItemProvider());
        mProviderDelegate.registerProvider(new SnapItemProvider());
        mProviderDelegate.registerProvider(new SnapBackItemProvider());
        mProviderDelegate.registerProvider(new NoticeTipItemProvider());
        mProviderDelegate.registerProvider(new SystemNoticeItemProvider());
        mProviderDelegate.registerProvider(new RedPacketDetailItemProvider());
        mProviderDelegate.registerProvider(new UnknownItemProvider());
        mProviderDelegate.registerProvider(new ReplyItemProvider());
        mProviderDelegate.registerProvider(new QuoteItemProvider());
        mProviderDelegate.registerProvider(new FileItemProvider());
        mProviderDelegate.registerProvider(new JoinItemProvider());
        mProviderDelegate.registerProvider(new LeaveItemProvider());
        mProviderDelegate.registerProvider(new SignInItemProvider());
        mProviderDelegate.registerProvider(new SignOutItemProvider());
        mProviderDelegate.registerProvider(new LinkItemProvider());
        mProviderDelegate.registerProvider(new ProductCardItemProvider());
        mProviderDelegate.registerProvider(new MiniAppItemProvider());
        mProviderDelegate.registerProvider(new ForwardItemProvider());
        mProviderDelegate.registerProvider(new RecallItemProvider());
        mProviderDelegate.registerProvider(new PollItemProvider());
        mProviderDelegate.registerProvider(new RedPacketItemProvider());
        mProviderDelegate.registerProvider(new ShareItemProvider());
        mProviderDelegate.registerProvider(new EmojiItemProvider());
        mProviderDelegate.registerProvider(new StickerItemProvider());
        mProviderDelegate.registerProvider(new VoiceCallItemProvider());
        mProviderDelegate.registerProvider(new VideoCallItemProvider());
        mProviderDelegate.registerProvider(new ShareLinkItemProvider());
        mProviderDelegate.registerProvider(new GiftItemProvider());
        mProviderDelegate.registerProvider(new GiftDetailItemProvider());
        mProviderDelegate.registerProvider(new BillItemProvider());
        mProviderDelegate.registerProvider(new BillDetailItemProvider());
        mProviderDelegate.registerProvider(new AnimatedItemProvider());
        mProviderDelegate.registerProvider(new LiveItemProvider());
        mProviderDelegate.registerProvider(new ContactItemProvider());
        mProviderDelegate.registerProvider(new TipItemProvider());
        mProviderDelegate.registerProvider(new TipDetailItemProvider());
        mProviderDelegate.registerProvider(new LocationItemProvider());
        mProviderDelegate.registerProvider(new MentionItemProvider());
        mProviderDelegate.registerProvider(new MentionDetailItemProvider());
        mProviderDelegate.registerProvider(new CpExpressItemProvider());
        mProviderDelegate.registerProvider(new GroupInviteItemProvider());
    }

}
