package app.core.base;

import android.content.Context;
import android.widget.LinearLayout;

/** The view a list shows in place of its rows when it has none. */
public class BaseEmptyView extends LinearLayout {
    public BaseEmptyView(Context context) {
        super(context);
    }
}
