package app.core.navi.engine.guide.data;

import com.didi.hawiinav.swig.RGDIEnlargeMap_t;

import nav.util.RouteGuidanceJniWrapper;

/** A junction view the engine wants shown: the URLs of its arrow and its background picture. */
public class EnlargeInfo {
    public String arrow;
    public String background;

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
