/*
 * Dialog that lists privacy text items, one inflated row per string, inside ll_content, with a
 * close control that dismisses it. Its views are bound in onCreate, so the list can only be filled
 * once the dialog has been shown.
 */
package cn.lannenia.maybe.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.honey.chat.R;

import java.util.List;

public class ActivityPrivacyDialog extends Dialog {
    @BindView(R.id.ll_content)
    public LinearLayout ll_content;

    public ActivityPrivacyDialog(Context context) {
        // no_background_dialog supplies the theme, so the layout draws its own background.
        super(context, R.style.no_background_dialog);
    }

    public void showPrivacyItems(List<String> items) {
        // Showing first runs onCreate on the first display, which binds ll_content. Touching the
        // field before that would hit null.
        show();

        // Removes rows from any earlier call, so calling again replaces the list instead of
        // appending to it.
        ll_content.removeAllViews();

        // A null or empty list leaves the dialog shown with no rows.
        if (items != null && items.size() > 0) {
            for (int i = 0; i < items.size(); i++) {
                // The row is inflated with no parent, so its root layout params are dropped and
                // addView gives it the container's defaults.
                View v = LayoutInflater.from(getContext()).inflate(R.layout.layout_privacy_item, null);
                TextView tv = v.findViewById(R.id.tv_content);

                tv.setText(items.get(i));

                ll_content.addView(v);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_activity_privacy);

        ButterKnife.bind(this);

        Window win = getWindow();
        if (win != null) {
            // Full screen width, height fitted to content, centred vertically.
            win.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            win.setGravity(Gravity.CENTER_VERTICAL);
        }
    }

    @OnClick({R.id.tv_close})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.tv_close) {
            dismiss();
        }
    }
}
