/*
 * Inflates or binds activity_message_notice and keeps typed references to its two switches and its
 * nested title bar binding. inflate never lets the inflater attach the view; it adds the view
 * itself when asked, then hands off to bind. bind checks every view and throws with the first
 * missing id.
 */
package app.core.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import app.core.base.binding.TitleBarBinding;
import cn.honey.chat.R;

/** Holds the views of activity_message_notice: the title bar and the two switches (notice sound, in-app push). */
public final class ActivityMessageNoticeBinding {
  private final LinearLayout rootView;
  public final CompoundButton switcherMessageNotice;
  public final CompoundButton switcherMessageSound;
  public final TitleBarBinding titleBar;

  private ActivityMessageNoticeBinding(LinearLayout rootView, CompoundButton switcherMessageNotice,
      CompoundButton switcherMessageSound, TitleBarBinding titleBar) {
    this.rootView = rootView;
    this.switcherMessageNotice = switcherMessageNotice;
    this.switcherMessageSound = switcherMessageSound;
    this.titleBar = titleBar;
  }

  public static ActivityMessageNoticeBinding inflate(LayoutInflater layoutInflater) {
    return inflate(layoutInflater, null, false);
  }

  /**
   * When attachToParent is true, viewGroup must be non-null, since the view is added to it; the
   * one-argument inflate passes null and false, so it never reaches that add.
   */
  public static ActivityMessageNoticeBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup,
      boolean attachToParent) {
    View view = layoutInflater.inflate(R.layout.activity_message_notice, viewGroup, false);
    if (attachToParent) {
      viewGroup.addView(view);
    }
    return bind(view);
  }

  public static ActivityMessageNoticeBinding bind(View view) {
    String missingId = "switcherMessageNotice";
    CompoundButton switcherMessageNotice = (CompoundButton) view.findViewById(R.id.switcher_message_notice);
    if (switcherMessageNotice != null) {
      missingId = "switcherMessageSound";
      CompoundButton switcherMessageSound = (CompoundButton) view.findViewById(R.id.switcher_message_sound);
      if (switcherMessageSound != null) {
        missingId = "titleBar";
        // The title bar is an included layout, so its root is found by title_bar and bound through
        // TitleBarBinding, which throws its own exception naming the inner id if one is absent.
        View titleBarView = view.findViewById(R.id.title_bar);
        if (titleBarView != null) {
          TitleBarBinding titleBar = TitleBarBinding.bind(titleBarView);
          return new ActivityMessageNoticeBinding((LinearLayout) view, switcherMessageNotice, switcherMessageSound,
              titleBar);
        }
      }
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public LinearLayout getRoot() {
    return this.rootView;
  }
}
