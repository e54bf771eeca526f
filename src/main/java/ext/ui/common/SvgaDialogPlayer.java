/*
 * Shows an SVGA animation in a full-window dialog for PLAY_MS milliseconds, one dialog at a time
 * per player. play() first dismisses any earlier dialog, then builds, starts and shows the new one
 * and schedules its own dismissal. release() closes the current dialog whenever it is called.
 */
package ext.ui.common;

import android.app.Activity;
import android.app.Dialog;
import android.view.ViewGroup;
import android.widget.TextView;

import com.opensource.svgaplayer.SVGAImageView;

import cn.honey.chat.R;
import cn.lannenia.common.bean.SVGADialogBean;

/** Plays a full-screen SVGA animation (a big gift, an entry) over the page for a few seconds. */
public class SvgaDialogPlayer {
    static final long PLAY_MS = 3000L;

    private final Activity activity;
    private Dialog dialog;

    public SvgaDialogPlayer(Activity activity) {
        this.activity = activity;
    }

    public void play(SVGADialogBean bean) {
        // A null bean, a missing or empty url, or a finishing activity shows nothing and leaves
        // any current dialog as it is.
        if (bean == null || bean.url == null || bean.url.isEmpty() || activity.isFinishing()) {
            return;
        }
        release();
        dialog = new Dialog(activity);
        dialog.setContentView(R.layout.dialog_svga_player);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        SVGAImageView view = dialog.findViewById(R.id.svga_view);
        ((TextView) dialog.findViewById(R.id.tv_svga_nick)).setText(bean.nick == null ? "" : bean.nick);
        // A single loop; the delayed task below stops the animation after 3000 ms whether or not
        // it has ended.
        view.setLoops(1);
        view.startAnimation(bean.url);
        dialog.show();
        // The delayed task holds this dialog, not the field, so a dialog shown by a later play()
        // is not dismissed by an earlier timer.
        Dialog shown = dialog;
        view.postDelayed(() -> {
            view.stopAnimation();
            if (shown.isShowing()) shown.dismiss();
        }, PLAY_MS);
    }

    public void release() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }
}
