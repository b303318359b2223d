package app.map.render;

import android.graphics.Bitmap;

/**
 * A texture handed to the map engine: a bitmap, a named pack, or a label. Each kind answers the members it
 * carries; the others keep these defaults (no bitmap, no icon, size 0, anchor 0,0). The key names the texture
 * in the engine's cache and is its name unless a kind gives its own.
 */
public abstract class MapPackBase {

    public Bitmap getBitmap() {
        return null;
    }

    public String getKey() {
        return getName();
    }

    public String getName() {
        return "";
    }

    public int getWidth() {
        return 0;
    }

    public int getHeight() {
        return 0;
    }

    public String getLabel() {
        return "";
    }

    public Bitmap getIcon() {
        return null;
    }

    public int getAnchorX() {
        return 0;
    }

    public int getAnchorY() {
        return 0;
    }
}
