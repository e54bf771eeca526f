/*
 * onCreate builds the three-column grid and asks for read permission; on consent, load fills the
 * shared media list. It runs one MediaStore query for pictures, then one for videos, each ordered
 * newest first by DATE_ADDED, so all videos come after all pictures. selected holds the ticked
 * picture paths in tick order, and the adapter reads it to number its tiles. onMediaClick either
 * returns a video at once or toggles a picture, then calls updateConfirm to keep the button's
 * count and enabled state in step.
 */
package cn.lannenia.maybe.trend;

import android.Manifest;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Size;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import cn.honey.chat.R;
import cn.lannenia.base.activity.BaseActivity;
import cn.lannenia.common.image.NetImageView;
import core.module.common.PermissionUtils;
import core.module.common.permission.PermissionCallback;
import core.module.common.toast.ToastUtils;

/**
 * The media picker: lists the device's pictures and videos (MediaStore, newest first). Up to "select_num" pictures
 * are ticked and confirmed, returned as "image_list" (file paths); a tapped video, while no picture is ticked, is
 * returned at once as "video_url" with its cover frame saved to a file as "video_cover".
 */
public class SelectVideoAndPhotoActivity extends BaseActivity {
    /** One picture or video on the device. */
    static class Media {
        String path;
        boolean video;
    }

    /**
     * This is the cap on ticked pictures, from the "select_num" extra (9 when absent).
     */
    private int selectNum;
    private final List<Media> media = new ArrayList<>();
    /**
     * It is an ArrayList so it can go straight into putStringArrayListExtra; its order is the
     * order the pictures were ticked.
     */
    private final ArrayList<String> selected = new ArrayList<>();
    private MediaAdapter adapter;
    private TextView confirm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_video_and_photo);
        selectNum = getIntent().getIntExtra("select_num", 9);
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.select_media_title);
        findViewById(R.id.btn_back).setOnClickListener(v -> finish());
        confirm = findViewById(R.id.tv_confirm);
        // The empty check holds even if the disabled state is bypassed, so an empty "image_list"
        // is never returned.
        confirm.setOnClickListener(v -> {
            if (selected.isEmpty()) {
                return;
            }
            setResult(RESULT_OK, new Intent().putStringArrayListExtra("image_list", selected));
            finish();
        });
        RecyclerView list = findViewById(R.id.rv_media);
        list.setLayoutManager(new GridLayoutManager(this, 3));
        adapter = new MediaAdapter(media);
        // The adapter wraps the same media list, so a position indexes media directly.
        adapter.setOnItemClickListener((a, view, position) -> onMediaClick(media.get(position)));
        list.setAdapter(adapter);
        updateConfirm();
        // From API 33, pictures and videos have separate read permissions; older versions need
        // READ_EXTERNAL_STORAGE.
        String[] permissions = Build.VERSION.SDK_INT >= 33
                ? new String[]{Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO}
                : new String[]{Manifest.permission.READ_EXTERNAL_STORAGE};
        PermissionUtils.request(this, new PermissionCallback() {
            @Override
            public void onResult(boolean agree) {
                if (agree) {
                    load();
                } else {
                    ToastUtils.show(mContext, getString(R.string.select_media_no_permission));
                }
            }
        }, permissions);
    }

    private void load() {
        // The list is cleared first so that loading again does not duplicate entries.
        media.clear();
        query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, false);
        query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, true);
        adapter.notifyDataSetChanged();
        findViewById(R.id.tv_empty).setVisibility(media.isEmpty() ? View.VISIBLE : View.GONE);
    }

    private void query(Uri uri, boolean video) {
        String[] columns = {MediaStore.MediaColumns.DATA};
        // The cursor is closed by try-with-resources; a null cursor adds nothing.
        try (Cursor cursor = getContentResolver().query(uri, columns, null, null,
                MediaStore.MediaColumns.DATE_ADDED + " DESC")) {
            while (cursor != null && cursor.moveToNext()) {
                String path = cursor.getString(0);
                // Rows whose DATA path is null or whose file no longer exists are skipped, so
                // every entry points at a real file.
                if (path != null && new File(path).exists()) {
                    Media item = new Media();
                    item.path = path;
                    item.video = video;
                    media.add(item);
                }
            }
        }
    }

    private void onMediaClick(Media item) {
        if (item.video) {
            // A video cannot be mixed with ticked pictures; it is refused while any picture is
            // ticked.
            if (!selected.isEmpty()) {
                ToastUtils.show(mContext, getString(R.string.select_media_no_mix));
                return;
            }
            // The cover may be "" when no frame could be saved, and the video is still returned.
            setResult(RESULT_OK, new Intent().putExtra("video_url", item.path).putExtra("video_cover", cover(item.path)));
            finish();
            return;
        }
        // A second tap unticks the picture. The pictures after it move up one number: with A, B
        // and C ticked, removing A makes B 1 and C 2.
        if (selected.contains(item.path)) {
            selected.remove(item.path);
        } else if (selected.size() < selectNum) {
            selected.add(item.path);
        } else {
            // At the cap, a new picture is not added and only a toast shows.
            ToastUtils.show(mContext, getString(R.string.select_media_max, selectNum));
        }
        // The whole grid is redrawn, since unticking renumbers other tiles.
        adapter.notifyDataSetChanged();
        updateConfirm();
    }

    private void updateConfirm() {
        // The label shows the ticked count and the cap, for example 2 of 9.
        confirm.setText(getString(R.string.select_media_confirm, selected.size(), selectNum));
        confirm.setEnabled(!selected.isEmpty());
    }

    /** Saves the video's first frame as a JPEG in the cache and gives its path; "" when there is none. */
    private String cover(String videoPath) {
        try {
            // A null frame makes compress throw, which the catch turns into "".
            Bitmap frame = ThumbnailUtils.createVideoThumbnail(new File(videoPath), new Size(512, 512), null);
            // The millisecond timestamp gives each saved cover its own name in the cache.
            File file = new File(getCacheDir(), "cover_" + System.currentTimeMillis() + ".jpg");
            try (FileOutputStream out = new FileOutputStream(file)) {
                frame.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            return file.getPath();
        } catch (Exception e) {
            return "";
        }
    }

    /** The grid of pictures and videos; a ticked picture shows its order. */
    class MediaAdapter extends BaseQuickAdapter<Media, BaseViewHolder> {
        MediaAdapter(List<Media> data) {
            super(R.layout.item_select_media, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, Media item) {
            ((NetImageView) helper.getView(R.id.iv_media)).load(item.path);
            helper.setGone(R.id.tv_video, item.video);
            // indexOf gives the tick order from zero, shown from one; an unticked picture gets an
            // empty label.
            int index = selected.indexOf(item.path);
            helper.setText(R.id.tv_check, index < 0 ? "" : String.valueOf(index + 1));
            helper.setGone(R.id.tv_check, !item.video);
        }
    }
}
