package com.effective.android.panel.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stand-in for PanelSwitchHelper's (com.effective.android:panelSwitchHelper, not served) PanelView: a panel shown in
 * place of the soft keyboard. The app only receives it in OnPanelChangeListener.
 */
public class PanelView extends FrameLayout {
    public PanelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
