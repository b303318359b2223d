package app.map.overlay;

import com.didi.common.map.model.LatLng;

import java.util.ArrayList;
import java.util.List;

import map.element.ElementOptions;

/**
 * Options of a line on the map facade: its points, width, colour style, traffic segments and
 * dash pattern.
 */
public final class PolylineOptions2 extends ElementOptions {

    /**
     * One traffic section of a line: the colour style from index value on.
     */
    public static class Segment {
        public int style;
        public int value;
    }

    /**
     * One dash of a pattern: the length drawn and the gap after it, in pixels.
     */
    public static class PatternItem {
        public int dash;
        public int gap;

        public PatternItem(int dash, int gap) {
            this.dash = dash;
            this.gap = gap;
        }
    }

    public final List<LatLng> points = new ArrayList<>();
    public float width = 10f;
    public int color;
    public int lineType;
    public Segment[] segments;
    public PatternItem[] pattern;

    public PolylineOptions2 add(LatLng point) {
        points.add(point);
        return this;
    }

    public PolylineOptions2 addAll(List<LatLng> list) {
        points.addAll(list);
        return this;
    }

    public List<LatLng> getPoints() {
        return points;
    }

    public PolylineOptions2 width(float width) {
        this.width = width;
        return this;
    }

    public float getWidth() {
        return width;
    }

    public PolylineOptions2 color(int color) {
        this.color = color;
        return this;
    }

    public int getColor() {
        return color;
    }

    public PolylineOptions2 colors(Segment[] segments) {
        this.segments = segments;
        return this;
    }

    public void setStyles(Segment[] segments) {
        this.segments = segments;
    }

    public Segment[] getSegments() {
        return segments;
    }

    public void setLineType(int lineType) {
        this.lineType = lineType;
    }

    public int getLineType() {
        return lineType;
    }

    public PolylineOptions2 pattern(PatternItem[] pattern) {
        this.pattern = pattern;
        return this;
    }

    public PatternItem[] getPattern() {
        return pattern;
    }
}
