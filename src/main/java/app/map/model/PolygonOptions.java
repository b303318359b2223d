/*
 * Fluent settings for a polygon overlay: vertices, fill and stroke colours, stroke width, title
 * styling, zoom range, visibility and z-order. Most setters store one value and return this so
 * that calls chain. The add methods append to one point list, and setPoints replaces that list's
 * contents. Every field has its default at the declaration, so a plain new PolygonOptions() can be
 * used as is. getPoints hands out the live list rather than a copy.
 */
package app.map.model;

import android.graphics.Color;
import android.graphics.Typeface;

import com.didi.map.alpha.adapt.MapUtil;
import com.didi.map.outer.model.LatLng;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public class PolygonOptions {

    public boolean bold = false;
    public int fillColor = MapUtil.COLOR_DEFAULT_POLYLINE;
    public boolean geodesic = false;
    public boolean italic = false;
    public int maxZoomLevel = Integer.MAX_VALUE;
    public int minZoomLevel = 1;
    public int priority = -1;
    /**
     * Final and created here, so the list is never null; callers change its contents, never the
     * reference. Points keep their insertion order, and duplicates and null entries are accepted.
     */
    public final List<LatLng> points = new ArrayList<>();
    public int strokeColor = Color.BLACK;
    public float strokeWidth = 1F;
    public String title = "";
    public int titleColor = Color.BLACK;
    public Typeface typeface = Typeface.DEFAULT;
    public boolean visible = true;
    public float zIndex = 0.0F;

    //  构造
    public PolygonOptions() {
    }

    public PolygonOptions addPoint(LatLng point) {
        points.add(point);
        return this;
    }

    /**
     * Arrays.asList wraps the varargs array, so addAll appends the points in argument order. A
     * call with no arguments adds nothing.
     */
    public PolygonOptions addPointArray(LatLng... newPoints) {
        points.addAll(Arrays.asList(newPoints));
        return this;
    }

    /**
     * Walks the iterable with a raw Iterator, casting each element to LatLng, and returns this
     * once hasNext is false. An empty iterable leaves the list unchanged.
     */
    public PolygonOptions addPointIterable(Iterable<LatLng> iterable) {
        Iterator iterator = iterable.iterator();
        while (true) {
            if (!iterator.hasNext())
                return this;
            LatLng point = (LatLng) iterator.next();
            points.add(point);
        }
    }

    /**
     * Appends the list's elements in their own order; the caller's list object itself is not kept.
     */
    public PolygonOptions addPointList(List<LatLng> list) {
        points.addAll(list);
        return this;
    }

    public PolygonOptions setBold(boolean bold) {
        this.bold = bold;
        return this;
    }

    public PolygonOptions setFillColor(int fillColor) {
        this.fillColor = fillColor;
        return this;
    }

    public PolygonOptions setGeodesic(boolean geodesic) {
        this.geodesic = geodesic;
        return this;
    }

    public PolygonOptions setItalic(boolean italic) {
        this.italic = italic;
        return this;
    }

    public PolygonOptions setMaxZoomLevel(int maxZoomLevel) {
        this.maxZoomLevel = maxZoomLevel;
        return this;
    }

    public PolygonOptions setMinZoomLevel(int minZoomLevel) {
        this.minZoomLevel = minZoomLevel;
        return this;
    }

    /**
     * Unlike the other setters this returns void, so it cannot be chained. The list is cleared
     * before anything else, so a null iterable leaves no points: setPoints(null) after three
     * addPoint calls gives a size of 0.
     */
    public void setPoints(Iterable<LatLng> iterable) {
        if (points == null) {
            return;
        }
        points.clear();
        if (iterable == null) {
            return;
        }
        addPointIterable(iterable);
    }

    public PolygonOptions setStrokeColor(int strokeColor) {
        this.strokeColor = strokeColor;
        return this;
    }

    public PolygonOptions setStrokeWidth(float strokeWidth) {
        this.strokeWidth = strokeWidth;
        return this;
    }

    public PolygonOptions setTitle(String title) {
        this.title = title;
        return this;
    }

    public PolygonOptions setTitleColor(int titleColor) {
        this.titleColor = titleColor;
        return this;
    }

    public PolygonOptions setTypeface(Typeface typeface) {
        this.typeface = typeface;
        return this;
    }

    public PolygonOptions setVisible(boolean visible) {
        this.visible = visible;
        return this;
    }

    public PolygonOptions setZIndex(float zIndex) {
        this.zIndex = zIndex;
        return this;
    }

    public int getFillColor() {
        return fillColor;
    }

    public boolean isItalic() {
        return italic;
    }

    public boolean isBold() {
        return bold;
    }

    public int getMaxZoomLevel() {
        return maxZoomLevel;
    }

    public int getMinZoomLevel() {
        return minZoomLevel;
    }

    /**
     * Returns the live list, so adding to or clearing it changes these options' points directly.
     */
    public List<LatLng> getPoints() {
        return points;
    }

    public int getStrokeColor() {
        return strokeColor;
    }

    public float getStrokeWidth() {
        return strokeWidth;
    }

    public String getTitle() {
        return title;
    }

    public int getTitleColor() {
        return titleColor;
    }

    public Typeface getTypeface() {
        return typeface;
    }

    public float getZIndex() {
        return zIndex;
    }

    public boolean isGeodesic() {
        return geodesic;
    }

    public boolean isVisible() {
        return visible;
    }
}
