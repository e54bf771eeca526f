/*
 * Shows a short-lived tip bubble above an anchor view. The constructor inflates and binds the
 * content view once. showAnchored then sets the text and close-icon visibility, measures the
 * content, and places the window centred on the anchor and 30dp above it. It also posts
 * dismissTask to run after 6 seconds. Dismissing by any route, including the close icon or the
 * timer, removes the pending task from contentView.
 */
package cn.lannenia.maybe.dialog;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.honey.chat.R;

import core.module.common.DensityUtils;

public class MatchGuidePopupWindow extends PopupWindow implements View.OnClickListener {
    public Context context;

    @BindView(R.id.tv_tips)
    public TextView tvTips;
    @BindView(R.id.iv_close)
    public ImageView ivClose;

    public View contentView;
    public int popupWidth;
    public int popupHeight;

    /**
     * Held in one field so the same Runnable instance is both posted and later removed;
     * removeCallbacks only cancels a matching instance, and a new method reference would not
     * match.
     */
    public Runnable dismissTask = this::dismiss;

    public MatchGuidePopupWindow(Context ctx) {
        super(ctx);
        context = ctx;
        init();
    }

    public final void init() {
        contentView = LayoutInflater.from(context).inflate(R.layout.popup_window_match_guide, null);
        ButterKnife.bind(this, contentView);

        setBackgroundDrawable(new BitmapDrawable((Resources)null, (Bitmap) null));
        setFocusable(true);
        setOutsideTouchable(false);
        setWidth(LinearLayout.LayoutParams.WRAP_CONTENT);
        setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        setContentView(contentView);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        if(contentView != null) {
            contentView.removeCallbacks(dismissTask);
        }
    }

    @Override
    @OnClick
    public void onClick(View v) {
        int id = v.getId();
        if(id == R.id.iv_close) {
            dismiss();
        }
    }

    public void showAnchored(View anchor, String tips, boolean showClose) {
        if(anchor == null) {
            return;
        }

        ivClose.setVisibility(showClose ? View.VISIBLE : View.GONE);
        tvTips.setText(TextUtils.isEmpty(tips) ?
                "点击重新匹配视频对象，\n长按可结束视频通话" :
                tips);
        // Measured with this text and close icon. measure(0, 0) is UNSPECIFIED in both axes,
        // which gives the wrap-content size.
        contentView.measure(0, 0);
        popupWidth = contentView.getMeasuredWidth();
        popupHeight = contentView.getMeasuredHeight();
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        int anchorWidth = anchor.getWidth();
        int offsetX;
        // Both branches centre the popup on the anchor. An anchor 200px wide at x=100 with a 120px
        // popup gives 100 + 40 = 140. With a 300px popup it gives 100 - 50 = 50.
        if ((anchorWidth - popupWidth) > 0) {
            offsetX = location[0] + Math.abs(anchorWidth - popupWidth) / 2;
        } else {
            offsetX = location[0] - Math.abs(anchorWidth - popupWidth) / 2;
        }
        // The top edge goes popupHeight plus 30dp above the anchor's top, so the bubble's bottom
        // sits 30dp clear of the anchor.
        int offsetY = location[1] - popupHeight - DensityUtils.dp2px(context, 30);
        // Errors from showing are printed and swallowed. The auto-dismiss is still posted.
        try {
            this.showAtLocation(anchor, Gravity.NO_GRAVITY, offsetX, offsetY);
        } catch (Exception e) {
            e.printStackTrace();
        }
        contentView.postDelayed(dismissTask, 6000);
    }
}
