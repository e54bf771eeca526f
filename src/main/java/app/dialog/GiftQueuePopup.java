/*
 * Plays gift messages one at a time in a popup. show positions the window and starts next. next
 * takes the head of the main queue, and falls back to the combo queue once the main queue is
 * empty. It fills the text and icon, then reposts itself on the anchor view after SHOW_MS. When
 * both queues are empty it clears the current message and the combo flag and dismisses. The queues
 * are held by reference, so messages the caller adds to the same lists while the popup shows are
 * picked up by later steps.
 */
package app.dialog;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.LinkedList;

import app.lib.im.model.ChatMessage;
import cn.honey.chat.R;
import cn.lannenia.common.image.NetImageView;
import cn.lannenia.im.custom.CommandAttachmentUtil;
import cn.lannenia.im.custom.IAttachmentBean;
import cn.lannenia.im.custom.command.GiftChatRoomAttachment;
import core.module.im.bean.ChatMessageWrapper;

/**
 * One lane of the voice room's gift animation: plays the gift messages of a queue one after another (each shown for
 * a while), then the combo queue of the same series, and closes when both are played out.
 */
public class GiftQueuePopup extends PopupWindow {
    /**
     * How long each message stays before the next poll, in milliseconds. With three queued
     * messages they show at 0, 2000 and 4000 ms, and the popup closes at about 6000 ms, when the
     * poll finds nothing.
     */
    static final long SHOW_MS = 2000L;

    private final TextView text;
    private final NetImageView icon;
    /**
     * Set by show. Both queues are drained with poll, so each message is shown at most once.
     */
    private LinkedList<ChatMessage> queue;
    private LinkedList<ChatMessage> comboQueue;
    private ChatMessage currentMessage;
    /**
     * Adds the combo suffix to the text. next resets it to false when the popup closes, so a flag
     * set for one series does not carry into the next.
     */
    private boolean combo;

    public GiftQueuePopup(Activity activity, String source) {
        // The layout is inflated without a parent, so the popup's size comes only from
        // WRAP_CONTENT on both axes.
        super(LayoutInflater.from(activity).inflate(R.layout.popup_gift_queue, null),
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        text = getContentView().findViewById(R.id.tv_gift_text);
        icon = getContentView().findViewById(R.id.iv_gift_icon);
    }

    public ChatMessage getCurrentMessage() {
        return currentMessage;
    }

    public LinkedList<ChatMessage> getComboQueue() {
        return comboQueue;
    }

    public void setComboQueue(LinkedList<ChatMessage> comboQueue) {
        this.comboQueue = comboQueue;
    }

    public void setCombo(boolean combo) {
        this.combo = combo;
    }

    /** Plays queue in lane (1 upper, 2 lower) below anchor; a null or empty queue shows nothing. */
    public void show(View anchor, LinkedList<ChatMessage> queue, int lane) {
        if (queue == null || queue.isEmpty()) {
            return;
        }
        this.queue = queue;
        // Lanes are stacked 120 pixels apart below the anchor's top. Lane 1 sits at top + 120 and
        // lane 2 at top + 240.
        showAtLocation(anchor, Gravity.START | Gravity.TOP, 0, anchor.getTop() + lane * 120);
        next(anchor);
    }

    private void next(View anchor) {
        // The main queue always goes first; the combo queue is read only when the main queue has
        // nothing left.
        ChatMessage message = queue.poll();
        if (message == null && comboQueue != null) {
            message = comboQueue.poll();
        }
        if (message == null) {
            currentMessage = null;
            combo = false;
            dismiss();
            return;
        }
        currentMessage = message;
        IAttachmentBean command = CommandAttachmentUtil.getCommand(message);
        // Messages that are not a ChatMessageWrapper have no nickname, so the text starts with a
        // bare space.
        String nick = message instanceof ChatMessageWrapper ? ((ChatMessageWrapper) message).getNickName() : "";
        // A non-gift message keeps the previous text and icon on screen but still takes its full
        // SHOW_MS slot.
        if (command instanceof GiftChatRoomAttachment) {
            GiftChatRoomAttachment gift = (GiftChatRoomAttachment) command;
            text.setText(nick + " " + gift.getDesc(false) + (combo ? " 连击" : ""));
            icon.load(gift.gift == null ? null : gift.gift.icon);
        }
        // The isShowing check ends the chain once the popup has been dismissed elsewhere, so a
        // closed popup stops draining its queues.
        anchor.postDelayed(() -> {
            if (isShowing()) {
                next(anchor);
            }
        }, SHOW_MS);
    }
}
