package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

/**
 * The app's dialog base (also the d.c.e.j.BaseDialog of some callers): keeps the context it was made with, and sizes
 * and places its window.
 */
public class BaseDialog2 extends Dialog {
    public Context mContext;

    public BaseDialog2(Context context) {
        super(context);
        mContext = context;
    }

    public BaseDialog2(Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
    }

    /** The window's width and height (pixels, or MATCH_PARENT / WRAP_CONTENT). */
    public void setLayout(int width, int height) {
        Window window = getWindow();
        if (window != null) {
            window.setLayout(width, height);
        }
    }

    /** Where the window sits on the screen (a Gravity value). */
    public void setGravity(int gravity) {
        Window window = getWindow();
        if (window != null) {
            window.setGravity(gravity);
        }
    }
}
