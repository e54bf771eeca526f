/*
 * Binds the voice room password dialog layout to four typed child views and its ConstraintLayout
 * root. inflate creates the layout and passes its root to bind. bind finds each child by id in
 * turn and builds the instance only if all four exist.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import cn.honey.chat.R;
import cn.lannenia.maybe.view.SecurityCodeView;

public final class VoiceRoomPasswordDialogBinding {
  public final ImageView closeIv;
  public final TextView enterTv;
  public final SecurityCodeView securityCodeView;
  public final TextView titleTv;
  /**
   * Declared last but set first in the constructor; it holds the view passed to bind, cast to
   * ConstraintLayout.
   */
  public final ConstraintLayout rootView;

  public VoiceRoomPasswordDialogBinding(ConstraintLayout rootView, ImageView closeIv, TextView enterTv, SecurityCodeView securityCodeView, TextView titleTv) {
    this.rootView = rootView;
    this.closeIv = closeIv;
    this.enterTv = enterTv;
    this.securityCodeView = securityCodeView;
    this.titleTv = titleTv;
  }

  public static VoiceRoomPasswordDialogBinding inflate(LayoutInflater layoutInflater) {
    return inflate(layoutInflater, null, false);
  }

  public static VoiceRoomPasswordDialogBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
    // Inflated with attach false and added by hand, so bind gets the layout root rather than
    // viewGroup. viewGroup must be non-null when attachToParent is true.
    View view = layoutInflater.inflate(R.layout.dialog_input_voice_room_password, viewGroup, false);
    if (attachToParent) {
      viewGroup.addView(view);
    }
    return bind(view);
  }

  /**
   * Looks up closeIv, enterTv, securityCodeView and titleTv in that order, stopping at the first
   * one not found.
   */
  public static VoiceRoomPasswordDialogBinding bind(View view) {
    // Binding name of the view being looked up, reported when it is missing
    String missingId = "closeIv";
    ImageView closeIv = (ImageView) view.findViewById(R.id.close_iv);
    if (closeIv != null) {
      missingId = "enterTv";
      TextView enterTv = (TextView) view.findViewById(R.id.enter_tv);
      if (enterTv != null) {
        missingId = "securityCodeView";
        SecurityCodeView securityCodeView = (SecurityCodeView) view.findViewById(R.id.security_code_view);
        if (securityCodeView != null) {
          missingId = "titleTv";
          TextView titleTv = (TextView) view.findViewById(R.id.title_tv);
          if (titleTv != null) {
            // The root cast happens only after all four children are found, so a root of another
            // type throws ClassCastException here.
            return new VoiceRoomPasswordDialogBinding((ConstraintLayout) view, closeIv, enterTv, securityCodeView, titleTv);
          }
        }
      }
    }
    // For example, if closeIv and enterTv are found but securityCodeView is not, the message ends
    // with securityCodeView.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public ConstraintLayout getRoot() {
    return this.rootView;
  }
}
