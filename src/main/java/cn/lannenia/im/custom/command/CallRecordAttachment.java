package cn.lannenia.im.custom.command;

import java.util.Locale;

import cn.lannenia.im.custom.IAttachmentBean;

/** The record of a call between the two users: video or voice (call_type), and how long it lasted (seconds). */
public class CallRecordAttachment implements IAttachmentBean {
    public String call_type;
    public int duration;

    public boolean isVideo() {
        return "video".equals(call_type);
    }

    @Override
    public String getMsgType() {
        return "CALL_RECORD";
    }

    @Override
    public int getType() {
        return 17;
    }

    @Override
    public String getDesc(boolean sentByMe) {
        return isVideo() ? "[视频通话]" : "[语音通话]";
    }

    /** "视频通话 时长 02:15", or "... 未接通" for a call that was not answered. */
    public String getRecordText() {
        String kind = isVideo() ? "视频通话" : "语音通话";
        if (duration <= 0) return kind + " 未接通";
        return kind + String.format(Locale.US, " 时长 %02d:%02d", duration / 60, duration % 60);
    }
}
