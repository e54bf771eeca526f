package app.core.main.upload;

/** What the server gives back for an uploaded file: the URL it can be fetched at. */
public class UploadResult {
    public String url;
}
