package core.module.common.span;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

/** Builds styled text piece by piece: a span or colour set after append() applies to the piece just appended. */
public class SpannableBuilder {
    private final SpannableStringBuilder text = new SpannableStringBuilder();
    private int lastStart;

    public SpannableBuilder append(CharSequence piece) {
        lastStart = text.length();
        text.append(piece);
        return this;
    }

    public SpannableBuilder setSpan(Object span) {
        text.setSpan(span, lastStart, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }

    public SpannableBuilder setForegroundColor(int color) {
        return setSpan(new ForegroundColorSpan(color));
    }

    public CharSequence build() {
        return text;
    }
}
