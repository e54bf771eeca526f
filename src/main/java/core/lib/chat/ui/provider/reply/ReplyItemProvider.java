package core.lib.chat.ui.provider.reply;

import app.lib.im.ui.provider.send.SendTextProvider;

/** A text this user wrote, in the one-to-one chat: the same row as SendTextProvider. View type 2. */
public class ReplyItemProvider extends SendTextProvider {
}
