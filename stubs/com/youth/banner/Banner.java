package com.youth.banner;

import android.content.Context;
import android.util.AttributeSet;

import com.youth.banner.loader.ImageLoader;
import com.youth.bannerpuhui.adapter.BannerImageAdapter;
import com.youth.bannerpuhui.holder.BannerImageHolder;

import java.util.List;

/**
 * Stand-in for the banner library's carousel in its 1.x form (which no registry serves): the pictures given with
 * setImages, each drawn by the image loader, on the carousel of the fork's stand-in (one page at a time, moving on
 * every delay time while auto play is on). Style and indicator gravity are kept only.
 */
public class Banner extends com.youth.bannerpuhui.Banner<Object, BannerImageAdapter<Object>> {

    public int bannerStyle;
    public int indicatorGravity;
    private ImageLoader imageLoader;
    private List<?> images;
    private boolean autoPlay = true;

    public Banner(Context context) {
        super(context);
    }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Banner setBannerStyle(int style) {
        bannerStyle = style;
        return this;
    }

    public Banner setImageLoader(ImageLoader loader) {
        imageLoader = loader;
        return this;
    }

    public Banner setImages(List<?> images) {
        this.images = images;
        return this;
    }

    public Banner setDelayTime(int millis) {
        setLoopTime(millis);
        return this;
    }

    public Banner isAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
        return this;
    }

    public Banner setIndicatorGravity(int gravity) {
        indicatorGravity = gravity;
        return this;
    }

    /** Shows the pictures from the first one on, and starts moving on when auto play is on. */
    public Banner start() {
        setAdapter(new BannerImageAdapter<Object>((List<Object>) images) {
            @Override
            public void onBindView(BannerImageHolder holder, Object data, int position, int size) {
                if (imageLoader != null) {
                    imageLoader.displayImage(holder.imageView.getContext(), data, holder.imageView);
                }
            }
        });
        if (autoPlay) {
            super.start();
        }
        return this;
    }

    public List<?> getImages() {
        return images;
    }
}
