/*
 * Tracks call snapshots, each keyed by a timestamp, and moves each one through capture, local
 * save, upload and an optional server check. The start methods register a SnapShotInfo and a
 * listener under the timestamp. onBitmapCaptured saves the bitmap in the background; onFileSaved
 * stores the path and calls uploadToServer, and a successful upload may call checkYellow. Each
 * step looks the info and listener up again by timestamp, so a snapshot cleared partway is skipped
 * by later steps. Preferences hold the snapshot-seconds and interval settings.
 */
package app.snapshot;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import core.module.common.PrefsUtil;
import core.module.common.JsonParamsBuilder;
import common.LogHelper;
import common.json.JsonUtils;
import common.net.client.HttpClient;
import common.net.client.ResponseParser;
import common.net.callback.RequestCallback2;
import common.net.error.ApiError;
import app.core.main.upload.MediaUploader;
import app.core.main.upload.UploadCallback;
import app.core.main.upload.UploadResult;
import app.image.BitmapSaver;
import app.api.ApiUrls;
import app.api.CommonParams;

import cn.lannenia.maybe.bean.SnapShotCheck;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class SnapShotManager {

    private static final String TAG = "SnapShotManager";

    /**
     * Codes sent to SnapShotListener: 1 or 2 after capture (bitmap present or null), 3 or 4 after
     * save (path present or empty), 5 or 6 after upload, 7 or 8 after the check request.
     */
    public static final int FILE_NORMAL = 1;

    public static final int FILE_NONE = 2;

    public static final int FILE_SAVED = 3;

    public static final int FILE_DELETE = 4;

    public static final int FILE_UPLOAD = 5;

    public static final int FILE_UPLOAD_FAILED = 6;

    public static final int FILE_CHECK_SUCCESS = 7;

    public static final int FILE_CHECK_FAILED = 8;

    /**
     * The holder class is loaded on the first getInstance call, which is when the single instance
     * gets created.
     */
    public static class SnapShotManagerHolder {
        public static SnapShotManager INSTANCE = new SnapShotManager();
    }

    public static SnapShotManager getInstance() {
        return SnapShotManagerHolder.INSTANCE;
    }

    /**
     * Both maps use the same keys: the start methods put into both, and the clear methods remove
     * from both. They are plain HashMaps with no synchronization.
     */
    public Map<Long, SnapShotInfo> snapShotInfos = new HashMap<Long, SnapShotInfo>();

    public Map<Long, SnapShotListener> listeners = new HashMap<Long, SnapShotListener>();

    public final SnapShotListener getListener(long timeStamp) {
        return listeners.get(timeStamp);
    }

    public void removeSnapShot(long timeStamp) {
        clearSnapShot(timeStamp, true);
    }

    public void saveSnapShotSet(List<Integer> value) {
        PrefsUtil.putString("snap_shot_set", JsonUtils.toJson(value));
    }

    public void saveSnapShotInterval(int interval) {
        PrefsUtil.putInt("snap_shot_interval", interval);
    }

    /**
     * Uses targetUid 0 and an empty videoFlag, which checkYellow later sends as they are.
     */
    public void startSnapShot(long timeStamp, boolean needUpload, boolean needCheckYellow,
            SnapShotListener listener) {
        startSnapShotWithTime(timeStamp, needUpload, needCheckYellow, 0, "", listener);
    }

    public SnapShotInfo getInfo(long timeStamp) {
        return snapShotInfos.get(timeStamp);
    }

    /**
     * A repeated timestamp replaces both entries without resetting the old info, so the old info's
     * file is not deleted.
     */
    public void startSnapShotWithTime(long timeStamp, boolean needUpload, boolean needCheckYellow,
            long targetUid, String videoFlag,
            SnapShotListener listener) {
        LogHelper.d(TAG, "开始截图：timestamp" + timeStamp);
        SnapShotInfo snapShotInfo = new SnapShotInfo();
        snapShotInfo.setNeedCheck(needCheckYellow);
        snapShotInfo.setNeedUpload(needUpload);
        snapShotInfo.setTargetUid(targetUid);
        snapShotInfo.setVideoFlag(videoFlag);
        snapShotInfos.put(timeStamp, snapShotInfo);
        listeners.put(timeStamp, listener);
    }

    public void startSnapShotWithPath(long timeStamp, String filePath, boolean needUpload,
            boolean needCheckYellow,
            SnapShotListener listener) {
        LogHelper.d(TAG, "开始截图：timestamp" + timeStamp);
        SnapShotInfo snapShotInfo = new SnapShotInfo();
        snapShotInfo.setNeedCheck(needCheckYellow);
        snapShotInfo.setNeedUpload(needUpload);
        snapShotInfo.setFilePath(filePath);
        snapShotInfos.put(timeStamp, snapShotInfo);
        listeners.put(timeStamp, listener);
    }

    /**
     * A null bitmap reports FILE_NONE and ends the chain. Otherwise the listener gets FILE_NORMAL,
     * then BitmapSaver writes the file in the background and calls onFileSaved. This runs even
     * when no info is registered; in that case onFileSaved deletes the saved file.
     */
    public void onBitmapCaptured(final Context context, final long timeStamp, Bitmap bitmap) {
        LogHelper.d(TAG, "截图获取到bitmap：timestamp" + timeStamp);
        SnapShotInfo snapShotInfo = getInfo(timeStamp);
        if (null != snapShotInfo) {
            snapShotInfo.setBitmap(bitmap);
        }
        boolean noBitmap = (bitmap == null);
        SnapShotListener listener = getListener(timeStamp);
        if (null != listener) {
            listener.onStatusChanged(timeStamp, noBitmap ? FILE_NONE : FILE_NORMAL);
        }

        if (noBitmap) {
            return;
        }
        BitmapSaver.saveAsync(path -> getInstance().onFileSaved(context, timeStamp, path))
                .execute(bitmap);
    }

    /**
     * A timestamp cleared while saving has no info, so the new file is deleted because nothing
     * tracks it. The listener's FILE_SAVED or FILE_DELETE comes after uploadToServer has started.
     * For an empty path with upload requested, the listener gets FILE_UPLOAD_FAILED first and
     * FILE_DELETE second.
     */
    public void onFileSaved(Context context, final long timeStamp, String path) {
        LogHelper.d(TAG, "截图保存到本地：timestamp" + timeStamp + " ，filePath:" + path);
        SnapShotInfo snapShotInfo = getInfo(timeStamp);
        if (null != snapShotInfo) {
            snapShotInfo.setBitmap(null);
            snapShotInfo.setFilePath(path);
            uploadToServer(context, timeStamp);
        } else {
            if (!TextUtils.isEmpty(path)) {
                new FileCleanTask().execute(path);
            }
        }

        SnapShotListener listener = getListener(timeStamp);
        if (null != listener) {
            listener.onStatusChanged(timeStamp, TextUtils.isEmpty(path) ? FILE_DELETE : FILE_SAVED);
        }
    }

    public void removeAll(List<Long> timeStamps) {
        for (long timeStamp : timeStamps) {
            removeSnapShot(timeStamp);
        }
    }

    /**
     * The info is reset before it is removed so its file can be deleted. An upload or check still
     * running for this timestamp then finds no info or listener and reports nothing.
     */
    public void clearSnapShot(long timeStamp, boolean deleteFile) {
        SnapShotInfo snapShotInfo = getInfo(timeStamp);
        if (null != snapShotInfo) {
            snapShotInfo.reset(deleteFile);
        }
        snapShotInfos.remove(timeStamp);
        listeners.remove(timeStamp);
    }

    /**
     * reset does not touch the maps, so iterating keySet while resetting is unaffected; both maps
     * are emptied afterwards.
     */
    public void clearAll() {
        for (long timeStamp : snapShotInfos.keySet()) {
            SnapShotInfo snapShotInfo = snapShotInfos.get(timeStamp);
            if (null != snapShotInfo) {
                snapShotInfo.reset(true);
            }
        }

        snapShotInfos.clear();
        listeners.clear();
    }

    /**
     * True only when a check result of 1 was stored. Unknown timestamps, unchecked snapshots
     * (status 0) and failed checks (status 2) give false.
     */
    public boolean isYellow(long timeStamp) {
        SnapShotInfo snapShotInfo = getInfo(timeStamp);
        return null != snapShotInfo && snapShotInfo.getStatus() == 1;
    }

    /**
     * Does nothing for an unknown timestamp or when no upload was requested. An empty path reports
     * FILE_UPLOAD_FAILED without calling the uploader.
     */
    public void uploadToServer(final Context context, final long timeStamp) {
        SnapShotInfo info = getInfo(timeStamp);
        if (null == info || !info.isNeedUpload()) {
            return;
        }

        String filePath = info.getFilePath();
        LogHelper.d(TAG, "截图开始上传：timestamp" + timeStamp + " ，filePath:" + filePath);
        if (TextUtils.isEmpty(filePath)) {
            LogHelper.d(TAG, "截图上传失败：timestamp" + timeStamp);
            SnapShotListener listener = getListener(timeStamp);
            if (null != listener) {
                listener.onStatusChanged(timeStamp, FILE_UPLOAD_FAILED);
            }
            return;
        }

        // The callbacks look the info up again instead of using the local variable, so a snapshot
        // cleared during upload is neither updated nor checked.
        MediaUploader.upload(context, filePath, new UploadCallback() {

            @Override
            public void onSuccess(UploadResult result) {
                LogHelper.d(TAG, "截图上传成功：timestamp" + timeStamp + " url：" + result.url);
                SnapShotInfo info = getInfo(timeStamp);
                if (null != info) {
                    info.setUrl(result.url);
                }
                SnapShotListener listener = getListener(timeStamp);
                if (null != listener) {
                    listener.onStatusChanged(timeStamp, FILE_UPLOAD);
                }

                // The check waits for the upload because the request sends the returned URL, not
                // the file.
                if (null != info && info.isNeedCheck()) {
                    SnapShotManager.this.checkYellow(timeStamp, context, result.url);
                }
            }

            @Override
            public void onError(Exception error) {
                LogHelper.d(TAG, "截图上传失败：timestamp" + timeStamp);
                SnapShotListener listener = getListener(timeStamp);
                if (null != listener) {
                    listener.onStatusChanged(timeStamp, FILE_UPLOAD_FAILED);
                }
            }
        });
    }

    /**
     * Posts the URL as a one-element images array, together with the target uid and video flag;
     * with no info it sends 0 and an empty flag. On success the server's value becomes the status;
     * a failed request stores 2.
     */
    public final void checkYellow(final long timeStamp, Context context, String url) {
        JSONArray array = new JSONArray();
        array.put(url);

        SnapShotInfo snapShotInfo = getInfo(timeStamp);
        JSONObject json = JsonParamsBuilder.create()
                .put("images", array)
                .put("target_uid", snapShotInfo == null ? 0 : snapShotInfo.getTargetUid())
                .put("video_flag", snapShotInfo == null ? "" : snapShotInfo.getVideoFlag())
                .build();

        Map<String, Object> params = new CommonParams.Builder().build(context);
        HttpClient.getInstance().post(ApiUrls.SNAP_SHOT_CHECK, json.toString(), params,
                new ResponseParser(SnapShotCheck.class),
                new RequestCallback2<SnapShotCheck>() {
                    @Override
                    public void onSuccess(SnapShotCheck result) {
                        super.onSuccess(result);
                        LogHelper.d(TAG, "截图鉴黄成功：timestamp" + timeStamp + " result：" + result.yellow);
                        SnapShotInfo info = getInfo(timeStamp);
                        if (null != info) {
                            info.setStatus(result.yellow);
                        }
                        SnapShotListener listener = getListener(timeStamp);
                        if (null != listener) {
                            listener.onStatusChanged(timeStamp, FILE_CHECK_SUCCESS);
                        }
                    }

                    @Override
                    public void onError(ApiError error) {
                        super.onError(error);
                        LogHelper.d(TAG, "截图鉴黄失败：timestamp" + timeStamp + " result：" + error.getMessage());
                        SnapShotInfo info = getInfo(timeStamp);
                        if (null != info) {
                            info.setStatus(2);
                        }
                        SnapShotListener listener = getListener(timeStamp);
                        if (null != listener) {
                            listener.onStatusChanged(timeStamp, FILE_CHECK_FAILED);
                        }
                    }
                });

    }

    /** The call seconds saveSnapShotSet stored; null when none were stored (the interval applies then). */
    public List<Integer> getSnapshotSeconds() {
        // The Gson TypeToken carries the generic List<Integer> type, which a plain class literal
        // cannot express.
        return JsonUtils.fromJson(PrefsUtil.getString("snap_shot_set"),
                new com.google.gson.reflect.TypeToken<List<Integer>>() { }.getType());
    }

    /** The interval saveSnapShotInterval stored; 0 when none was stored. */
    public int getSnapshotInterval() {
        return PrefsUtil.getInt("snap_shot_interval");
    }
}
