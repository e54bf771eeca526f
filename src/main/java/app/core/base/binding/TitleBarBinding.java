/*
 * Binds the title bar's three views by id into one holder, checking each in turn and failing fast
 * with the first id that is missing.
 */
package app.core.base.binding;

import android.view.View;
import android.widget.TextView;

import cn.honey.chat.R;

/** Holds the views of layout_title_bar (included as title_bar): the back button, the title and the right action. */
public final class TitleBarBinding {
  private final View rootView;
  public final View btnBack;
  public final TextView tvTitle;
  public final TextView tvRightTitle;

  private TitleBarBinding(View rootView, View btnBack, TextView tvTitle, TextView tvRightTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.tvTitle = tvTitle;
    this.tvRightTitle = tvRightTitle;
  }

  /**
   * Looks the views up in the order btn_back, tv_title, tv_right_title, and moves missingId
   * forward before each lookup. The exception therefore names the first view that is absent, e.g.
   * "tvTitle" when btn_back exists but tv_title does not.
   */
  public static TitleBarBinding bind(View view) {
    String missingId = "btnBack";
    View btnBack = view.findViewById(R.id.btn_back);
    if (btnBack != null) {
      missingId = "tvTitle";
      TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
      if (tvTitle != null) {
        missingId = "tvRightTitle";
        TextView tvRightTitle = (TextView) view.findViewById(R.id.tv_right_title);
        if (tvRightTitle != null) {
          return new TitleBarBinding(view, btnBack, tvTitle, tvRightTitle);
        }
      }
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public View getRoot() {
    return this.rootView;
  }
}
