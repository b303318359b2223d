package app.core.navi.engine.guide.data;

import com.didi.hawiinav.swig.RGDICamera_t;
import com.didi.hawiinav.swig.RGGeoPoint_t;
import com.didi.map.outer.model.LatLng;

import app.map.mjo.CoordinateUtils;

/** A speed camera the engine reports, as logged: its kind, speed limit and position. */
public class CameraInfo {
    public int type;
    public int speed;
    public LatLng mapPoint = new LatLng(0, 0);

    public static CameraInfo from(RGDICamera_t camera) {
        CameraInfo info = new CameraInfo();
        if (camera != null) {
            info.type = camera.getKind().swigValue();
            info.speed = (int) camera.getLimitSpeedValue();
            if (camera.getTargetPos() != null && camera.getTargetPos().getGeoPoint() != null) {
                RGGeoPoint_t p = camera.getTargetPos().getGeoPoint();
                info.mapPoint = CoordinateUtils.mercatorToLatLng(p.getLng(), p.getLat());
            }
        }
        return info;
    }
}
