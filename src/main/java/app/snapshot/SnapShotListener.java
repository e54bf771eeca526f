/*
 * Receives status changes for one snapshot, keyed by its timestamp, as the FILE_* codes of
 * SnapShotManager.
 */
package app.snapshot;

public interface SnapShotListener {

    public void onStatusChanged(long time, int status);
}
