package app.core.main.upload;

/** The end of one upload, heard on the main thread. */
public interface UploadCallback {
    void onSuccess(UploadResult result);

    void onError(Exception e);
}
