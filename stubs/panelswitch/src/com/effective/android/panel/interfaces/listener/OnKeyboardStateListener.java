package com.effective.android.panel.interfaces.listener;

/** Stand-in for PanelSwitchHelper's (not served) soft-keyboard listener. */
public interface OnKeyboardStateListener {
    void onKeyboardChange(boolean visible);
}
