/*
 * Loads an image URL into a bitmap through Glide and reports the outcome to the caller's callback:
 * the bitmap on success, or a message naming the URL on failure.
 */
package com.didi.thanos.cf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import app.image.loader.core.api.ImageLoader;

/** The default image loader of canvas pages: Glide loads the URL as a bitmap. */
public class GCanvasGlideImageLoader implements ImageLoader {

    @Override
    public void load(Context context, String url, final ImageCallback callback) {
        // The no-argument CustomTarget asks Glide for the image at its original size, not scaled
        // to fit any view.
        Glide.with(context).asBitmap().load(url).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                callback.onSuccess(resource);
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                callback.onFail("load failed: " + url);
            }

            // There is nothing to release here: the bitmap went to the callback, not into a view.
            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
    }
}
