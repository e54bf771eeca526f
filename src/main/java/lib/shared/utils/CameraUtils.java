package lib.shared.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import java.io.File;

import core.module.common.PrefsUtil;

/**
 * Takes a photo with the system camera: the photo goes to a new file in the app's files, whose path is stored under
 * the preference "take_photo" for the caller's onActivityResult.
 */
public class CameraUtils {
    public static void openCamera(Activity activity, int requestCode) {
        File dir = new File(activity.getFilesDir(), "photos");
        dir.mkdirs();
        File file = new File(dir, "photo_" + System.currentTimeMillis() + ".jpg");
        PrefsUtil.putString("take_photo", file.getAbsolutePath());
        Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivityForResult(intent, requestCode);
    }
}
