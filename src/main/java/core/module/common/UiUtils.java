/*
 * Shows or hides the soft keyboard through the InputMethodManager from the view's context; both
 * calls do nothing if that service is missing.
 */
package core.module.common;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/** Shows and hides the soft keyboard. */
public class UiUtils {
    public static void showKeyboard(EditText editText) {
        // The field is focused first because showSoftInput acts on the focused view.
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public static void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Uses the view's window token, so the view must be attached to a window for the
            // keyboard to hide.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
