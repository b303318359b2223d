package app.core.navi.engine.guide.data;

import com.didi.hawiinav.swig.RGBIDownloadEnlargeMap_t;

import nav.util.RouteGuidanceJniWrapper;

/** Reads the engine's request to download a junction view (arrow and background URLs). */
public final class EnlargeInfoParser {
    private EnlargeInfoParser() {
    }

    public static EnlargeInfo parse(RGBIDownloadEnlargeMap_t map) {
        if (map == null) {
            return null;
        }
        return new EnlargeInfo(RouteGuidanceJniWrapper.intArrayToString(map.getArrowPicUrl(), 512),
                RouteGuidanceJniWrapper.intArrayToString(map.getBkPicUrl(), 512));
    }
}
