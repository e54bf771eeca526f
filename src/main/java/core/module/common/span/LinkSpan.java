package core.module.common.span;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

/** A clickable piece of text drawn in the given colour, without underline; subclasses override onClick. */
public class LinkSpan extends ClickableSpan {
    private final int color;

    public LinkSpan(int color) {
        this.color = color;
    }

    @Override
    public void onClick(View widget) {
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(color);
        ds.setUnderlineText(false);
    }
}
