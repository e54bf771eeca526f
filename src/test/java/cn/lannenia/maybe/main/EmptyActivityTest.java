/*
 * Tests EmptyActivity, which reads an int "type" extra and a Parcelable "object" extra. With type
 * 1 and a UserData, it shows a dialog carrying the user's name; dismissing that dialog posts a
 * MatchSuccessEvent and finishes the activity. Any other input finishes it at once. The test
 * instance subscribes on the default EventBus to count those events and unregisters in finally, so
 * a failed assertion never leaves it registered.
 */
package cn.lannenia.maybe.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import cn.honey.chat.R;
import cn.lannenia.maybe.bean.UserData;
import core.module.app.event.MatchSuccessEvent;

@RunWith(RobolectricTestRunner.class)
public class EmptyActivityTest {
    /**
     * JUnit builds a new instance for each test, so this count starts at 0 every time.
     */
    private int matchSuccess;

    @Subscribe
    public void onMatchSuccess(MatchSuccessEvent event) {
        matchSuccess++;
    }

    private EmptyActivity start(int type, android.os.Parcelable object) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EmptyActivity.class).putExtra("type", type);
        // A null object leaves the extra out, which exercises the missing-extra path.
        if (object != null) intent.putExtra("object", object);
        return Robolectric.buildActivity(EmptyActivity.class, intent).setup().get();
    }

    @Test
    public void matchedUserDialogThenEventAndClose() {
        UserData user = new UserData();
        user.sex = 2;
        user.name = "Lily";
        EventBus.getDefault().register(this);
        try {
            EmptyActivity activity = start(1, user);
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            assertEquals("Lily", ((TextView) dialog.findViewById(R.id.tv_name)).getText().toString());
            assertFalse(activity.isFinishing());

            // After dismiss, idle runs the posted work: exactly one event, the activity finishing,
            // and an exit animation of 0.
            dialog.dismiss();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(1, matchSuccess);
            assertTrue(activity.isFinishing());
            assertEquals(0, shadowOf(activity).getPendingTransitionExitAnimationResourceId());
        } finally {
            EventBus.getDefault().unregister(this);
        }
    }

    @Test
    public void rotationWithTheDialogUpPostsNoEvent() {
        UserData user = new UserData();
        user.name = "Lily";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EmptyActivity.class)
                .putExtra("type", 1).putExtra("object", user);
        EventBus.getDefault().register(this);
        try {
            // recreate() rebuilds the activity as a rotation does. The old instance's dialog must
            // post no event, and the new instance shows its own dialog.
            EmptyActivity activity = Robolectric.buildActivity(EmptyActivity.class, intent).setup().recreate().get();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(0, matchSuccess);
            assertFalse(activity.isFinishing());
            assertTrue(activity.mDialog.isShowing());
        } finally {
            EventBus.getDefault().unregister(this);
        }
    }

    @Test
    public void otherTypeOrExtraClosesAtOnce() {
        assertTrue(start(0, new UserData()).isFinishing());
        assertTrue(start(1, null).isFinishing());
        // An Intent is Parcelable but not a UserData, so a wrong object type closes at once too;
        // no dialog is shown in any of the three cases.
        assertTrue(start(1, new Intent()).isFinishing());
        assertEquals(null, ShadowDialog.getLatestDialog());
    }
}
