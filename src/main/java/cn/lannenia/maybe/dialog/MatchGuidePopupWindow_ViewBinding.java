/*
 * Connects a MatchGuidePopupWindow to its inflated content. The tips text view and close image are
 * assigned to the window's fields. Clicks on the close view pass through a debouncing listener to
 * the window's onClick, which dismisses the window. unbind clears those fields and the listener,
 * and throws if called a second time.
 */
package cn.lannenia.maybe.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.honey.chat.R;

public class MatchGuidePopupWindow_ViewBinding implements Unbinder {
    public MatchGuidePopupWindow target;

    public View ivCloseView;

    public MatchGuidePopupWindow_ViewBinding(MatchGuidePopupWindow target, View source) {
        this.target = target;

        View view;
        target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onClick'");
        // The found view serves both as the ivClose field and as the click source, so it is cast
        // once and also kept in ivCloseView for unbind.
        target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
        ivCloseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        MatchGuidePopupWindow target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTips = null;
        target.ivClose = null;

        ivCloseView.setOnClickListener(null);
        ivCloseView = null;
    }
}
