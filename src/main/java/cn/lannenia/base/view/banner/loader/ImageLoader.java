package cn.lannenia.base.view.banner.loader;

import android.content.Context;
import android.widget.ImageView;

import cn.lannenia.common.image.NetImageView;

/** Fills a banner page's image from its item (youth banner's ImageLoader); the page's view is a NetImageView. */
public abstract class ImageLoader {
    public abstract void displayImage(Context context, Object path, ImageView imageView);

    public ImageView createImageView(Context context) {
        return new NetImageView(context);
    }
}
