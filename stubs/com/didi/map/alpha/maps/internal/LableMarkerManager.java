package com.didi.map.alpha.maps.internal;

/**
 * Stand-in for the vendor map engine's label-marker manager: which kinds of route bubbles the navigation view lets the
 * engine draw.
 */
public class LableMarkerManager {

    /** Told when a label on a route is tapped, with the route's id. */
    public interface OnLabelClickListener {
        void onLabelClick(long routeId);
    }

    /** Told when the user picks a route by its label. */
    public interface b_2 {
        void onSelectMapRouteId(long routeId);
    }

    /** A label the engine places on a route. */
    public static class LabelMarker {
        public long routeId;
        public String name;
    }

    private BubblesSwitch bubblesSwitch = new BubblesSwitch();
    private boolean visible = true;
    private b_2 routeIdListener;
    private java.util.List<app.map.model.MapMarker> collideMarkers = new java.util.ArrayList<>();
    /** The labels' screen rects the engine computed at its last layout; the plain map lays out none. */
    protected final java.util.List<android.graphics.Rect> collideRects = new java.util.ArrayList<>();

    public BubblesSwitch getBubbleSwitch() {
        return bubblesSwitch;
    }

    public void setBubblesSwitch(BubblesSwitch bubblesSwitch) {
        if (bubblesSwitch != null) {
            this.bubblesSwitch = bubblesSwitch;
        }
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setOnSelectMapRouteIdListener(b_2 listener) {
        routeIdListener = listener;
    }

    public b_2 getOnSelectMapRouteIdListener() {
        return routeIdListener;
    }

    /** Markers the labels must keep clear of. */
    public void setCollideMarkers(java.util.List<app.map.model.MapMarker> markers) {
        collideMarkers = markers == null ? new java.util.ArrayList<>() : markers;
    }

    public java.util.List<android.graphics.Rect> getCollideRects() {
        return new java.util.ArrayList<>(collideRects);
    }

    /** Drops the labels' layout so the next frame lays them out again. */
    public void clearRefeshData() {
        collideRects.clear();
    }

    /** Which bubbles are shown: each kind on or off. */
    public static class BubblesSwitch {
        public boolean trafficVisible = true;
        public boolean accidentVisible = true;
        public boolean illegalParkVisible = true;
        public boolean cameraVisible = true;
        public boolean routeNameVisible = true;
        /** True while the navigation camera animates: the engine holds the labels still. */
        public boolean isNaviAnimationState;

        /** Turns every kind on or off. */
        public void all(boolean visible) {
            trafficVisible = visible;
            accidentVisible = visible;
            illegalParkVisible = visible;
            cameraVisible = visible;
            routeNameVisible = visible;
        }

        @Override
        public String toString() {
            return "BubblesSwitch{traffic=" + trafficVisible + ", accident=" + accidentVisible + ", illegalPark="
                    + illegalParkVisible + ", camera=" + cameraVisible + ", routeName=" + routeNameVisible + '}';
        }
    }
}
