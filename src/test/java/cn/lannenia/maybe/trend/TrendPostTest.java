/*
 * Drives TrendPostActivity through its binding and image adapter to post trends, and reads the
 * stored trends back with server.backend.trends.of(ME). pick taps the add tile, checks the picker
 * request and returns the paths as the picker's result; photo writes a small PNG into the cache
 * directory, so there is a real file to upload. tapPostThreeTimes is used to check that repeated
 * taps post only once. The remaining tests cover the 150-character counter, the fee switch, which
 * needs the "trend_fee" preference and picked media, and an upload failure that keeps the page
 * open.
 */
package cn.lannenia.maybe.trend;

import static cn.honey.chat.BackendRule.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import cn.honey.chat.BackendRule;
import cn.honey.chat.R;

/** Posting a trend: text only, two photos from the picker, the fee switch, the count, and uploads that all fail. */
@RunWith(RobolectricTestRunner.class)
public class TrendPostTest {
    @Rule
    public final BackendRule server = new BackendRule();
    /**
     * The signed-in uid under whom the backend stores the posted trends.
     */
    private static final long ME = 10001L;

    private static void tapPostThreeTimes(TrendPostActivity activity) {
        for (int i = 0; i < 3; i++) {
            // Idling between taps runs each click's posted work before the next tap; the tests
            // then expect exactly one stored trend.
            activity.binding.publishButton.performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static View tile(TrendPostActivity activity, int position, int id) {
        RecyclerView list = activity.binding.imageRecycler;
        // The image list is laid out at full size so its tiles exist as views; pick relies on the
        // add tile being at position 0.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    private static String photo(String name, int colour) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        // An 8 by 8 bitmap filled with one colour; different colours make the two picked files
        // differ in content.
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(colour);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }

    /** Taps the add tile, checks the picker is asked for 9, and hands back paths as the picker would. */
    private static void pick(TrendPostActivity activity, String... paths) {
        tile(activity, 0, R.id.iv_add).performClick();
        Intent request = shadowOf(activity).getNextStartedActivity();
        assertEquals(SelectVideoAndPhotoActivity.class.getName(), request.getComponent().getClassName());
        // The picker must be asked for up to 9 items.
        assertEquals(9, request.getIntExtra("select_num", 0));
        ArrayList<String> list = new ArrayList<>(List.of(paths));
        // Delivers the paths under "image_list" as a RESULT_OK result for the picker request, just
        // as the picker would.
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, new Intent().putStringArrayListExtra("image_list", list));
    }

    @Test
    public void textOnlyTrendPublishesOnce() throws Exception {
        TrendPostActivity activity = Robolectric.buildActivity(TrendPostActivity.class).setup().get();
        // Publish stays disabled while there is neither text nor media.
        assertFalse(activity.binding.publishButton.isEnabled());
        activity.binding.contentEdit.setText("今天天气不错");
        // The six-character text gives "6/150": the count of characters typed against the limit of
        // 150.
        assertEquals("6/150", activity.binding.countText.getText().toString());
        tapPostThreeTimes(activity);
        await(activity::isFinishing);
        // The page can finish before any duplicate request reaches the backend, so a short sleep
        // lets it arrive before the trend count of 1 is checked.
        Thread.sleep(200);
        List<JsonObject> trends = server.backend.trends.of(ME);
        assertEquals(1, trends.size());
        assertEquals("今天天气不错", trends.get(0).get("content").getAsString());
        assertEquals(0, trends.get(0).getAsJsonArray("resource_list").size());
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void twoPhotoTrendPublishesOnce() throws Exception {
        TrendPostActivity activity = Robolectric.buildActivity(TrendPostActivity.class).setup().get();
        pick(activity, photo("a.png", 0xFF00FF00), photo("b.png", 0xFF0000FF));
        // Two photos plus the add tile make 3 adapter items.
        assertEquals(3, activity.imageAdapter.getItemCount());
        assertTrue(activity.binding.publishButton.isEnabled());
        tapPostThreeTimes(activity);
        await(activity::isFinishing);
        Thread.sleep(200);
        List<JsonObject> trends = server.backend.trends.of(ME);
        assertEquals(1, trends.size());
        assertEquals(2, trends.get(0).getAsJsonArray("resource_list").size());
        JsonObject first = trends.get(0).getAsJsonArray("resource_list").get(0).getAsJsonObject();
        assertEquals("PICTURE", first.get("resource_type").getAsString());
        // The first resource's url ends with the first picked file's name, so the upload order
        // follows the picked order.
        assertTrue(first.get("url").getAsString().endsWith("/a.png"));
        assertEquals(0, trends.get(0).get("fee").getAsInt());
    }

    @Test
    public void feeSwitchOnlyWhenEnabledAndWithMedia() throws Exception {
        TrendPostActivity plain = Robolectric.buildActivity(TrendPostActivity.class).setup().get();
        // Without the "trend_fee" preference the fee row is hidden.
        assertEquals(View.GONE, plain.binding.feeLayout.getVisibility());

        RuntimeEnvironment.getApplication().getSharedPreferences("user_session", Context.MODE_PRIVATE).edit()
                .putBoolean("trend_fee", true).commit();
        TrendPostActivity activity = Robolectric.buildActivity(TrendPostActivity.class).setup().get();
        assertEquals(View.VISIBLE, activity.binding.feeLayout.getVisibility());
        activity.binding.feeCheckBox.setChecked(true);
        // With no media picked, checking the fee box is undone at once and a toast explains why.
        assertFalse(activity.binding.feeCheckBox.isChecked());
        assertEquals("尚未上传图片或视频", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void clearingTheTextResetsTheCount() {
        TrendPostActivity activity = Robolectric.buildActivity(TrendPostActivity.class).setup().get();
        activity.binding.contentEdit.setText("abc");
        // Clearing the text brings the counter back to "0/150" and disables publish again.
        activity.binding.contentEdit.setText("");
        assertEquals("0/150", activity.binding.countText.getText().toString());
        assertFalse(activity.binding.publishButton.isEnabled());
    }

    @Test
    public void uploadsThatAllFailPostNothingAndAllowARetry() throws Exception {
        TrendPostActivity activity = Robolectric.buildActivity(TrendPostActivity.class).setup().get();
        // A path with no file behind it makes the only upload fail.
        pick(activity, "/no/such/file.png");
        activity.binding.publishButton.performClick();
        // posting going false marks the end of the attempt; the page stays open with nothing
        // stored, so publish can be tried again.
        await(() -> !activity.posting);
        assertEquals("图片或视频上传失败，请重新上传", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, activity.binding.uploadProgress.getVisibility());
        assertTrue(server.backend.trends.of(ME).isEmpty());
        assertFalse(activity.isFinishing());
    }
}
