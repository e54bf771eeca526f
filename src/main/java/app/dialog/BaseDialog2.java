package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

/**
 * The app's dialog base (also the d.c.e.j.BaseDialog of some callers): keeps the context it was made with, and sizes
 * and places its window. The size and place asked for are applied again when the dialog starts, as installing the
 * content view sets a floating window back to wrap_content.
 */
public class BaseDialog2 extends Dialog {
    public Context mContext;
    private Integer width, height, gravity;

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
        this.width = width;
        this.height = height;
        Window window = getWindow();
        if (window != null) {
            window.setLayout(width, height);
        }
    }

    /** Where the window sits on the screen (a Gravity value). */
    public void setGravity(int gravity) {
        this.gravity = gravity;
        Window window = getWindow();
        if (window != null) {
            window.setGravity(gravity);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (width != null) setLayout(width, height);
        if (gravity != null) setGravity(gravity);
    }
}
