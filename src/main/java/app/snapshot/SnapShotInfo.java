/*
 * Mutable record for one snapshot kept by SnapShotManager: the local file path, the uploaded URL,
 * the check status, and the flags that decide whether to upload and check. reset clears it and can
 * delete the local file in the background.
 */
package app.snapshot;

import android.graphics.Bitmap;
import android.text.TextUtils;

public class SnapShotInfo {

    // 鉴黄结果
    public int status;

    /**
     * An empty string, not null, means no file; reset and the manager test it with
     * TextUtils.isEmpty.
     */
    public String filePath = "";

    public String url = "";

    public boolean needUpload;

    public boolean needCheck;

    public String videoFlag;

    public long targetUid;

    public int getStatus() {
        return status;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getUrl() {
        return url;
    }

    public long getTargetUid() {
        return targetUid;
    }

    public String getVideoFlag() {
        return videoFlag;
    }

    public boolean isNeedCheck() {
        return needCheck;
    }

    public boolean isNeedUpload() {
        return needUpload;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setNeedUpload(boolean needUpload) {
        this.needUpload = needUpload;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setNeedCheck(boolean needCheck) {
        this.needCheck = needCheck;
    }

    public void setVideoFlag(String videoFlag) {
        this.videoFlag = videoFlag;
    }

    public void setTargetUid(long targetUid) {
        this.targetUid = targetUid;
    }

    public void setBitmap(Bitmap bitmap) {

    }


    /**
     * targetUid and videoFlag survive a reset. The delete gets the old path because it is queued
     * before filePath is cleared.
     */
    public void reset(boolean deleteFile) {
        needCheck = false;
        if (deleteFile && !TextUtils.isEmpty(filePath)) {
            new FileCleanTask().execute(filePath);
        }
        filePath = "";
        url = "";
        // 0 after reset; the manager later stores the check result here, or 2 when the check
        // request fails.
        status = 0;
        needUpload = false;
    }
}
