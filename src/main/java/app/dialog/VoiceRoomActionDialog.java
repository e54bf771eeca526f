/*
 * Builds bottom sheets for a voice room and keeps at most one of them open. Every sheet goes
 * through show, which first dismisses the one in current. The user card and seat sheets are built
 * at once from their arguments. The reward panel first posts for the gift list and builds its
 * sheet only in the success callback. Picked items call back into the SeatActionListener, a
 * SeatActionCallback, or VoiceRoomManager.sendGift.
 */
package app.dialog;

import android.app.Activity;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

import java.util.ArrayList;

import app.api.ApiUrls;
import cn.lannenia.im.voiceroom.model.VoiceRoomSeat;
import cn.lannenia.maybe.bean.GiftBean;
import cn.lannenia.maybe.dialog.BottomDialog;
import common.net.callback.RequestCallback2;
import common.net.client.HttpClient;
import common.net.client.ResponseParser;
import common.net.error.ApiError;
import core.module.app.message.voiceroom.VoiceRoomManager;
import core.module.common.toast.ToastUtils;

/**
 * The voice room's bottom sheets about people: a user's card, the actions on a seat, and the reward panel (the gifts
 * that can be sent to a user on a seat).
 */
public class VoiceRoomActionDialog {
    /** What the sheets ask of the room's page. */
    public interface SeatActionListener {
        void requestUserInfo(long id, String avatar, String nick);

        void openLink(String link);
    }

    /** Hears the action picked for a seat. */
    public interface SeatActionCallback {
        void onAction(String action);
    }

    private final Activity activity;
    private final SeatActionListener listener;
    /**
     * The sheet last passed to show; dismiss closes it only while it is still showing.
     */
    private BottomDialog current;

    /**
     * The stored activity hosts the reward panel and its error toasts. The other sheets use the
     * host passed to each call.
     */
    public VoiceRoomActionDialog(Activity activity, SeatActionListener listener, long liveRecordId, long voiceRoomId,
            long chatRoomId, String nimChatRoomId) {
        this.activity = activity;
        this.listener = listener;
    }

    public void showUserCard(String source, long uid, String avatar, String nick, long chatRoomId, Activity host) {
        // The only item is the nick, or the uid as text when the nick is null. Tapping it asks the
        // listener for the user's info, with a null avatar or nick turned into an empty string.
        show(new BottomDialog(host).addItem(nick == null ? String.valueOf(uid) : nick, true,
                v -> listener.requestUserInfo(uid, avatar == null ? "" : avatar, nick == null ? "" : nick))
                .addCancelItem("取消", true, null));
    }

    public void showSeatAction(boolean isAnchor, boolean isManager, boolean isSelf, String tips, VoiceRoomSeat seat,
            SeatActionCallback callback, Activity host) {
        BottomDialog dialog = new BottomDialog(host);
        // When given, tips becomes the first item.
        if (tips != null) {
            dialog.addItem(tips, true, null);
        }
        // The profile item appears only for a seat with a user. An empty seat offers just confirm
        // (when a callback is given) and cancel.
        if (seat != null && seat.getUser() != null) {
            dialog.addItem("查看资料", null, v -> listener.requestUserInfo(seat.getUser().uid,
                    seat.getUser().avatar == null ? "" : seat.getUser().avatar,
                    seat.getUser().nick == null ? "" : seat.getUser().nick));
        }
        if (callback != null) {
            // The callback always receives the same action name, "confirm".
            dialog.addItem("确定", null, v -> callback.onAction("confirm"));
        }
        show(dialog.addCancelItem("取消", true, null));
    }

    /** Lists each gift for each user on seats: picking one sends it. */
    public void showRewardPanel(ArrayList<VoiceRoomSeat> seats) {
        // The request body is an empty JSON object. The answer is parsed as a raw JsonElement, and
        // Gson turns it into a GiftBean array below.
        HttpClient.getInstance().post(ApiUrls.VOICE_ROOM_GIFT_LIST, "{}", null, new ResponseParser(JsonElement.class),
                new RequestCallback2<JsonElement>() {
                    @Override
                    public void onSuccess(JsonElement data) {
                        GiftBean[] gifts = new Gson().fromJson(data, GiftBean[].class);
                        BottomDialog dialog = new BottomDialog(activity);
                        // Items are grouped by seat: two seats and three gifts give six items, the
                        // first seat's three coming first. Every seat passed in must have a user,
                        // because each label reads its nick.
                        for (VoiceRoomSeat seat : seats) {
                            for (GiftBean gift : gifts) {
                                dialog.addItem("送给 " + seat.getUser().nick + " " + gift.name + "(" + gift.price + ")",
                                        null, v -> VoiceRoomManager.instance().sendGift(seat.getUser().uid, gift.id));
                            }
                        }
                        show(dialog.addCancelItem("取消", true, null));
                    }

                    @Override
                    public void onError(ApiError error) {
                        // On failure no new sheet opens and any current one stays; only the error
                        // message is shown.
                        ToastUtils.show(activity, error.getMessage());
                    }
                });
    }

    public void dismiss() {
        if (current != null && current.isShowing()) {
            current.dismiss();
        }
    }

    private void show(BottomDialog dialog) {
        // Closing the previous sheet first is what keeps only one sheet open at a time.
        dismiss();
        current = dialog;
        dialog.show();
    }
}
