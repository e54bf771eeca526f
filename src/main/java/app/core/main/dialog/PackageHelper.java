package app.core.main.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import cn.honey.chat.R;
import cn.lannenia.common.image.NetImageView;
import cn.lannenia.maybe.bean.PackageBean;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The dialog of one backpack item: its picture, name, description and expiry, and its action button (the item's
 * operate_btn_tip: use, stop using, send). The button closes the dialog and hands the item to the action given.
 */
public class PackageHelper {
    private final Context context;

    public PackageHelper(Context context) {
        this.context = context;
    }

    public void show(PackageBean item, Function1<? super PackageBean, Unit> onAction) {
        Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.dialog_package_helper);
        NetImageView image = dialog.findViewById(R.id.iv_image);
        image.loadImage(item.isTrendBgDecoration() ? item.getThumb_url() : item.getIcon_url(),
                R.drawable.img_loading_placeholder);
        ((TextView) dialog.findViewById(R.id.tv_name)).setText(item.getName());
        ((TextView) dialog.findViewById(R.id.tv_desc)).setText(
                item.getDesc_tip() == null ? "" : item.getDesc_tip().text);
        ((TextView) dialog.findViewById(R.id.tv_expiry_date)).setText(item.getExpire_tip());
        TextView action = dialog.findViewById(R.id.tv_action);
        action.setText(item.getOperate_btn_tip());
        action.setOnClickListener(v -> {
            dialog.dismiss();
            onAction.invoke(item);
        });
        dialog.show();
    }
}
