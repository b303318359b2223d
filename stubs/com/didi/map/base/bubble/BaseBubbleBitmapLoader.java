package com.didi.map.base.bubble;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

/**
 * Stand-in for the vendor map engine's bubble bitmap loader: registered with the bubble manager under a name, it draws
 * a bubble's bitmap for one of its overlay rects.
 */
public abstract class BaseBubbleBitmapLoader {
    @NonNull
    public final Context context;

    public BaseBubbleBitmapLoader(@NonNull Context context) {
        this.context = context;
    }

    public abstract Bitmap loadBitmap(Bubble bubble, int index);
}
