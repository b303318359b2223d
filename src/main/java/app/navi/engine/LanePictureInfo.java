package app.navi.engine;

import android.graphics.Bitmap;

/**
 * The lane picture the engine shows before a junction: the image, the lane count and the distance to the junction.
 */
public class LanePictureInfo {
    public Bitmap bitmap;
    public int laneCount;
    public int distance;
}
