/*
 * Lists, under a title saying whether the room's heart-rate band is on, one row per taken seat
 * with its seat number, nickname and heart rate; these rows have no tap action.
 */
package cn.lannenia.maybe.dialog;

import android.app.Activity;

import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

import cn.lannenia.im.voiceroom.model.VoiceRoomSeat;
import cn.lannenia.maybe.bean.VoiceRoomCombineInfo;

/** The heart-rate band setting of a voice room: whether it is on and each taken seat's heart rate. */
public class VoiceRoomHeartBeatSettingDialog extends RoomListDialog {
    private VoiceRoomCombineInfo info;
    private List<VoiceRoomSeat> seats = new ArrayList<>();

    public static void show(Activity activity, VoiceRoomCombineInfo info, List<VoiceRoomSeat> seats, FragmentManager fm) {
        VoiceRoomHeartBeatSettingDialog dialog = new VoiceRoomHeartBeatSettingDialog();
        dialog.info = info;
        // Copied, so later changes to the caller's list do not alter the rows.
        dialog.seats = new ArrayList<>(seats);
        dialog.show(fm, "VoiceRoomHeartBeatSettingDialog");
    }

    @Override
    protected String title() {
        return info != null && info.isHeartRateOpen() ? "心动手环：已开启" : "心动手环：未开启";
    }

    @Override
    protected void fillRows() {
        for (VoiceRoomSeat seat : seats) {
            if (seat.isOn()) {
                // Seat index starts at 0, so index 2 shows as seat 3; a null or empty heart rate
                // shows as a dash.
                addRow((seat.getIndex() + 1) + "号麦 " + seat.getUser().nick + " "
                        + (seat.heart_rate == null || seat.heart_rate.isEmpty() ? "-" : seat.heart_rate), null);
            }
        }
    }
}
