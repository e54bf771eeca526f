package app.module.im.task;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

/** Sends a text message to a new friend through the IM SDK; the callback hears whether it was sent. */
public class SendFriendMessageTask {

    /** Whether the message was sent. */
    public interface Callback {
        void onResult(boolean sent);
    }

    private final Callback callback;

    public SendFriendMessageTask(Callback callback) {
        this.callback = callback;
    }

    /** args: the friend's IM account, then the text. */
    public void execute(String... args) {
        NIMClient.getService(MsgService.class)
                .sendMessage(MessageBuilder.createTextMessage(args[0], SessionTypeEnum.P2P, args[1]), false)
                .setCallback(new RequestCallback<Void>() {
                    @Override
                    public void onSuccess(Void result) {
                        callback.onResult(true);
                    }

                    @Override
                    public void onFailed(int code) {
                        callback.onResult(false);
                    }

                    @Override
                    public void onException(Throwable exception) {
                        callback.onResult(false);
                    }
                });
    }
}
