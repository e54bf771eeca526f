package app.core.base.binding;

import android.view.View;
import android.widget.TextView;

import cn.honey.chat.R;

/** Holds the views of layout_title_bar (included as title_bar): the back button and the title. */
public final class TitleBarBinding {
  private final View rootView;
  public final View btnBack;
  public final TextView tvTitle;

  private TitleBarBinding(View rootView, View btnBack, TextView tvTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.tvTitle = tvTitle;
  }

  public static TitleBarBinding bind(View view) {
    String missingId = "btnBack";
    View btnBack = view.findViewById(R.id.btn_back);
    if (btnBack != null) {
      missingId = "tvTitle";
      TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
      if (tvTitle != null) {
        return new TitleBarBinding(view, btnBack, tvTitle);
      }
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public View getRoot() {
    return this.rootView;
  }
}
