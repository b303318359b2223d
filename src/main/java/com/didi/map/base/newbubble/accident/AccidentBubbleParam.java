/*
 * Carries the input for drawing one accident bubble: the traffic event point, a bubble type, a
 * night flag, and a thumbnail bitmap that the drawer overwrites before each view is built.
 */
package com.didi.map.base.newbubble.accident;

import android.graphics.Bitmap;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.didi.map.base.TrafficEventRoutePoint;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Keep
public class AccidentBubbleParam {
    public static final int ACCIDENT_BUBBLE_TYPE_NAV = 1;
    /**
     * AccidentBubbleManager passes this value for every bubble it adds.
     */
    public static final int ACCIDENT_BUBBLE_TYPE_SCTX = 0;
    public final int bubbleType;
    public boolean isNight = false;
    @NonNull
    public final TrafficEventRoutePoint point;
    /**
     * Mutable and shared by every view made from one param, so the value set last applies to all
     * of them until it is changed.
     */
    @Nullable
    public Bitmap thumbnailBitmap;

    @Retention(RetentionPolicy.SOURCE)
    @Keep
    public @interface AccidentBubbleType {
    }

    public AccidentBubbleParam(@NonNull TrafficEventRoutePoint point, int bubbleType) {
        this.point = point;
        this.bubbleType = bubbleType;
    }

    public boolean isNight() {
        return this.isNight;
    }

    public void setNight(boolean night) {
        this.isNight = night;
    }

    @Nullable
    public Bitmap getThumbnailBitmap() {
        return this.thumbnailBitmap;
    }

    public void setThumbnailBitmap(@Nullable Bitmap thumbnailBitmap) {
        this.thumbnailBitmap = thumbnailBitmap;
    }
}
