/*
 * Tests the permission screen against the test backend. setUp refreshes the feature flags and
 * waits for the default session's gender, 1, so the screen picks its demo image from a loaded
 * value. The first test steps the main looper's virtual clock: no request before 2 s, a request
 * for camera and audio at 2 s, and the main screen opened after the answer, whether it is denied
 * or granted. The second test switches the stored uid to a woman and expects the girl image.
 */
package cn.lannenia.maybe.login;

import static cn.honey.chat.BackendRule.await;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.widget.ImageView;

import java.time.Duration;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import cn.honey.chat.BackendRule;
import cn.honey.chat.R;
import cn.lannenia.maybe.main.MainActivity;
import core.module.app.account.FeatureFlags;

/** The permission page: the demo image by gender, camera and audio asked after 2 s, then the main screen. */
@RunWith(RobolectricTestRunner.class)
public class ApplyPermissionTest {
    @Rule
    public final BackendRule server = new BackendRule();

    @Before
    public void setUp() throws Exception {
        // refresh(null) loads asynchronously; await polls until gender reads 1.
        FeatureFlags.refresh(null);
        await(() -> FeatureFlags.getGender() == 1);
    }

    @Test
    public void asksAfterTwoSecondsThenOpensMainEitherAnswer() {
        // Each answer gets a freshly built activity; the denied answer runs first, then the
        // granted one.
        for (int answer : new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_GRANTED}) {
            ApplyPermissionActivity activity = Robolectric.buildActivity(ApplyPermissionActivity.class).setup().get();
            ImageView demo = activity.findViewById(R.id.iv_demo);
            assertEquals(R.drawable.bg_blur_boy, shadowOf(demo.getDrawable()).getCreatedFromResId());
            ShadowActivity shadow = shadowOf(activity);

            // 1900 ms of virtual time stops just short of the 2 s delay, so nothing has been
            // requested yet, and a back press at this point is swallowed. The next 100 ms reaches
            // exactly 2000 ms.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
            assertNull(shadow.getLastRequestedPermission());
            activity.onBackPressed();
            assertFalse(activity.isFinishing());

            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            ShadowActivity.PermissionsRequest request = shadow.getLastRequestedPermission();
            assertArrayEquals(new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO},
                    request.requestedPermissions);
            // The system's permission dialog is up; nothing else opens before the answer.
            assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadow.getNextStartedActivity().getAction());
            // After the permission-dialog intent, no other activity may start until the answer
            // arrives.
            assertNull(shadow.getNextStartedActivity());
            activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                    new int[]{answer, answer});
            // idle runs whatever the result handler posted, so the next started intent is there to
            // read.
            shadowOf(Looper.getMainLooper()).idle();

            Intent next = shadow.getNextStartedActivity();
            assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
            assertTrue(activity.isFinishing());
        }
    }

    @Test
    public void womanSeesTheGirlImage() throws Exception {
        // Signed in as Lily (uid 20001, a woman in the seed): the server's session says so.
        org.robolectric.RuntimeEnvironment.getApplication().getSharedPreferences("user_session", 0).edit()
                .putLong("uid", 20001L).commit();
        // The flags are refreshed after the uid is written, so they reload for uid 20001; await
        // waits until gender reads 2.
        FeatureFlags.refresh(null);
        await(() -> FeatureFlags.getGender() == 2);
        ApplyPermissionActivity activity = Robolectric.buildActivity(ApplyPermissionActivity.class).setup().get();
        ImageView demo = activity.findViewById(R.id.iv_demo);
        assertEquals(R.drawable.bg_blur_girl, shadowOf(demo.getDrawable()).getCreatedFromResId());
    }
}
