/*
 * Gives the bind-phone page typed access to its views. inflate builds activity_bind_phone and
 * passes its root to bind. bind checks each required id in nested ifs, in a fixed order, and wraps
 * the included title bar with TitleBarBinding. It throws NullPointerException naming the first
 * view it did not find; otherwise it casts the root to FrameLayout and calls the private
 * constructor.
 */
package core.lib.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.core.base.binding.TitleBarBinding;
import cn.honey.chat.R;
import cn.lannenia.common.view.LoadingView;

/** Holds the views of activity_bind_phone: the title bar, phone and code fields, send-code and bind buttons. */
public final class BindPhoneBinding {
  /**
   * Kept private and reached only through getRoot.
   */
  private final FrameLayout rootView;
  /**
   * A binding of the included title-bar layout rather than a view; TitleBarBinding looks up that
   * layout's own children.
   */
  public final TitleBarBinding titleBar;
  public final EditText etPhone;
  public final EditText etCode;
  public final TextView tvCode;
  public final TextView tvBind;
  public final LoadingView loadingView;
  public final TextView tvTip;

  /**
   * Private, so bind is the only way to build one, and each view found by id has been null-checked
   * before it gets here.
   */
  private BindPhoneBinding(FrameLayout rootView, TitleBarBinding titleBar, EditText etPhone, EditText etCode,
      TextView tvCode, TextView tvBind, LoadingView loadingView, TextView tvTip) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.etPhone = etPhone;
    this.etCode = etCode;
    this.tvCode = tvCode;
    this.tvBind = tvBind;
    this.loadingView = loadingView;
    this.tvTip = tvTip;
  }

  public static BindPhoneBinding inflate(LayoutInflater layoutInflater) {
    return inflate(layoutInflater, null, false);
  }

  public static BindPhoneBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
    // As in the other bindings, attachToRoot stays false so that bind gets the layout's own root
    // rather than the parent; attaching, if asked for, comes after.
    View view = layoutInflater.inflate(R.layout.activity_bind_phone, viewGroup, false);
    if (attachToParent) {
      viewGroup.addView(view);
    }
    return bind(view);
  }

  public static BindPhoneBinding bind(View view) {
    // missingId is updated before each lookup, so when an if fails, the name of that view is what
    // the throw below reports.
    String missingId = "titleBar";
    View titleBarView = view.findViewById(R.id.title_bar);
    if (titleBarView != null) {
      TitleBarBinding titleBar = TitleBarBinding.bind(titleBarView);
      missingId = "etPhone";
      EditText etPhone = view.findViewById(R.id.et_phone);
      if (etPhone != null) {
        missingId = "etCode";
        EditText etCode = view.findViewById(R.id.et_code);
        if (etCode != null) {
          missingId = "tvCode";
          TextView tvCode = view.findViewById(R.id.tv_code);
          if (tvCode != null) {
            missingId = "tvBind";
            TextView tvBind = view.findViewById(R.id.tv_bind);
            if (tvBind != null) {
              missingId = "loadingView";
              LoadingView loadingView = view.findViewById(R.id.loading_view);
              if (loadingView != null) {
                missingId = "tvTip";
                TextView tvTip = view.findViewById(R.id.tv_tip);
                if (tvTip != null) {
                  // Requires activity_bind_phone's root to be a FrameLayout.
                  return new BindPhoneBinding((FrameLayout) view, titleBar, etPhone, etCode, tvCode, tvBind,
                      loadingView, tvTip);
                }
              }
            }
          }
        }
      }
    }
    // Reached whenever a lookup returns null. For example, a layout without et_code gives "Missing
    // required view with ID: etCode".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public FrameLayout getRoot() {
    return this.rootView;
  }
}
