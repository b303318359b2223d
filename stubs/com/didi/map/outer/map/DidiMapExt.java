package com.didi.map.outer.map;

/**
 * Stand-in for the vendor map SDK's navigation extension of the map: the junction (MJO) links of a route.
 */
public class DidiMapExt {

    /** A link of the junction view: its id, direction and length. */
    public static class MJOLinkInfo {
        public final long linkId;
        public final int direction;
        public final double linkDistance;

        public MJOLinkInfo(long linkId, int direction, double linkDistance) {
            this.linkId = linkId;
            this.direction = direction;
            this.linkDistance = linkDistance;
        }
    }
}
