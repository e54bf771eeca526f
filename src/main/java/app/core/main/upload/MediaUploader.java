package app.core.main.upload;

import app.api.ApiUrls;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import java.io.File;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import common.net.client.HttpClient;
import core.module.common.net.callback.ApiCallback;
import core.module.common.net.exception.ApiException;

/**
 * The app's one uploader: reads a local file and posts it, base64 in a JSON body with its file name, to the server's
 * "/upload" endpoint through HttpClient; the answer gives the file's URL.
 */
public class MediaUploader {
    public static void upload(Context context, String path, UploadCallback callback) {
        new Thread(() -> {
            Map<String, Object> params = new HashMap<>();
            try {
                File file = new File(path);
                params.put("name", file.getName());
                params.put("data", Base64.encodeToString(Files.readAllBytes(file.toPath()), Base64.NO_WRAP));
            } catch (Exception e) {
                new Handler(Looper.getMainLooper()).post(() -> callback.onError(e));
                return;
            }
            HttpClient.getInstance().request(ApiUrls.UPLOAD_IMAGE, params, UploadResult.class, new ApiCallback<UploadResult>() {
                @Override
                public void onSuccess(UploadResult result) {
                    callback.onSuccess(result);
                }

                @Override
                public void onError(ApiException e) {
                    callback.onError(e);
                }
            });
        }).start();
    }
}
