package com.didi.map.outer.model;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;

import com.didi.map.outer.map.DidiMap;

import java.util.List;

/**
 * Stand-in for the vendor map engine's collision marker: keeps its options and flags; its screen
 * rectangle is its first anchored bitmap placed on the projected position.
 */
public class CollisionMarker implements com.didi.map.outer.map.DMarker, app.map.model.MapOverlay2 {
    public final String id;
    public final CollisionGroup group;
    public CollisionMarkerOption options;
    public DidiMap.CollisionInfoWindowAdapter infoWindowAdapter;
    public DidiMap.OnCollisionMarkerClickListener clickListener;
    public boolean infoWindowEnable = true;
    public boolean infoWindowShown;
    public int collisionType;

    public CollisionMarker(String id, CollisionMarkerOption options, CollisionGroup group) {
        this.id = id;
        this.options = options;
        this.group = group;
    }

    public String getId() {
        return id;
    }

    public CollisionMarkerOption getOptions() {
        return options;
    }

    public void setCollisionOption(CollisionMarkerOption options) {
        if (options != null) {
            this.options = options;
        }
    }

    public void setCollisionType(int type) {
        collisionType = type;
    }

    public void setAnchorBitmap(List<AnchorBitmapDescriptor> bitmaps) {
        options.anchorBitmaps.clear();
        if (bitmaps != null) {
            options.anchorBitmaps.addAll(bitmaps);
        }
    }

    public void setPosition(LatLng position) {
        options.position = position;
    }

    public LatLng getPosition() {
        return options.position;
    }

    public void setPriority(int priority) {
        options.priority = priority;
    }

    public void setZIndex(float zIndex) {
        options.zIndex = zIndex;
    }

    public void setAlpha(float alpha) {
        options.alpha = alpha;
    }

    public float getAlpha() {
        return options.alpha;
    }

    public void setVisible(boolean visible) {
        options.visible = visible;
    }

    public boolean isVisible() {
        return options.visible;
    }

    public boolean isClickable() {
        return options.clickable;
    }

    public void setInfoWindowEnable(boolean enable) {
        infoWindowEnable = enable;
    }

    public void showInfoWindow() {
        infoWindowShown = infoWindowEnable;
    }

    public void hideInfoWindow() {
        infoWindowShown = false;
    }

    public void setInfoWindowAdapter(DidiMap.CollisionInfoWindowAdapter adapter) {
        infoWindowAdapter = adapter;
    }

    public void setOnClickListener(DidiMap.OnCollisionMarkerClickListener listener) {
        clickListener = listener;
    }

    public int getWidth(Context context) {
        return options.anchorBitmaps.isEmpty() ? 0 : options.anchorBitmaps.get(0).getWidth(context);
    }

    public int getHeight(Context context) {
        return options.anchorBitmaps.isEmpty() ? 0 : options.anchorBitmaps.get(0).getHeight(context);
    }

    public Rect getScreenRect() {
        if (options.position == null || group == null) {
            return null;
        }
        DidiMap map = group.map;
        Point p = map.getProjection().toScreenLocation(options.position);
        int w = getWidth(map.getContext());
        int h = getHeight(map.getContext());
        AnchorBitmapDescriptor first = options.anchorBitmaps.isEmpty() ? null : options.anchorBitmaps.get(0);
        int left = Math.round(p.x - w * (first == null ? 0.5f : first.anchorX));
        int top = Math.round(p.y - h * (first == null ? 1f : first.anchorY));
        return new Rect(left, top, left + w, top + h);
    }

    public void remove() {
        if (group != null) {
            group.markers.remove(this);
        }
    }

    @Override
    public Rect getBound() {
        Rect rect = getScreenRect();
        return rect == null ? new Rect() : rect;
    }
}
