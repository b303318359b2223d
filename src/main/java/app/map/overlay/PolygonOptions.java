package app.map.overlay;

import android.graphics.Typeface;

import com.didi.common.map.model.LatLng;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import map.element.ElementOptions;

public final class PolygonOptions extends ElementOptions {
    /**
     * 边框渲染像素宽度,默认-1
     */
    public float strokeWidth = -1;
    /**
     * 边框渲染颜色,默认-1
     */
    public int strokeColor = -1;
    /**
     * 填充渲染颜色,默认-1
     */
    public int fillColor = -1;

    /**
     * 是否虚线,默认false
     */
    public boolean dashed = false;

    /**
     * 是否大地测地线渲染
     */
    public boolean geodesic = false;

    /**
     * polygon注记
     */
    public String label = null;

    /**
     * polygon注记颜色
     */
    public int labelColor = 0xff000000;

    /**
     * polygon注记字体样式
     */
    public Typeface labelTypeface = Typeface.DEFAULT;

    /**
     * 注记显示最大层级
     */
    public int labelMaxZoom = Integer.MAX_VALUE;
    /**
     * 注记显示最小层级
     */
    public int labelMinZoom = 1;
    /**
     * 注记显示隐藏
     */
    public boolean labelVisible = false;

    /**
     * The no-arg constructor starts points and holes as empty lists. The other constructor keeps
     * the caller's lists, so the add methods change those lists and throw if either is null.
     */
    public List<LatLng> points;
    public List<List<LatLng>> holes;

    /**
     * 构造函数
     */
    public PolygonOptions() {
        points = new ArrayList<LatLng>();
        holes = new ArrayList<>();
    }

    /**
     * Both lists are stored by reference without copying. The label and geodesic fields keep their
     * defaults.
     */
    public PolygonOptions(List<LatLng> outerBoundary, List innerBoundaries, float lineWidth, int lineColor,
                          int surfaceColor, int priority, boolean visible, boolean antiAlias, boolean clickable) {
        points = outerBoundary;
        holes = innerBoundaries;
        strokeWidth = lineWidth;
        strokeColor = lineColor;
        fillColor = surfaceColor;
        dashed = false;
        // priority, visible and clickable are set through the ElementOptions setters.
        setPriority(priority);
        setVisible(visible);
        setClickable(clickable);
    }

    /**
     * @param point 多边形的顶点
     * @return PolygonOptions
     */
    public PolygonOptions addPoint(LatLng point) {
        // A null point is added as is, unlike in addPointsIgnoringNull.
        this.points.add(point);
        return this;
    }

    /**
     * @param points 多边形的顶点列表
     * @return PolygonOptions
     */
    public PolygonOptions addAllPoints(List<LatLng> points) {
        // A null list throws NullPointerException, and null elements are kept.
        this.points.addAll(points);
        return this;
    }

    /**
     * @param vertices 多边形顶点
     * @return PolygonOptions
     */
    public PolygonOptions addPoints(LatLng... vertices) {
        // Null elements are kept, and a null array throws NullPointerException.
        this.points.addAll(Arrays.asList(vertices));
        return this;
    }

    /**
     * 添加顶点，跳过为 null 的点
     *
     * @param points 为 null 时不做处理
     * @return PolygonOptions
     */
    public PolygonOptions addPointsIgnoringNull(Iterable<LatLng> points) {
        if (points == null) {
            return this;
        }
        for (LatLng latLng : points) {
            if (latLng != null) {
                this.points.add(latLng);
            }
        }
        return this;
    }


    /**
     * 增加内环，可以绘制多边形里面的部分
     *
     * @param hole LatLng 点坐标
     * @return PolygonOptions
     */
    public PolygonOptions addHole(Iterable<LatLng> hole) {
        // Copies the points into a new list, so later changes to the source do not reach the hole.
        // Null points are dropped. An empty or all-null input still adds an empty hole, and a null
        // input throws.
        ArrayList<LatLng> temp = new ArrayList<LatLng>();
        for (LatLng l : hole) {
            if (l != null) {
                temp.add(l);
            }
        }
        holes.add(temp);
        return this;
    }

    /**
     * @param fillColor 围成的填充区域的颜色
     * @return PolygonOptions
     */
    public PolygonOptions setFillColor(int fillColor) {
        this.fillColor = fillColor;
        return this;
    }

    /**
     * @param dashed 是否虚线
     * @return PolygonOptions
     */
    public PolygonOptions setDashed(boolean dashed) {
        this.dashed = dashed;
        return this;
    }

    /**
     * 注记显示最大层级
     *
     * @param labelMaxZoom int labelMaxZoom
     * @return PolygonOptions
     */
    public PolygonOptions setLabelMaxZoom(int labelMaxZoom) {
        // The label zoom range runs from 1 to Integer.MAX_VALUE by default. Nothing checks that
        // min is at most max.
        this.labelMaxZoom = labelMaxZoom;
        return this;
    }

    /**
     * 注记显示最小层级
     *
     * @param labelMinZoom int labelMinZoom
     * @return PolygonOptions
     */
    public PolygonOptions setLabelMinZoom(int labelMinZoom) {
        this.labelMinZoom = labelMinZoom;
        return this;
    }

    /**
     * 注记显示隐藏
     *
     * @param labelVisible   boolean labelVisible
     */
    public void setLabelVisible(boolean labelVisible) {
        // Returns void, unlike the other setters here, so it cannot be chained.
        this.labelVisible = labelVisible;
    }

    /**
     * @param geodesic 是否大地测地线渲染
     * @return PolygonOptions
     */
    public PolygonOptions setGeodesic(boolean geodesic) {
        this.geodesic = geodesic;
        return this;
    }

    /**
     * @param strokeColor 设置线段的颜色
     * @return PolygonOptions
     */
    public PolygonOptions setStrokeColor(int strokeColor) {
        this.strokeColor = strokeColor;
        return this;
    }

    /**
     * 用像素表示线宽
     *
     * @param strokeWidth float strokeWidth
     * @return PolygonOptions
     */
    public PolygonOptions setStrokeWidth(float strokeWidth) {
        this.strokeWidth = strokeWidth;
        return this;
    }

    /**
     * @param label polygon注记
     * @return PolygonOptions
     */
    public PolygonOptions setLabel(String label) {
        this.label = label;
        return this;
    }

    /**
     * @param color polygon注记颜色
     * @return PolygonOptions
     */
    public PolygonOptions setLabelColor(int color) {
        this.labelColor = color;
        return this;
    }

    /**
     * @param typeface polygon注记字体样式
     * @return PolygonOptions
     */
    public PolygonOptions setLabelTypeface(Typeface typeface) {
        this.labelTypeface = typeface;
        return this;
    }

    /**
     * 围成的填充区域的颜色
     *
     * @return int
     */
    public int getFillColor() {
        return this.fillColor;
    }


    /**
     * 是否大地测地线渲染
     *
     * @return boolean geodesic
     */
    public boolean isGeodesic() {
        return this.geodesic;
    }

    /**
     * 是否虚线
     *
     * @return boolean dashed
     */
    public boolean isDashed() {
        return this.dashed;
    }

    /**
     * 注记
     *
     * @return String label
     */
    public String getLabel() {
        return this.label;
    }

    /**
     * 注记颜色
     *
     * @return int   label
     */
    public int getLabelColor() {
        return this.labelColor;
    }

    /**
     * 注记字体样式
     *
     * @return Typeface
     */
    public Typeface getLabelTypeface() {
        return this.labelTypeface;
    }

    /**
     * 注记显示最大层级
     *
     * @return int labelMaxZoom
     */
    public int getLabelMaxZoom() {
        return this.labelMaxZoom;
    }

    /**
     * 注记显示最小层级
     *
     * @return int labelMinZoom
     */
    public int getLabelMinZoom() {
        return this.labelMinZoom;
    }

    /**
     * 注记是否显示
     *
     * @return boolean labelVisible
     */
    public boolean isLabelVisible() {
        return this.labelVisible;
    }

    /**
     * 获取多边形顶点
     *
     * @return 多边形顶点
     */
    public List<LatLng> getPoints() {
        // The live list, not a copy. Changes here change these options.
        return this.points;
    }

    /**
     * @return List holes
     */
    public List<List<LatLng>> getHoles() {
        // The live list of holes, not a copy.
        return this.holes;
    }

    /**
     * 获取边框渲染颜色
     *
     * @return int strokeColor
     */
    public int getStrokeColor() {
        return this.strokeColor;
    }

    /**
     * 获取边框渲染像素宽度
     *
     * @return float strokeWidth
     */
    public float getStrokeWidth() {
        return this.strokeWidth;
    }
}
