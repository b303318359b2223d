package app.core.navi.engine.guide.data;

import com.didi.hawiinav.swig.RGDIEnlargeMap_t;

import nav.util.RouteGuidanceJniWrapper;

/**
 * A junction view: the URLs of its arrow and background picture the engine wants shown; for vector views the
 * listener gives the size to draw them at (width, height) and the vector kind.
 */
public class EnlargeInfo {
    public String arrow;
    public String background;
    public int[] size;
    public int vecType;
    /** The route request the junction view belongs to. */
    public app.navi.net.RequestListener2 requestParam;

    public EnlargeInfo() {
    }

    public EnlargeInfo(String arrow, String background) {
        this.arrow = arrow;
        this.background = background;
    }

    public static EnlargeInfo from(RGDIEnlargeMap_t map) {
        if (map == null) {
            return null;
        }
        return new EnlargeInfo(RouteGuidanceJniWrapper.intArrayToString(map.getArrowPicUrl(), 512),
                RouteGuidanceJniWrapper.intArrayToString(map.getBkPicUrl(), 512));
    }
}
