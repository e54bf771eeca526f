package app.upload;

/** The outcome of MediaUploader.upload, delivered on the main thread. */
public interface UploadListener {
    void onSuccess(UploadResult result);

    void onFailure(Exception error);
}
