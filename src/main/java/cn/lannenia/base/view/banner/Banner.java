/*
 * Builds a banner around one ViewPager child that the constructor creates. The setters store the
 * items, loader and tap listener, and return the banner so calls can be chained. start installs an
 * adapter that reads those fields each time a page is created, so the loader must be set before
 * start runs. The page count is whatever the items list holds.
 */
package cn.lannenia.base.view.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

import cn.lannenia.base.view.banner.loader.ImageLoader;
import core.module.base.view.banner.listener.BannerPageListener;

/** A paged banner of images (youth banner's Banner): items, their loader, tap and page listeners; start() shows it. */
public class Banner extends FrameLayout {
    private final ViewPager pager;
    private final List<Object> images = new ArrayList<>();
    private ImageLoader loader;
    private BannerPageListener bannerListener;
    private int indicatorGravity;

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        // Gives the pager a unique id so it can save and restore its current page.
        pager.setId(View.generateViewId());
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public Banner setIndicatorGravity(int gravity) {
        indicatorGravity = gravity;
        return this;
    }

    public Banner setImages(List<?> list) {
        images.clear();
        // A null list leaves the banner with no pages.
        if (list != null) images.addAll(list);
        return this;
    }

    public Banner setImageLoader(ImageLoader imageLoader) {
        loader = imageLoader;
        return this;
    }

    public Banner setOnBannerListener(BannerPageListener listener) {
        bannerListener = listener;
        return this;
    }

    /**
     * This adds a page-change listener rather than replacing one, so each call registers another.
     */
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        pager.addOnPageChangeListener(listener);
    }

    public Banner start() {
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return images.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // Each page's key object is its own image view, which is what instantiateItem
                // returns.
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                // Every page gets a new image view from the loader, so a null loader fails here
                // when the first page is built.
                ImageView view = loader.createImageView(getContext());
                view.setScaleType(ImageView.ScaleType.CENTER_CROP);
                loader.displayImage(getContext(), images.get(position), view);
                // The tap reports the page's index into the items list, captured when the page was
                // built.
                view.setOnClickListener(v -> {
                    if (bannerListener != null) bannerListener.onBannerClick(position);
                });
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                // Frees pages the pager drops once they are far from the current page.
                container.removeView((View) object);
            }
        });
        return this;
    }
}
