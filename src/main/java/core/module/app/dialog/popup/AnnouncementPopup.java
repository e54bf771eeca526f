/*
 * Inflates its layout once per instance and shows announcement text in a wrap-content popup
 * dropped down below an anchor view.
 */
package core.module.app.dialog.popup;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.honey.chat.R;

/** The voice room's announcement, shown below its button. */
public class AnnouncementPopup extends PopupWindow {
    public AnnouncementPopup(Activity activity) {
        super(LayoutInflater.from(activity).inflate(R.layout.popup_announcement, null),
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setOutsideTouchable(true);
    }

    public void show(String announcement, View anchor) {
        ((TextView) getContentView().findViewById(R.id.tv_announcement)).setText(announcement);
        // The text is always replaced, but a popup that is already showing stays where it is and
        // is not moved to the new anchor.
        if (!isShowing()) {
            showAsDropDown(anchor);
        }
    }
}
