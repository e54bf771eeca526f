package com.effective.android.panel;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.effective.android.panel.interfaces.listener.OnKeyboardStateListener;
import com.effective.android.panel.interfaces.listener.OnPanelChangeListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for PanelSwitchHelper (com.effective.android:panelSwitchHelper, not served): follows the soft keyboard of
 * a fragment's input. The keyboard counts as shown while an EditText of the fragment's view has focus; the keyboard
 * listeners and the panel listeners (onKeyboard / onNone) hear each change. Back while it is shown hides it. There
 * are no panels here. Only the members the app calls.
 */
public class PanelSwitchHelper {
    private final List<OnKeyboardStateListener> keyboardListeners;
    private final List<OnPanelChangeListener> panelListeners;
    private View focused;

    private PanelSwitchHelper(Builder builder) {
        keyboardListeners = builder.keyboardListeners;
        panelListeners = builder.panelListeners;
        View root = builder.fragment.getView();
        if (root != null) {
            root.getViewTreeObserver().addOnGlobalFocusChangeListener((oldFocus, newFocus) -> {
                boolean shown = newFocus instanceof EditText;
                if (shown == (focused != null)) return;
                focused = shown ? newFocus : null;
                for (OnKeyboardStateListener l : keyboardListeners) l.onKeyboardChange(shown);
                for (OnPanelChangeListener l : panelListeners) {
                    if (shown) l.onKeyboard(); else l.onNone();
                }
            });
        }
    }

    /** Hides the keyboard if it is shown and returns true; false when there is nothing to hide. */
    public boolean hookSystemBackByPanelSwitcher() {
        View view = focused;
        if (view == null) return false;
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        view.clearFocus();
        return true;
    }

    public static class Builder {
        private final Fragment fragment;
        private final List<OnKeyboardStateListener> keyboardListeners = new ArrayList<>();
        private final List<OnPanelChangeListener> panelListeners = new ArrayList<>();

        public Builder(Fragment fragment) {
            this.fragment = fragment;
        }

        /** Logging of the panel states; the stand-in logs nothing. */
        public Builder logTrack(boolean log) {
            return this;
        }

        public Builder addKeyboardStateListener(OnKeyboardStateListener listener) {
            keyboardListeners.add(listener);
            return this;
        }

        public Builder addPanelChangeListener(OnPanelChangeListener listener) {
            panelListeners.add(listener);
            return this;
        }

        public PanelSwitchHelper build() {
            return new PanelSwitchHelper(this);
        }
    }
}
