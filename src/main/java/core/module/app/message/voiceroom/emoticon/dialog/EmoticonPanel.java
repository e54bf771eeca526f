/*
 * Shows the emoticon choices as a bottom dialog, with one item per name in NAMES in array order
 * and a cancel item last.
 */
package core.module.app.message.voiceroom.emoticon.dialog;

import android.app.Activity;

import androidx.fragment.app.FragmentManager;

import cn.lannenia.common.bean.EmoticonBean;
import cn.lannenia.maybe.dialog.BottomDialog;

/** The voice room's emoticon panel: picking one tells the listener. */
public class EmoticonPanel {
    /** Hears the emoticon picked. */
    public interface EmoticonSelectListener {
        void onSelect(EmoticonBean bean);
    }

    static final String[] NAMES = {"鼓掌", "爱心", "大笑", "举手"};

    public static void show(Activity activity, String source, FragmentManager fm, EmoticonSelectListener listener) {
        BottomDialog dialog = new BottomDialog(activity);
        for (String name : NAMES) {
            EmoticonBean bean = new EmoticonBean();
            bean.name = name;
            // Each item gets its own bean holding only the name, and a tap passes that bean to the
            // listener.
            dialog.addItem(name, null, v -> listener.onSelect(bean));
        }
        dialog.addCancelItem("取消", true, null).show();
    }
}
