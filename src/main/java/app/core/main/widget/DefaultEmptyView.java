/*
 * Builds the empty view in code: a vertical column centred in its space, with the image from
 * drawableRes added before the centred text, so the picture sits on top.
 */
package app.core.main.widget;

import android.content.Context;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.TextView;

import app.core.base.BaseEmptyView;

/** The app's empty view: a picture above a centred message. */
public class DefaultEmptyView extends BaseEmptyView {
    public DefaultEmptyView(Context context, String text, int drawableRes) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        ImageView image = new ImageView(context);
        image.setImageResource(drawableRes);
        addView(image);
        TextView message = new TextView(context);
        message.setGravity(Gravity.CENTER);
        message.setText(text);
        addView(message);
    }
}
