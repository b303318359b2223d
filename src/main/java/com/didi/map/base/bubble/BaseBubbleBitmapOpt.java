package com.didi.map.base.bubble;

/**
 * What a map bubble's bitmap is drawn from: the path of its resources and the hash of what owns it. Each kind
 * names its own resources in getResourcePaths(), the key its bitmap is cached under, built on toString().
 */
public abstract class BaseBubbleBitmapOpt {

    public final String resourcePath;
    public final long hashCode;
    public boolean night;

    protected BaseBubbleBitmapOpt(String resourcePath, long hashCode) {
        this.resourcePath = resourcePath;
        this.hashCode = hashCode;
    }

    public abstract String getResourcePaths();

    public void setNight(boolean night) {
        this.night = night;
    }

    @Override
    public String toString() {
        return resourcePath + "|" + hashCode + "|" + (night ? "night" : "day") + "|";
    }
}
