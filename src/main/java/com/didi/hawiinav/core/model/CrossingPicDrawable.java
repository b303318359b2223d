/*
 * Stacks the given drawables as one layered drawable and keeps the two picture URLs it was built
 * from, readable as public final fields or through the getters.
 */
package com.didi.hawiinav.core.model;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

@Keep
public class CrossingPicDrawable extends LayerDrawable {
    public final String frontPicUrl;
    public final String backPicUrl;

    /**
     * The layers are handed to LayerDrawable, which draws them in array order, the first at the
     * bottom.
     */
    public CrossingPicDrawable(@NonNull Drawable[] layers, String frontPicUrl, String backPicUrl) {
        super(layers);
        this.frontPicUrl = frontPicUrl;
        this.backPicUrl = backPicUrl;
    }

    public String getBackPicUrl() {
        return backPicUrl;
    }

    public String getFrontPicUrl() {
        return frontPicUrl;
    }
}
