package com.didi.map.base.bubble;

/**
 * Stand-in for the vendor map engine's empty bubble resource: a bubble that takes room on the map but draws nothing.
 */
public class NullBubbleBitmapOpt extends BaseBubbleBitmapOpt {

    public NullBubbleBitmapOpt(String resourcePath, long hashCode) {
        super(resourcePath, hashCode);
    }

    @Override
    public String getResourcePaths() {
        return toString();
    }
}
