// Stand-in for the navigation SDK's guidance data model: the turn arrow the route line draws at the next turn.
package app.sdk.navi.data.route.guide;

public final class GuidanceProvider {
    private GuidanceProvider() {
    }

    /** The next turn's arrow: type, size, colour, style, layer, offset; the alternate form for the other view. */
    public static class GuidanceInfo {
        public boolean isAlternate;
        public int arrowType = -1;
        public int alternateArrowType = -1;
        public double arrowSize;
        public double alternateArrowSize;
        public int arrowColor;
        public int arrowStyle;
        public int arrowLayer;
        public float arrowOffset;
        public int lineStyleIndex;

        @Override
        public String toString() {
            return "GuidanceInfo{alternate=" + isAlternate + ", type=" + arrowType + "/" + alternateArrowType
                    + ", size=" + arrowSize + "/" + alternateArrowSize + ", color=" + arrowColor + ", style="
                    + arrowStyle + ", layer=" + arrowLayer + ", offset=" + arrowOffset + ", line=" + lineStyleIndex + "}";
        }
    }
}
