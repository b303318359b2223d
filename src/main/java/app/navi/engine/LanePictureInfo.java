package app.navi.engine;

import android.graphics.Bitmap;

import com.didi.map.outer.model.LatLng;

/**
 * The lane picture the engine shows before a junction: the image, the lane count and the distance to the junction.
 */
public class LanePictureInfo {
    public Bitmap bitmap;
    public int laneCount;
    public int distance;
    public int index;
    public int state;
    public String laneFlags;
    public LatLng position;
    public int laneId;
    public int segmentIndex;
    public int type;
    public int level;
    public int laneType;
}
