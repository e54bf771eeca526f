/*
 * Binds a MatchGuideDialog to its layout. The constructor looks up the start-match text view and
 * the video view and stores them in the dialog's fields. It routes clicks on the start-match and
 * close views to the dialog's onViewClicked through debouncing listeners. Both clickable views are
 * also kept here so unbind can detach their listeners. Unbind works once: a second call finds
 * target null and throws.
 */
package cn.lannenia.maybe.dialog;

import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.Unbinder;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

import cn.honey.chat.R;

public class MatchGuideDialog_ViewBinding implements Unbinder {
    public MatchGuideDialog target;

    public View ivCloseView;

    public View tvStartMatchView;

    public MatchGuideDialog_ViewBinding(MatchGuideDialog target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws rather than returning null when the id is missing, and this
        // description string goes into that error.
        view = Utils.findRequiredView(source, R.id.tv_start_match, "field 'tvStartMatch' and method 'onViewClicked'");
        target.tvStartMatch = Utils.castView(view, R.id.tv_start_match, "field 'tvStartMatch'", TextView.class);
        tvStartMatchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.videoView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'videoView'", VideoView.class);
        // The close view only gets a listener and is not stored on the dialog, so unbind has no
        // dialog field to clear for it.
        view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
        ivCloseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        MatchGuideDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvStartMatch = null;
        target.videoView = null;

        tvStartMatchView.setOnClickListener(null);
        tvStartMatchView = null;
        ivCloseView.setOnClickListener(null);
        ivCloseView = null;
    }
}
