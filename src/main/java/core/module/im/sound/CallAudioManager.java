/*
 * Plays one looping ring at a time through a single MediaPlayer held by the shared instance.
 * play() releases any earlier player before building a new one, so switching from MATCHING to
 * INCOMING_CALL replaces the sound rather than mixing two. stop() clears both the player and the
 * ring type, and getPlaying() reports which ring was last asked for and not yet stopped.
 */
package core.module.im.sound;

import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.provider.Settings;

import cn.lannenia.maybe.MainApplication;

/** Plays the looping ring of the match screen: a soft one while matching or calling out, the ringtone for a call in. */
public class CallAudioManager {
    public enum RingType {
        MATCHING, INCOMING_CALL
    }

    private static final CallAudioManager INSTANCE = new CallAudioManager();
    private MediaPlayer player;
    private RingType playing;

    public static CallAudioManager getInstance() {
        return INSTANCE;
    }

    public void play(RingType type) {
        // Asking again for the ring already set returns at once, so repeated calls neither restart
        // nor re-prepare it.
        if (type == playing) {
            return;
        }
        stop();
        // The type is recorded before preparation finishes, so getPlaying reports it while the
        // sound is still loading.
        playing = type;
        player = new MediaPlayer();
        try {
            player.setAudioAttributes(new AudioAttributes.Builder().setUsage(type == RingType.INCOMING_CALL
                    ? AudioAttributes.USAGE_NOTIFICATION_RINGTONE : AudioAttributes.USAGE_VOICE_COMMUNICATION_SIGNALLING)
                    .build());
            player.setDataSource(MainApplication.getContext(), type == RingType.INCOMING_CALL
                    ? Settings.System.DEFAULT_RINGTONE_URI : Settings.System.DEFAULT_NOTIFICATION_URI);
            player.setLooping(true);
            // MATCHING plays at 0.3 of full volume on both channels; INCOMING_CALL plays at full
            // volume.
            player.setVolume(type == RingType.MATCHING ? 0.3f : 1f, type == RingType.MATCHING ? 0.3f : 1f);
            // Playback starts only once prepareAsync completes, not within play() itself.
            player.setOnPreparedListener(MediaPlayer::start);
            // An error releases the player and clears the type; returning true marks the error
            // handled.
            player.setOnErrorListener((mp, what, extra) -> {
                stop();
                return true;
            });
            player.prepareAsync();
        } catch (Exception e) {
            // A failure while setting up, such as a data source that can't be opened, likewise
            // leaves no player and no ring type.
            stop();
        }
    }

    public RingType getPlaying() {
        return playing;
    }

    public void stop() {
        playing = null;
        if (player != null) {
            player.release();
            player = null;
        }
    }
}
