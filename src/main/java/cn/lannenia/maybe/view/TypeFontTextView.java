package cn.lannenia.maybe.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/** The text view the app uses for figures (levels, values). */
public class TypeFontTextView extends AppCompatTextView {
    public TypeFontTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
