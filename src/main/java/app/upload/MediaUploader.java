package app.upload;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import java.io.File;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import app.api.ApiUrls;
import common.net.client.HttpClient;
import core.module.common.net.callback.ApiCallback;
import core.module.common.net.exception.ApiException;

/** Uploads a local file to the backend (its bytes, base64, in the JSON body) and reports the url it is kept under. */
public class MediaUploader {

    public static void upload(Context context, String path, UploadListener listener) {
        Map<String, Object> params = new HashMap<>();
        try {
            File file = new File(path);
            params.put("name", file.getName());
            params.put("data", Base64.encodeToString(Files.readAllBytes(file.toPath()), Base64.NO_WRAP));
        } catch (Exception e) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onFailure(e));
            return;
        }
        HttpClient.getInstance().request(ApiUrls.UPLOAD_IMAGE, params, UploadResult.class,
                new ApiCallback<UploadResult>() {
                    @Override
                    public void onSuccess(UploadResult result) {
                        listener.onSuccess(result);
                    }

                    @Override
                    public void onError(ApiException e) {
                        listener.onFailure(e);
                    }
                });
    }
}
