package app.dialog;

import android.app.Activity;

import cn.lannenia.maybe.bean.VoiceRoomCombineInfo;
import core.module.app.message.voiceroom.VoiceRoomManager;
import core.module.common.toast.ToastUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** The wealth gate of applying for a seat: the room names the wealth level an applicant needs. */
public class SeatApplyHelper {
    private final Activity activity;

    public SeatApplyHelper(Activity activity) {
        this.activity = activity;
    }

    /** Runs apply when wealthLevel reaches the room's level, else says which level is needed. */
    public void checkApply(int wealthLevel, Function0<Unit> apply) {
        VoiceRoomCombineInfo info = VoiceRoomManager.instance().getCombineInfo();
        int need = info == null || info.getVoice_room() == null ? 0 : info.getVoice_room().apply_wealth_level;
        if (wealthLevel < need) {
            ToastUtils.show(activity, "财富等级达到Lv." + need + "才能申请上麦");
            return;
        }
        apply.invoke();
    }
}
