/*
 * Hides the soft keyboard for a view's window. It also builds coloured text by scanning a string
 * left to right for highlight words and flushing the plain runs between them.
 */
package core.lib.common;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.core.content.ContextCompat;

import java.util.List;

import core.module.common.span.SpannableBuilder;

/** View helpers: the soft keyboard and highlighted text. */
public class UiUtils {
    public static void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // getSystemService can return null; in that case the hide is simply skipped.
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /** text with every occurrence of each of highlights in the colour colorRes. */
    public static CharSequence buildHighlightText(Context context, String text, List<String> highlights, int colorRes) {
        // The colour resource is resolved once, before the scan begins.
        int color = ContextCompat.getColor(context, colorRes);
        SpannableBuilder builder = new SpannableBuilder();
        StringBuilder plain = new StringBuilder();
        int i = 0;
        while (i < text.length()) {
            String hit = null;
            // At each position the first matching entry in list order wins. So with highlights
            // ["ab", "abc"], the text "abcd" colours only "ab".
            for (String h : highlights) {
                // Empty entries are skipped, since one would match at every index and add zero to
                // i, so the loop would never advance.
                if (!h.isEmpty() && text.startsWith(h, i)) {
                    hit = h;
                    break;
                }
            }
            if (hit == null) {
                plain.append(text.charAt(i++));
                continue;
            }
            // Unmatched characters collect in plain and are appended as one run just before each
            // highlight.
            builder.append(plain.toString());
            plain.setLength(0);
            builder.append(hit).setForegroundColor(color);
            i += hit.length();
        }
        // The trailing plain run after the last highlight is appended here.
        return builder.append(plain.toString()).build();
    }
}
