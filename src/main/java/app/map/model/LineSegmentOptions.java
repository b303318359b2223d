/*
 * Fluent holder for the settings of a straight segment between two LatLng points. Each setter
 * stores one value and returns this so that calls can be chained, and the getters read the values
 * back. Start and end stay null, and width and height stay 0, until they are set.
 */
package app.map.model;

import android.graphics.Color;

import com.didi.map.outer.model.LatLng;

public class LineSegmentOptions {

    /**
     * The default is a light blue with alpha 17 of 255, so the segment is almost transparent
     * unless setColor is called.
     */
    public int color = Color.argb(17, 0, 0xa3, 0xff);

    public LatLng startPoint;

    public LatLng endPoint;

    public float width;

    public float height;

    public LineSegmentOptions setColor(int color) {
        this.color = color;
        return this;
    }

    public float getHeight() {
        return height;
    }

    public LatLng getEndPoint() {
        return endPoint;
    }

    public LatLng getStartPoint() {
        return startPoint;
    }

    public float getWidth() {
        return width;
    }

    public int getColor() {
        return color;
    }

    public LineSegmentOptions setHeight(float height) {
        this.height = height;
        return this;
    }

    public LineSegmentOptions setEndPoint(LatLng endPoint) {
        this.endPoint = endPoint;
        return this;

    }

    public LineSegmentOptions setStartPoint(LatLng startPoint) {
        this.startPoint = startPoint;
        return this;
    }

    public LineSegmentOptions setWidth(float width) {
        this.width = width;
        return this;
    }


}
