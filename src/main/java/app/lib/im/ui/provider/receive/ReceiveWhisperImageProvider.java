package app.lib.im.ui.provider.receive;

import cn.honey.chat.R;

/** A whispered image from the peer (custom type 17): its image (the message text is its URL), on the left. View type 12. */
public class ReceiveWhisperImageProvider extends ReceiveImageProvider {
    @Override
    public int viewType() {
        return 12;
    }

    @Override
    public int getContainerLayoutId() {
        return R.layout.msg_whisper_image;
    }
}
