package core.lib.chat.ui.provider.media;

import app.lib.im.ui.provider.receive.ReceiveImageProvider;

/** An image the peer sent, in the one-to-one chat: the same row as ReceiveImageProvider. View type 5. */
public class ImageItemProvider extends ReceiveImageProvider {
}
