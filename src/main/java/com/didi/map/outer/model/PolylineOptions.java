/*
 * Holds every setting for one map polyline before it is drawn: its shape points, drawing style,
 * colours, Bezier control points, route sections and index pairs. The add and set methods for
 * points fill `points` and `displayPoints` with the same coordinates and reset `indexMap` to map
 * each index to itself. `findNearestIndex` and `getMappedIndex` then read `indexMap` to turn a
 * shape index into a display index. The static `defaultStyle` and `defaultTexture` are read by
 * field initializers, so they must be set before an instance is built to affect it. Most setters
 * return `this` so calls can be chained.
 */
package com.didi.map.outer.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.didi.hawaii.log.HWLog;
import com.didi.map.alpha.adapt.MapUtil;
import com.didi.map.base.RouteSectionWithName;
import com.didi.map.common.utils.LineColorGeneratorUtil;

import app.map.util.GeoUtils;
import mapkit.engine.core.geo.util.PacketHeader;
import mapkit.engine.core.overlay.line.style.LineDecoration;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PolylineOptions {
    /**
     * Colour type read by `getColorType`; a value of `LineTypeConstants.TYPE_5` makes
     * `getStyleName` build a custom name from `color` instead of returning `style`.
     */
    public int type;

    /**
     * Shape points as given by the caller; every add method appends each coordinate here and to
     * `displayPoints` in the same call.
     */
    public final List<LatLng> points = new ArrayList<>();
    /**
     * Points actually drawn; after any add or `setPoints` they equal `points`, and
     * `findNearestIndex` indexes into this list through `indexMap`.
     */
    public final List<LatLng> displayPoints = new ArrayList<>();

    public int color = MapUtil.COLOR_DEFAULT_POLYLINE;

    public boolean isHighlighted() {
        return highlighted;
    }

    public static String defaultTexture;
    public static String defaultStyle;
    /**
     * Copied from the static `defaultStyle` when the instance is built, so a later
     * `setDefaultStyle` does not change existing options.
     */
    public String style = defaultStyle;

    /**
     * Static and shared by all instances; only options constructed afterwards pick it up, through
     * the `texturePattern` initializer.
     */
    public static void setDefaultTexture(String defaultTexture) {
        PolylineOptions.defaultTexture = defaultTexture;
    }

    public static String getDefaultTexture() {
        return defaultTexture;
    }

    public static void setDefaultStyle(String defaultStyle) {
        PolylineOptions.defaultStyle = defaultStyle;
    }

    public static String getDefaultStyle() {
        return defaultStyle;
    }

    public String texturePath = null;
    /**
     * Holds the `repeat` argument last passed to `setTexture`.
     */
    public int textureMode = 0;

    public boolean textured = false;

    /**
     * Base line width; `getBaseWidth` returns this same value.
     */
    public float width = 15;
    public float elevation = 0f;
    public boolean smooth = true;
    public boolean dashed = false;
    public boolean geodesic = false;

    public boolean isGeodesic() {
        return geodesic;
    }

    public PolylineOptions setGeodesic(boolean geodesic) {
        this.geodesic = geodesic;
        return this;
    }

    public boolean visible = true;

    public long id;

    public float alpha = 1;

    public boolean clickable = false;

    public boolean trafficEnabled;

    public boolean shadowEnabled;

    public LineColorMode colorMode;

    public LineColorMode getColorMode() {
        return colorMode;
    }

    public void setColorMode(LineColorMode colorMode) {
        this.colorMode = colorMode;
    }

    public enum LineColorMode {
        LINE_COLOR_NONE,
        LINE_COLOR_TEXTURE,
        LINE_COLOR_ARGB
    }

    public LineDecoration decoration;

    /**
     * Taken from `defaultTexture` at construction time; stays null if no default texture was set
     * by then.
     */
    public String texturePattern = defaultTexture;

    /**
     * Stays 0 until `configureBezier` stores the requested order.
     */
    public int bezierOrder = 0;

    public int getBezierOrder() {
        return bezierOrder;
    }

    /**
     * True only when `configureBezier` was asked to build the default control points.
     */
    public boolean bezier = false;
    public boolean routeLabeled;
    /** The route strategy the line was planned with (the engine's style per strategy). */
    public int strategy;

    public void setStrategy(int strategy) {
        this.strategy = strategy;
    }

    public List<RouteSectionWithName> routeSections;
    public Collection<RouteSectionWithName> routeSectionCollection;

    /**
     * Control points filled by `configureBezier`; `getControlPoints` and `getBezierPoints` both
     * return this same list.
     */
    public List<LatLng> bezierPoints;

    // Map <index in original points,index in display point>
    public Map<Integer, Integer> indexMap = new HashMap<>();

    /**
     * Paired by position with `toIndexes`; `getIndexPairs` hands them out only when both are set
     * and have equal length.
     */
    public int[] fromIndexes = null;
    public int[] toIndexes = null;

    public List<LatLng> getControlPoints() {
        return bezierPoints;
    }

    public List<LatLng> getBezierPoints() {
        return bezierPoints;
    }

    public Map<Integer, Integer> getIndexMap() {
        return indexMap;
    }

    /**
     * 获得索引点
     */
    public int getMappedIndex(int index) {
        // Any index without an entry maps to itself, e.g. with an empty map `getMappedIndex(7)`
        // returns 7.
        Integer mappedIndex = indexMap.get(index);
        return mappedIndex == null ? index : mappedIndex;
    }

    /**
     * 传回更接近路线上真实的坐标点（如果本来就是路线点就直接传回去）
     */
    public int findNearestIndex(int index, LatLng latLng) {
        // 读取真实索引
        int actualIndex = indexMap.get(index);
        // 映射后相邻索引不连续时，取离 latLng 更近的点
        Integer nextIndex = indexMap.get(index + 1);
        // The index must have an entry in `indexMap`, because the lookup is unboxed to int. A gap
        // of 2 or more between mapped neighbours means display points were inserted after
        // `actualIndex`. For example, with {3→5, 4→8}, index 3 gives 8−5=3, so the method compares
        // `displayPoints[5]` and `displayPoints[6]` against `latLng`. When index+1 has no entry,
        // as for the last point, the mapped index is returned as is.
        if (nextIndex != null && nextIndex - actualIndex > 1.1) {
            int a = actualIndex + 1;
            LatLng aLatLng = displayPoints.get(a);
            LatLng origin = displayPoints.get(actualIndex);
            double distance = GeoUtils.distanceBetween(origin.latitude, origin.longitude, latLng.latitude, latLng.longitude);
            double distanceA = GeoUtils.distanceBetween(aLatLng.latitude, aLatLng.longitude, latLng.latitude, latLng.longitude);

            // The earlier point wins only when it is strictly closer; on a tie the point after it
            // is returned.
            if (distance < distanceA) {
                a = actualIndex;
            }
            return a;
        }
        return actualIndex;
    }

    public List<LatLng> getDisplayPoints() {
        return displayPoints;
    }

    public List<LatLng> getPoints() {
        return points;
    }

    public long getId() {
        return id;
    }

    /**
     * Element 0 is the head offset and element 1 the tail offset; `getOffsets` returns this live
     * array, so callers can change it in place.
     */
    public final int[] offsets = new int[2];

    public int[] getOffsets() {
        return offsets;
    }

    public PolylineOptions setOffsets(int head, int tail) {
        offsets[0] = head;
        offsets[1] = tail;
        return this;
    }

    public String getTexturePath() {
        return texturePath;
    }

    public int getTextureMode() {
        return textureMode;
    }

    /**
     * 获取自定义样式名字： 例："CUSTOM_COLOR_LINE_HEAD"+颜色值  如：CUSTOM_COLOR_LINE_HEAD-16776961
     */
    public String getStyleName() {
        // Every type other than `TYPE_5` returns `style`, which is null when no default style or
        // texture style was set. The colour is written as a signed decimal int, so ARGB values
        // with the top bit set keep their minus sign.
        if (getColorType() == LineTypeConstants.TYPE_5) {
            String color = "" + getColor();
            return ColorIndexConstants.CUSTOM_COLOR_LINE_HEAD  +  color;
        } else {
            return style;
        }
    }

    public int getColorType() {
        return type;
    }

    public float getWidth() {
        return width;
    }

    public PolylineOptions setWidth(float width) {
        this.width = width;
        return this;
    }

    public float getElevation() {
        return elevation;
    }

    public PolylineOptions setElevation(float elevation) {
        this.elevation = elevation;
        return this;
    }

    /**
     * Values for `type`; within this class only `TYPE_5` changes behaviour (in `getStyleName`).
     */
    public static final class LineTypeConstants {
        public static final int TYPE_0 = 0;
        public static final int TYPE_1 = 1;
        public static final int TYPE_2 = 2;
        public static final int TYPE_3 = 3;
        public static final int TYPE_4 = 4;
        public static final int TYPE_5 = 5;
        public static final int TYPE_6 = 6;
        public static final int TYPE_7 = 7;
        public static final int TYPE_8 = 8;
        public static final int TYPE_9 = 9;

        public static final int TYPE_33 = 33;

        public static final int TYPE_19 = 19;
        public static final int TYPE_20 = 20;
    }

    public static final class ColorIndexConstants {
        public static final int INDEX_0 = 0;
        public static final int INDEX_1 = 1;
        public static final int INDEX_2 = 2;
        public static final int INDEX_3 = 3;
        public static final int INDEX_4 = 4;
        public static final int INDEX_5 = 5;
        public static final int INDEX_6 = 6;
        public static final int INDEX_7 = 7;
        public static final int INDEX_8 = 8;
        public static final String CUSTOM_COLOR_LINE_HEAD = "CUSTOM_COLOR_LINE_HEAD";
    }

    @Deprecated
    public void applyStartEndColors(List<Integer> pointIndexs, List<LatLng> shapePoints) {
        // Colour generation is fully handed to `LineColorGeneratorUtil`, which receives this
        // instance along with the index and shape lists.
        LineColorGeneratorUtil.genLineColorsWithStEnPoints(this, pointIndexs, shapePoints);
    }

    public boolean isTextured() {
        return textured;
    }

    public boolean isBezier() {
        return bezier;
    }

    public boolean isRouteLabeled() {
        return routeLabeled;
    }

    public boolean isShadowEnabled() {
        return shadowEnabled;
    }

    public boolean isTextureEnabled() {
        return textureEnabled;
    }

    public boolean isTrafficEnabled() {
        return trafficEnabled;
    }

    public boolean isDashed() {
        return dashed;
    }

    /**
     * Sets values already given by the field initializers again. It also gives `bezierPoints` a
     * fresh empty list, so `configureBezier` can clear and fill it without a null check.
     */
    public PolylineOptions() {
        bezierOrder = 0;
        elevation = 0f;
        bezierPoints = new ArrayList<>();
        indexMap = new HashMap<>();
    }

    public PolylineOptions setTextured(boolean textured) {
        this.textured = textured;
        return this;
    }

    public boolean isVisible() {
        return visible;
    }

    public PolylineOptions addPoints(LatLng ltLng, LatLng... latLngArr) {
        // Appends the first point to both lists, then rebuilds `indexMap` as an identity over all
        // points, dropping any earlier mapping; with 3 points it becomes {0→0, 1→1, 2→2}.
        points.add(ltLng);
        displayPoints.add(ltLng);
        indexMap.clear();
        for (int i = 0; i < points.size(); i++) {
            indexMap.put(i, i);
        }
        // A call with no extra arguments passes an empty array, not null; `addPointArray` then
        // rebuilds the identity map a second time.
        if (latLngArr != null) {
            addPointArray(latLngArr);
        }
        return this;
    }

    public boolean isSmooth() {
        return smooth;
    }

    public PolylineOptions setSmooth(boolean smooth) {
        this.smooth = smooth;
        return this;
    }

    public boolean mirrored = true;

    public PolylineOptions setMirrored(boolean mirrored) {
        this.mirrored = mirrored;
        return this;
    }

    /**
     * With `mirrored` on (the default), 1→4, 2→3, 3→2 and 4→9, and every other value, including 0,
     * becomes 6; with it off, `pos` is returned unchanged. The mapping is not its own inverse:
     * `mirrorIndex(4)` is 9 but `mirrorIndex(9)` is 6.
     */
    public int mirrorIndex(int pos) {
        if (!mirrored) {
            return pos;
        }
        switch (pos) {
            case 1:
                pos = 4;
                break;
            case 2:
                pos = 3;
                break;
            case 3:
                pos = 2;
                break;
            case 4:
                pos = 9;
                break;
            default:
                pos = 6;
                break;
        }
        return pos;
    }

    public PolylineOptions addPointArray(LatLng[] latLngs) {
        // A null array throws `NullPointerException` here, before either list is changed.
        points.addAll(Arrays.asList(latLngs));
        displayPoints.addAll(Arrays.asList(latLngs));
        indexMap.clear();
        for (int i = 0; i < points.size(); i++) {
            indexMap.put(i, i);
        }
        return this;
    }

    public boolean animated;

    public PolylineOptions setAnimated(boolean animated) {
        this.animated = animated;
        return this;
    }

    public boolean isAnimated() {
        return animated;
    }

    /**
     * Each element goes through `addPoints`, so `indexMap` is rebuilt once per element and the
     * work grows with the square of the total point count. A null iterable leaves the options
     * unchanged.
     */
    public PolylineOptions addPointsFromIterable(
            Iterable<LatLng> data) {
        if (data != null) {
            for (LatLng d : data) {
                addPoints(d);
            }
        }
        return this;
    }

    public PolylineOptions setClickable(boolean clickable) {
        this.clickable = clickable;
        return this;
    }

    public void setRouteSectionCollection(Collection<RouteSectionWithName> routeSectionWithName) {
        // A null argument is ignored and the previous collection is kept.
        if (routeSectionWithName != null) {
            this.routeSectionCollection = routeSectionWithName;
        }
    }

    public PolylineOptions setVisible(boolean visible) {
        this.visible = visible;
        return this;
    }

    /**
     * Same null rule as `setRouteSectionCollection`: null keeps the sections already set.
     */
    public void setRouteSections(List<RouteSectionWithName> routeSectionWithName) {
        if (routeSectionWithName != null) {
            this.routeSections = routeSectionWithName;
        }
    }

    /**
     * @param order        bezier曲线阶数
     * @param controlPoint 手动设置的控制点
     * @param defaultBuild 是否使用默认控制点
     */
    public void configureBezier(int order,
                                List<LatLng> controlPoint, boolean defaultBuild) {
        // The order, the flag and the emptied `bezierPoints` are all applied before validation, so
        // they stay in effect even when an exception is thrown further down.
        this.bezierOrder = order;
        this.bezier = defaultBuild;
        bezierPoints.clear();
        if (!defaultBuild) {
            // Without default building, the caller's control points are copied as given (any
            // order, any count); with none given, no Bezier control points remain.
            if (controlPoint == null) {// default no bezier curve
                return;
            }
            bezierPoints.addAll(controlPoint);
            return;
        }

        // Only the first two shape points are used as start and end; any further points are
        // ignored here.
        if (points == null || points != null && points.size() < 2) {
            throw new IllegalArgumentException("bezier曲线使用默认控制点需要先设置起终点");
        } else {
            LatLng origin = points.get(0);
            LatLng dest = points.get(1);
            LatLng center = new LatLng((origin.latitude + dest.latitude) / 2,
                    (origin.longitude + dest.longitude) / 2);
            switch (order) {
                case 1: // linear
                    return;
                case 2: // the bezier curve order 2 needs 1 control point
                    // The control point is the midpoint of origin and destination shifted by half
                    // the origin-to-destination vector rotated 90 degrees in the lat/lng plane.
                    // For origin (0,0) and destination (0,2) this gives ((0+0+2−0)/2, (0+2+0−0)/2)
                    // = (1,1), one unit off the midpoint (0,1).
                    LatLng controls = new LatLng((origin.latitude + dest.latitude + dest.longitude - origin.longitude) / 2,
                            (origin.longitude + dest.longitude + origin.latitude - dest.latitude) / 2);
                    bezierPoints.add(controls);
                    return;
                case 3: // the bezier curve order 3 needs 2 control points
                    LatLng centerRef = new LatLng((origin.latitude + dest.latitude + dest.longitude - origin.longitude) / 2,
                            (origin.longitude + dest.longitude + origin.latitude - dest.latitude) / 2);
                    // The two control points lie halfway between that rotated point and each end;
                    // continuing the example, centerRef (1,1) gives center2 (0.5,0.5) and center3
                    // (0.5,1.5).
                    LatLng center2 = new LatLng((centerRef.latitude + origin.latitude) / 2,
                            (centerRef.longitude + origin.longitude) / 2);
                    LatLng center3 = new LatLng((centerRef.latitude + dest.latitude) / 2,
                            (centerRef.longitude + dest.longitude) / 2);
                    bezierPoints.add(center2);
                    bezierPoints.add(center3);
                    return;
                default:
                    // Order 1 returns above with no control points, so only orders outside 1–3
                    // reach this throw.
                    throw new IllegalArgumentException("bezier曲线阶数为1，2，3");
            }
        }
    }

    public PolylineOptions setAlpha(float alpha) {
        this.alpha = alpha;
        return this;
    }

    public void setRouteLabeled(boolean routeLabeled) {
        this.routeLabeled = routeLabeled;
    }

    public PolylineOptions setTextureEnabled(boolean textured) {
        this.textureEnabled = textured;
        return this;
    }

    public boolean textureEnabled;

    /**
     * Overrides the style taken from `defaultStyle`, and stores `repeat` as `textureMode`.
     */
    public void setTexture(String style, String texturePath, int repeat) {
        this.style = style;
        this.texturePath = texturePath;
        this.textureMode = repeat;
    }

    public PolylineOptions setDecoration(LineDecoration decoration) {
        this.decoration = decoration;
        return this;
    }

    public LineDecoration getDecoration() {
        return decoration;
    }

    public void setId(long id) {
        this.id = id;
    }

    public PolylineOptions setTexturePattern(String texturePattern) {
        this.texturePattern = texturePattern;
        return this;
    }

    public String getTexturePattern() {
        return texturePattern;
    }

    /**
     * 包装方法，创建 RouteSectionWithName list 并设置
     */
    public void setRouteSectionsFromData(@NonNull List<RouteSectionData> routeSectionData) {
        // A new list is built on every call and then replaces the current sections, so earlier
        // sections are not merged in.
        List<RouteSectionWithName> sections = new ArrayList<>();

        for (RouteSectionData data : routeSectionData) {
            RouteSectionWithName section = new RouteSectionWithName();
            section.startNum = data.getStartNum();
            section.endNum = data.getEndNum();
            section.color = data.getColor();
            // The road name is stored only after it passes through `PacketHeader.encode`.
            section.roadName = PacketHeader.encode(data.getRoadName());
            section.type = data.getType();
            sections.add(section);
        }
        setRouteSections(sections);
    }

    public static class RouteSectionData {
        public int startNum;
        public int endNum;
        public int color;
        public int type;
        public String roadName;

        public static final int KIND_MAIN = 0;
        public static final int KIND_SIDE = 1;

        public int getStartNum() {
            return startNum;
        }

        public int getEndNum() {
            return endNum;
        }

        public int getColor() {
            return color;
        }

        public int getType() {
            return type;
        }

        public String getRoadName() {
            return roadName;
        }

        public void setStartNum(int startNum) {
            this.startNum = startNum;
        }

        public void setEndNum(int endNum) {
            this.endNum = endNum;
        }

        public void setColor(int color) {
            this.color = color;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setRoadName(String roadName) {
            this.roadName = roadName;
        }
    }

    /**
     * Stores the array references as given, without copying; this is the chainable form of
     * `setIndexes`.
     */
    public PolylineOptions withIndexes(int[] from, int[] to) {
        this.fromIndexes = from;
        this.toIndexes = to;
        return this;
    }

    public void setIndexes(int[] from, int[] to) {
        this.fromIndexes = from;
        this.toIndexes = to;
    }

    public PolylineOptions setDashed(boolean dashed) {
        this.dashed = dashed;
        return this;
    }

    public PolylineOptions setShadowEnabled(boolean shadowEnabled) {
        this.shadowEnabled = shadowEnabled;
        return this;
    }

    public void setTrafficEnabled(boolean trafficEnabled) {
        this.trafficEnabled = trafficEnabled;
    }

    public PolylineOptions setColor(int color) {
        this.color = color;
        return this;
    }

    public void setPoints(List<LatLng> latLngs) {
        // For a null list only `points` is emptied; `displayPoints` and `indexMap` keep their
        // earlier content.
        this.points.clear();
        if (latLngs == null) {
            return;
        }

        this.points.addAll(latLngs);

        this.displayPoints.clear();
        if (latLngs == null) {
            return;
        }
        this.displayPoints.addAll(latLngs);
        // The map is rebuilt as an identity over the new list, e.g. 4 points give {0→0 … 3→3}.
        indexMap.clear();
        for (int i = 0; i < latLngs.size(); i++) {
            indexMap.put(i, i);
        }
    }

    public void applyLineStatus(LineStatus lineTrafficStatus) {
        // Logging runs before the null check, so null statuses are logged too.
        HWLog.log("setLineTraffics", "id =" + getId() + lineTrafficStatus);
        if (lineTrafficStatus == null) {
            return;
        }

        LineColorGeneratorUtil.genLineColorsWithShapeOffsetRatio(this, lineTrafficStatus);

    }

    public void applyOffsetRatios(List<Integer> shapeOffsetRatio1ColorList, List<Integer> shapeOffsetRatio3ColorList) {
        // Both colour lists go unchanged to `LineColorGeneratorUtil` together with this instance.
        LineColorGeneratorUtil.genLineColorsWithShapeOffsetRatio2(this, shapeOffsetRatio1ColorList, shapeOffsetRatio3ColorList);
    }

    public void setColorType(int colorType) {
        this.type = colorType;
    }

    public int getColor() {
        return color;
    }

    /** The colour of a traffic style: the style's row in the line's colour texture. */
    public int getColor(int styleIndex) {
        // Returns the argument unchanged, e.g. `getColor(2)` is 2, without reading the `color`
        // field.
        return styleIndex;
    }

    /** Colour runs of the line: run i has colour colors[i] from display point startIndexes[i] on. */
    public int[] colors;
    public int[] colorStartIndexes;

    /**
     * Both arrays are kept by reference.
     */
    public void setColors(int[] colors, int[] startIndexes) {
        this.colors = colors;
        this.colorStartIndexes = startIndexes;
    }

    /** The display points: the points with the traffic split points put in. */
    public List<LatLng> getTmpPoints() {
        return displayPoints;
    }

    public static String arrowTexture;

    /** The colour texture that new lines take (the default texture). */
    public static void setColorTexture(String texture) {
        // Changes the shared default texture, so only options built afterwards take it through
        // `texturePattern`.
        setDefaultTexture(texture);
    }

    public static void setArrowTexture(String texture) {
        arrowTexture = texture;
    }

    public float getAlpha() {
        return alpha;
    }

    public void setHighlighted(boolean highlighted) {
        this.highlighted = highlighted;
    }

    public boolean highlighted;

    public boolean isClickable() {
        return clickable;
    }

    /**
     * 返回 {fromIndexes, toIndexes}；任一为空时或长度不等时返回 null
     */
    @Nullable
    public int[][] getIndexPairs() {
        if (fromIndexes != null && toIndexes != null) {
            if (fromIndexes.length != toIndexes.length) {
                return null;
            }
            // The result holds the same two arrays, not copies; e.g. from {0,5} and to {4,9} gives
            // {{0,5},{4,9}}.
            int[][] returns = new int[2][fromIndexes.length];
            returns[0] = fromIndexes;
            returns[1] = toIndexes;
            return returns;
        }
        return null;
    }

    /** Line widths by state (unselected, selected) over the base width; null while none were set. */
    public float[] widths;

    public float[] getWidths() {
        return widths;
    }

    public float getBaseWidth() {
        // Always the single `width` value; the per-state `widths` array is separate and may be
        // null.
        return getWidth();
    }
}
