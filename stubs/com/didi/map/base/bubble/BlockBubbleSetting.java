package com.didi.map.base.bubble;

import android.graphics.Bitmap;

import com.didi.map.base.TextLableOnRoute;
import com.didi.map.core.element.ClickBlockBubbleParam;

import app.map.traffic.TrafficEventPoint;

/**
 * Stand-in for the vendor map engine's jam bubble settings: the label on the route (text, place),
 * the stretch it may sit on, the section's type and traffic event, and the thumbnail and colours.
 */
public class BlockBubbleSetting {
    public final TextLableOnRoute label;
    public final Bubble.PointArea area;
    public final int trafficSectionType;
    public final TrafficEventPoint mapTrafficIcon;
    public final ClickBlockBubbleParam blockBubbleParam;
    public boolean isNight;
    public Bitmap thumbnailBitmap;

    public BlockBubbleSetting(TextLableOnRoute label, Bubble.PointArea area, int trafficSectionType,
                              TrafficEventPoint mapTrafficIcon, ClickBlockBubbleParam blockBubbleParam) {
        this.label = label;
        this.area = area;
        this.trafficSectionType = trafficSectionType;
        this.mapTrafficIcon = mapTrafficIcon;
        this.blockBubbleParam = blockBubbleParam;
    }
}
