/*
 * Binding runs through two paths. convert fills every view of a seat row, and convertPayloads
 * handles partial refreshes. When the REFRESH_HEART_RATE payload is present, only the heart-rate
 * label is redrawn through showHeartRate, which both paths share. Any other refresh falls back to
 * a full convert.
 */
package cn.lannenia.maybe.message.voiceroom.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

import cn.honey.chat.R;
import cn.lannenia.base.adapter.DefaultViewHolder;
import cn.lannenia.common.image.NetImageView;
import cn.lannenia.im.voiceroom.model.VoiceRoomSeat;

/**
 * The voice room's seats: a taken seat shows its user's avatar and nick, a free one the empty-seat icon (a closed
 * one its closed look), each with the seat's heart rate. The avatar and the empty icon report child clicks.
 */
public class SeatAdapter extends BaseQuickAdapter<VoiceRoomSeat, DefaultViewHolder> {
    public static final String REFRESH_HEART_RATE = "REFRESH_HEART_RATE";

    public SeatAdapter(List<VoiceRoomSeat> data) {
        super(R.layout.item_voice_room_seat, data);
    }

    @Override
    protected void convert(DefaultViewHolder helper, VoiceRoomSeat seat) {
        // A seat counts as taken when isOn() holds, or when its status is 1 and it already has a
        // user, so that user's avatar shows even before the seat is on.
        boolean on = seat.isOn() || (seat.getStatus() == 1 && seat.getUser() != null);
        NetImageView avatar = helper.getView(R.id.avatar_view);
        avatar.setVisibility(on ? View.VISIBLE : View.GONE);
        helper.setGone(R.id.iv_seat_empty, !on);
        if (on) {
            avatar.loadImage(seat.getUser().avatar, R.drawable.icon_avatar_default);
        }
        helper.getView(R.id.iv_seat_empty).setBackgroundResource(
                seat.getStatus() == 3 ? R.drawable.shape_seat_closed : R.drawable.shape_seat_empty);
        String name;
        // Statuses 1 and 3 get a fixed label whether or not the seat is taken.
        if (seat.getStatus() == 1) {
            name = "申请中";
        } else if (seat.getStatus() == 3) {
            name = "已关闭";
        } else {
            // A free seat is numbered from one: index 2 reads "3号麦".
            name = on ? seat.getUser().nick : (seat.getIndex() + 1) + "号麦";
        }
        helper.setText(R.id.tv_seat_name, name);
        showHeartRate(helper, seat);
        helper.addOnClickListener(R.id.avatar_view, R.id.iv_seat_empty);
    }

    @Override
    protected void convertPayloads(DefaultViewHolder helper, VoiceRoomSeat seat, List<Object> payloads) {
        // Only this exact payload narrows the refresh; an empty or unknown payload list rebinds
        // the whole row.
        if (payloads.contains(REFRESH_HEART_RATE)) {
            showHeartRate(helper, seat);
        } else {
            convert(helper, seat);
        }
    }

    private void showHeartRate(DefaultViewHolder helper, VoiceRoomSeat seat) {
        // A null or empty heart rate both clears and hides the label, so a recycled row never
        // keeps an old value.
        boolean shown = seat.heart_rate != null && !seat.heart_rate.isEmpty();
        helper.setText(R.id.tv_heart_rate, shown ? seat.heart_rate : "");
        helper.setGone(R.id.tv_heart_rate, shown);
    }
}
