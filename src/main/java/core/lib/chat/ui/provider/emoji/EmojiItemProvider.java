package core.lib.chat.ui.provider.emoji;

import app.lib.im.ui.provider.receive.ReceiveVoiceProvider;

/** A voice message the peer sent, in the one-to-one chat: the same row as ReceiveVoiceProvider. View type 3. */
public class EmojiItemProvider extends ReceiveVoiceProvider {
}
