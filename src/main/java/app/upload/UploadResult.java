package app.upload;

/** Where an uploaded file can be found: the url the server gave it. */
public class UploadResult {
    public String url;
}
