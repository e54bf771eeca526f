/*
 * Callbacks for a call connecting to a target id and for hanging up.
 */
package app.call;

public interface CallStateListener {

    void onCallConnected(long targetId);

    void onHangUp();
}
