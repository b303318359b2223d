package com.didi.map.base.bubble;

import android.graphics.Rect;

import com.didi.map.outer.model.LatLng;

import app.map.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Stand-in for the vendor map engine's route bubbles: a bubble at a place, drawn from one of its overlay rects (the
 * candidate placements, tried in order) by the bitmap loader its rect's resource names; its id, drawing order, type,
 * collision group, priority and visibility are kept for the bubble manager. Also the stretches of a route's points a
 * bubble may sit on.
 */
public class Bubble {

    public static class PointArea {
        public List<LatLng> points;
        public int sectionCount;
        public int[] startNums;
        public int[] endNums;
        public long routeID;
    }

    /** One placement of a bubble: anchor, size (px), the collision padding and what its bitmap is drawn from. */
    public static class OverlayRect {
        public final long bubbleId;
        public float anchorX;
        public float anchorY;
        public int width;
        public int height;
        public Rect paddingCollision;
        public BaseBubbleBitmapOpt resourcePaths;

        public OverlayRect(long bubbleId) {
            this.bubbleId = bubbleId;
        }
    }

    private static final AtomicLong NEXT_ID = new AtomicLong(1);

    private final long id = NEXT_ID.getAndIncrement();
    private final List<OverlayRect> overlayRects = new ArrayList<>();
    public LatLng position;
    public int zIndex;
    public String showInfo;
    public int type;
    public int collisionType;
    public int priority;
    public boolean visible = true;
    /** The show animation: its type, duration (ms) and delay. */
    public int animationType;
    public long animationDuration;
    public int animationDelay;

    public Bubble(MarkerOptions options) {
        position = options == null ? null : options.getPosition();
    }

    public long getId() {
        return id;
    }

    public void position(LatLng position) {
        this.position = position;
    }

    public void setzIndex(int zIndex) {
        this.zIndex = zIndex;
    }

    public void setShowInfo(String showInfo) {
        this.showInfo = showInfo;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public void setCollisionType(int collisionType) {
        this.collisionType = collisionType;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void addOverlayRect(OverlayRect rect) {
        overlayRects.add(rect);
    }

    public void clearOverlayRect() {
        overlayRects.clear();
    }

    public OverlayRect getOverlayRect(int index) {
        return index >= 0 && index < overlayRects.size() ? overlayRects.get(index) : null;
    }

    public int getOverlayRectCount() {
        return overlayRects.size();
    }

    public void setAnimatiomSetting(int type, long duration, int delay) {
        animationType = type;
        animationDuration = duration;
        animationDelay = delay;
    }
}
