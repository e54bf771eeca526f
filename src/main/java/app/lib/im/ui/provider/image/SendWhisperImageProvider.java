package app.lib.im.ui.provider.image;

import cn.honey.chat.R;

/** A whispered image this user sent (custom type 17): its image (the message text is its URL), on the right. View type 13. */
public class SendWhisperImageProvider extends SendImageProvider {
    @Override
    public int viewType() {
        return 13;
    }

    @Override
    public int getContainerLayoutId() {
        return R.layout.msg_whisper_image;
    }
}
