package app.dialog;

import androidx.fragment.app.FragmentActivity;

import app.router.ArouterNavigator;
import cn.lannenia.maybe.bean.VoiceRoomCombineInfo;
import cn.lannenia.maybe.bean.VRBaseInfo;

/**
 * Joins a voice room whose entry the room page itself must complete (a join answered with code 5150): opens the
 * room's page with the room id, where the user finishes entering.
 */
public class VoiceRoomJoiner {
    public VoiceRoomJoiner(FragmentActivity activity) {
    }

    public void join(long roomId) {
        VoiceRoomCombineInfo info = new VoiceRoomCombineInfo();
        info.voice_room = new VRBaseInfo();
        info.voice_room.voice_room_id = roomId;
        ArouterNavigator.navigateVoiceRoom(info, 0L, null);
    }
}
