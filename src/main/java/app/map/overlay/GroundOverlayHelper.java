package app.map.overlay;

import android.graphics.Bitmap;

import map.element.ImageOverlay;

/*
    ImageOverlay 辅助类
 */
public class GroundOverlayHelper {


    public ImageOverlay overlay;

    /**
     * @param overlay ImageOverlay, 可为null
     */
    public GroundOverlayHelper(ImageOverlay overlay) {
        this.overlay = overlay;
    }

    /**
     * @return String id
     * @see ImageOverlay#getId()
     */
    public String getId() {
        // Returns an empty string rather than null when there is no overlay.
        if (null == overlay) {
            return "";
        }
        return overlay.getId();
    }

    /**
     * @see ImageOverlay#remove()
     */
    public void remove() {
        if (null == overlay) {
            return;
        }
        overlay.remove();
    }

    /**
     * @param bitmap 位图
     * @param bound  位置范围
     */
    public void setBitmap(Bitmap bitmap, LatLngBounds2 bound) {
        // A null bitmap leaves the current image in place. bound is passed through as given, even
        // if null.
        if (null == bitmap) {
            return;
        }

        if (null != overlay) {
            overlay.setBitmap(bitmap, bound);
        }
    }
}
