package com.didi.oil.utils;

import android.content.Context;
import android.widget.ImageView;

import com.youth.banner.loader.ImageLoader;

/**
 * The banner's image loader: each picture link goes to the app's Glide loader.
 */
public class GlideImageLoader extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        app.image.GlideImageLoader.getInstance().b(context, String.valueOf(path), imageView);
    }
}
