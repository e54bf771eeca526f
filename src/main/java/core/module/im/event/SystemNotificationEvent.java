package core.module.im.event;

import cn.lannenia.im.custom.IAttachmentBean;

/** Posted when a system notice arrives over IM; its message carries the notice's attachment. */
public class SystemNotificationEvent {
    private final Message message;

    public SystemNotificationEvent(IAttachmentBean data) {
        this.message = new Message(data);
    }

    public Message getMessage() {
        return message;
    }

    public static class Message {
        private final IAttachmentBean data;

        Message(IAttachmentBean data) {
            this.data = data;
        }

        public IAttachmentBean getData() {
            return data;
        }
    }
}
