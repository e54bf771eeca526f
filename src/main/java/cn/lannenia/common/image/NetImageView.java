package cn.lannenia.common.image;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;

/** The app's image view: shows the image at a URL, with a placeholder until it loads or when there is none. */
public class NetImageView extends AppCompatImageView {
    public NetImageView(Context context) {
        super(context);
    }

    public NetImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadImage(String url, int placeholderRes) {
        Glide.with(this).load(url).placeholder(placeholderRes).error(placeholderRes).fallback(placeholderRes).into(this);
    }

    /** Shows the image at a URL or local file path, with no placeholder. */
    public void load(String url) {
        Glide.with(this).load(url).into(this);
    }
}
