/*
 * Delayed task that removes the floating tip icon from its layout, using the references held by
 * the listener that posted it.
 */
package app.call;

public class RemoveTipViewTask implements Runnable {

    public final CallTipAnimatorListener listener;

    public RemoveTipViewTask(CallTipAnimatorListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        if (null != listener.layout && null != listener.view) {
            listener.layout.removeView(listener.view);
        }
    }
}
