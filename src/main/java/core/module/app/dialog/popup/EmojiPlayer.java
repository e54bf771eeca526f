package core.module.app.dialog.popup;

import android.app.Activity;
import android.view.View;

import cn.lannenia.im.custom.command.ChatRoomEmojiAttachment;

/** Plays an emoticon on a seat's avatar: the avatar pulses and names the emoticon for a moment. */
public class EmojiPlayer {
    public EmojiPlayer(Activity activity) {
    }

    public void play(View view, ChatRoomEmojiAttachment.Emoji emoji) {
        if (view == null || emoji == null) {
            return;
        }
        view.setContentDescription(emoji.name);
        view.animate().scaleX(1.2f).scaleY(1.2f).setDuration(300)
                .withEndAction(() -> view.animate().scaleX(1f).scaleY(1f).setDuration(300)).start();
    }
}
