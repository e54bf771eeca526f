/*
 * Builds a dialog from dialog_user_info, fills its avatar, sex icon and name views, and shows it
 * in one call; callers learn that it has closed through the dismiss listener.
 */
package app.common.module.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.widget.ImageView;
import android.widget.TextView;

import app.utils.SexIconUtils;
import cn.honey.chat.R;
import cn.lannenia.common.image.NetImageView;

/** Shows a matched user's avatar, name and sex; it closes on a tap outside or on back. */
public class UserInfoDialog extends Dialog {
    public UserInfoDialog(Activity activity) {
        super(activity, R.style.no_background_dialog);
        setContentView(R.layout.dialog_user_info);
        setCanceledOnTouchOutside(true);
    }

    public void setDialogDismissListener(DialogInterface.OnDismissListener listener) {
        setOnDismissListener(listener);
    }

    /**
     * Looks the views up on each call and passes icon_avatar_default to loadImage as its fallback
     * image; show() comes last so the dialog opens already filled.
     */
    public void showUserInfo(int sex, String avatar, String name) {
        ((NetImageView) findViewById(R.id.iv_avatar)).loadImage(avatar, R.drawable.icon_avatar_default);
        ((ImageView) findViewById(R.id.iv_sex)).setImageResource(SexIconUtils.getSexIcon(sex));
        ((TextView) findViewById(R.id.tv_name)).setText(name);
        show();
    }
}
