package core.lib.chat.ui.provider.emoji;

import app.lib.im.ui.provider.send.SendVoiceProvider;

/** A voice message this user sent, in the one-to-one chat: the same row as SendVoiceProvider. View type 4. */
public class StickerItemProvider extends SendVoiceProvider {
}
