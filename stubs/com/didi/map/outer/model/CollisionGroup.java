package com.didi.map.outer.model;

import com.didi.map.outer.map.DidiMap;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the vendor map engine's collision group: holds its collision markers, the route points
 * they avoid and their info windows.
 */
public class CollisionGroup {
    public final String id;
    public final CollisionGroupOption option;
    public final DidiMap map;
    public final List<CollisionMarker> markers = new ArrayList<>();
    public final List<LatLng> routePoints = new ArrayList<>();
    public final Map<String, CollisionInfoWindowOption> infoWindows = new HashMap<>();
    public final int[] padding = new int[4];
    private int next = 1;

    public CollisionGroup(String id, CollisionGroupOption option, DidiMap map) {
        this.id = id;
        this.option = option;
        this.map = map;
    }

    public String getId() {
        return id;
    }

    public CollisionMarker addCollisionOverlay(CollisionMarkerOption option) {
        CollisionMarker marker = new CollisionMarker(id + "_" + (next++), option, this);
        markers.add(marker);
        return marker;
    }

    public void addRoute4Collision(List<LatLng> points) {
        if (points != null) {
            routePoints.addAll(points);
        }
    }

    public void clearRoute4Collision() {
        routePoints.clear();
    }

    public void addCollisionInfowindow(String markerId, CollisionInfoWindowOption option) {
        infoWindows.put(markerId, option);
    }

    public void setPadding(int left, int top, int right, int bottom) {
        padding[0] = left;
        padding[1] = top;
        padding[2] = right;
        padding[3] = bottom;
    }

    public void remove() {
        markers.clear();
        map.removeOverlay(this);
    }
}
