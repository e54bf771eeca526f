package core.lib.chat.ui.provider.reply;

import app.lib.im.ui.provider.image.SendImageProvider;

/** An image this user sent, in the one-to-one chat: the same row as SendImageProvider. View type 6. */
public class QuoteItemProvider extends SendImageProvider {
}
