package com.effective.android.panel.interfaces.listener;

import com.effective.android.panel.view.PanelView;

/** Stand-in for PanelSwitchHelper's (not served) listener of what takes the input area: keyboard, panel or none. */
public interface OnPanelChangeListener {
    void onKeyboard();

    void onNone();

    void onPanel(PanelView view);

    void onPanelSizeChange(PanelView panelView, boolean portrait, int oldWidth, int oldHeight, int width, int height);
}
