package cn.lannenia.common.image;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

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

    /** Shows the image at a URL with rounded corners, with a placeholder until it loads or when there is none. */
    public void loadRoundImage(String url, int placeholderRes) {
        int radius = Math.round(8 * getResources().getDisplayMetrics().density);
        Glide.with(this).load(url).transform(new CenterCrop(), new RoundedCorners(radius))
                .placeholder(placeholderRes).error(placeholderRes).fallback(placeholderRes).into(this);
    }

    /** The same as loadImage: the picture at url, with placeholderRes while it loads or when it has none. */
    public void load(String url, int placeholderRes) {
        loadImage(url, placeholderRes);
    }

    /** Loads url with no placeholder. */
    public void loadUrl(String url) {
        load(url);
    }

    /** Shows nothing. */
    public void clearImage() {
        setImageDrawable(null);
    }
}
