/*
 * saveAsync only builds a SaveTask, so the caller must execute it with the bitmap as the first
 * parameter. In the background the task writes the bitmap as a quality-90 JPEG into a snapshot
 * folder under the app cache. It then hands the path to the callback on the main thread, or an
 * empty string on failure.
 */
package app.image;

import android.graphics.Bitmap;
import android.os.AsyncTask;

import java.io.File;
import java.io.FileOutputStream;

import cn.lannenia.maybe.MainApplication;

/** Saves a bitmap as a JPEG file in the app's cache folder off the main thread. */
public class BitmapSaver {

    /** Hears the saved file's path, or "" when the bitmap could not be written. */
    public interface Callback {
        void onSaved(String path);
    }

    public static AsyncTask<Bitmap, Void, String> saveAsync(Callback callback) {
        return new SaveTask(callback);
    }

    static class SaveTask extends AsyncTask<Bitmap, Void, String> {
        private final Callback callback;

        SaveTask(Callback callback) {
            this.callback = callback;
        }

        @Override
        protected String doInBackground(Bitmap... bitmaps) {
            File dir = new File(MainApplication.getContext().getCacheDir(), "snapshot");
            // The name comes from System.nanoTime, so repeated saves normally land in separate
            // files rather than overwriting one another.
            File file = new File(dir, System.nanoTime() + ".jpg");
            try {
                // The result of mkdirs is ignored. If the folder cannot be made, opening the
                // stream throws and the catch returns the empty path.
                dir.mkdirs();
                try (FileOutputStream out = new FileOutputStream(file)) {
                    if (!bitmaps[0].compress(Bitmap.CompressFormat.JPEG, 90, out)) {
                        // A failed compress can leave a partial file behind, so the file is
                        // removed before the empty path is returned.
                        file.delete();
                        return "";
                    }
                }
                return file.getAbsolutePath();
            } catch (Exception e) {
                file.delete();
                return "";
            }
        }

        @Override
        protected void onPostExecute(String path) {
            // A null callback is allowed; the file is still written.
            if (callback != null) {
                callback.onSaved(path);
            }
        }
    }
}
