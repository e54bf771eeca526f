/*
 * Deletes each given path with FileUtils.delete on a background thread; null or empty input does
 * nothing.
 */
package app.snapshot;

import android.os.AsyncTask;

import common.FileUtils;

public class FileCleanTask extends AsyncTask<String, Void, Void> {

    @Override
    public Void doInBackground(String... paths) {
        if (null != paths && paths.length > 0) {
            for (String path : paths) {
                FileUtils.delete(path);
            }
        }
        return null;
    }
}
