package cn.lannenia.base.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/** A text view used as an icon button (back, more). */
public class IconButtonTextView extends AppCompatTextView {
    public IconButtonTextView(Context context) {
        super(context);
    }

    public IconButtonTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
