/*
 * Tests school verification against the test backend, from the prompt dialog through to
 * submission. setUp grants the camera permission and waits for the user info to load.
 * tapAuthOnDialog shows the dialog over a SchoolListActivity host and returns the activity its
 * button started, so it returns null once the user is under review or has passed. The main test
 * takes a camera photo, picks a school on the list screen, saves, then checks the refreshed flags
 * and that a second submission is refused. The other cases cover the local checks, ignore mode and
 * a user who has already passed.
 */
package cn.lannenia.maybe.login;

import static cn.honey.chat.BackendRule.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ListView;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import cn.honey.chat.BackendRule;
import cn.honey.chat.R;
import cn.lannenia.maybe.dialog.SchoolAuthDialog;
import cn.lannenia.maybe.main.MainActivity;
import core.module.app.account.FeatureFlags;
import core.module.common.PrefsUtil;

/** School verification: from the prompt dialog, photos and a school submitted, then under review. */
@RunWith(RobolectricTestRunner.class)
public class SchoolAuthTest {
    @Rule
    public final BackendRule server = new BackendRule();

    @Before
    public void setUp() throws Exception {
        // With the camera permission granted, tapping the add cell starts the capture intent
        // directly.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        FeatureFlags.refresh(null);
        await(() -> FeatureFlags.getUserInfo() != null);
    }

    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps tv_auth on the prompt dialog shown over a host screen; returns what it started, if anything. */
    private static Intent tapAuthOnDialog() {
        // Clearing first makes sure the returned intent was started by this tap and not by an
        // earlier screen.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        Activity host = Robolectric.buildActivity(SchoolListActivity.class).setup().get();
        SchoolAuthDialog dialog = new SchoolAuthDialog(host);
        dialog.show();
        click(dialog.findViewById(R.id.tv_auth));
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void submitsPhotosAndSchoolThenShowsUnderReview() throws Exception {
        Intent open = tapAuthOnDialog();
        SchoolAuthActivity activity = Robolectric.buildActivity(SchoolAuthActivity.class, open).setup().get();
        ShadowActivity shadow = shadowOf(activity);

        // A photo from the camera: the add cell opens it, the picture lands in the file it was given.
        shadowOf(Looper.getMainLooper()).idle();
        // Position 0 of the photo list is the cell whose tap opens the camera.
        click(activity.rvPics.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_pic));
        Intent camera = shadow.getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The activity saved the output file's path under "take_photo"; the three bytes written
        // there become the picture file before RESULT_OK is delivered.
        Files.write(Paths.get(PrefsUtil.getString("take_photo")), new byte[]{1, 2, 3});
        shadow.receiveResult(camera, Activity.RESULT_OK, null);
        // After one photo, the counter reads "1/3".
        assertEquals("1/3", activity.tvCurrentPage.getText().toString());
        // The upload runs in the background, so the test waits until one URL has been collected.
        await(() -> activity.collectUploadedUrls().size() == 1);

        // The school, chosen on the school list.
        click(activity.tvSchoolName);
        Intent choose = shadow.getNextStartedActivityForResult().intent;
        SchoolListActivity list = Robolectric.buildActivity(SchoolListActivity.class, choose).setup().get();
        ListView schools = list.findViewById(R.id.lv_schools);
        // The backend returns three schools; performItemClick at position 1 picks the second, and
        // the list screen's result intent is handed back through receiveResult.
        await(() -> schools.getAdapter().getCount() == 3);
        schools.performItemClick(null, 1, 1);
        shadow.receiveResult(choose, Activity.RESULT_OK, shadowOf(list).getResultIntent());
        assertEquals("清华大学", activity.tvSchoolName.getText().toString());

        click(activity.findViewById(R.id.tv_save));
        await(() -> activity.clSuccessContainer.getVisibility() == View.VISIBLE);
        // The flags are refreshed to read the server's new status, 1, and the chosen college name.
        FeatureFlags.refresh(null);
        await(() -> FeatureFlags.getAuthStatus() == 1);
        assertEquals("清华大学", FeatureFlags.getUserInfo().college.name);

        // Under review: the prompt opens no screen, and the server takes no second submission.
        assertNull(tapAuthOnDialog());
        assertEquals("您上传的学校认证正在审核中，请耐心等待", ShadowToast.getTextOfLatestToast());
        // A second save reaches the server, which refuses it with the under-review toast.
        click(activity.findViewById(R.id.tv_save));
        await(() -> "学校认证正在审核中".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void saveNeedsASchoolAndAnUploadedPhoto() {
        SchoolAuthActivity activity = Robolectric.buildActivity(SchoolAuthActivity.class).setup().get();
        // Saving with no school gives the school toast first, so the school check comes before the
        // photo check.
        click(activity.findViewById(R.id.tv_save));
        assertEquals("请选择您的学校", ShadowToast.getTextOfLatestToast());
        click(activity.tvSchoolName);
        Intent choose = shadowOf(activity).getNextStartedActivityForResult().intent;
        // The result carries a SchoolItem extra built directly, skipping the list screen; with no
        // photo uploaded, save then stops at the photo check.
        Intent result = new Intent().putExtra("school", schoolOne());
        shadowOf(activity).receiveResult(choose, Activity.RESULT_OK, result);
        click(activity.findViewById(R.id.tv_save));
        assertEquals("请上传至少一张可证明你教育背景的图片", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, activity.clSuccessContainer.getVisibility());
    }

    private static cn.lannenia.maybe.bean.SchoolItem schoolOne() {
        cn.lannenia.maybe.bean.SchoolItem item = new cn.lannenia.maybe.bean.SchoolItem();
        item.id = 1;
        item.name = "北京大学";
        return item;
    }

    @Test
    public void ignoreModeSwallowsBackAndSkipsToMain() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SchoolAuthActivity.class)
                .putExtra("ignore", true);
        SchoolAuthActivity activity = Robolectric.buildActivity(SchoolAuthActivity.class, intent).setup().get();
        // In ignore mode the back press does not finish the activity; tv_ignore opens the main
        // screen instead.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        click(activity.findViewById(R.id.tv_ignore));
        assertEquals(MainActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void passedUserIsNotSentToTheForm() throws Exception {
        // uid 20001 has auth status 2 on the backend, so launch returns false and the dialog
        // starts nothing.
        RuntimeEnvironment.getApplication().getSharedPreferences("user_session", 0).edit()
                .putLong("uid", 20001L).commit();
        FeatureFlags.refresh(null);
        await(() -> FeatureFlags.getAuthStatus() == 2);
        assertFalse(SchoolAuthActivity.launch(RuntimeEnvironment.getApplication(), false));
        assertNull(tapAuthOnDialog());
    }
}
