/*
 * Forwards id, position, visibility, click listener, info-window adapter and removal to the
 * CollisionItem passed in, keeping none of those values itself, so each read shows the item's
 * current state. The options object is only held in a public field.
 */
package com.didi.common.map.model.collision;

import android.view.View;

import com.didi.common.map.model.LatLng;

import app.map.overlay.collision.CollisionItem;
import app.map.overlay.collision.CollisionMarkerOptions;

/**
 * A marker of a collision group on the map facade: the engine hides the lower-priority one of
 * two overlapping markers. Drawn by the delegate's CollisionItem.
 */
public class CollisionMarker {

    public interface OnClickListener {
        void onClick();

        void onClickAt(float x, float y);
    }

    public interface InfoWindowAdapter {
        View[] getOverturnInfoWindow(CollisionMarker marker);

        View[] getInfoWindow(CollisionMarker marker);

        View getInfoContents(CollisionMarker marker);
    }

    public final CollisionItem item;
    public CollisionMarkerOptions options;

    /**
     * Every method other than the constructor dereferences item, so a null item makes them throw
     * NullPointerException.
     */
    public CollisionMarker(CollisionItem item, CollisionMarkerOptions options) {
        this.item = item;
        this.options = options;
    }

    public String getId() {
        return item.getId();
    }

    public LatLng getPosition() {
        return item.getPosition();
    }

    public void setPosition(LatLng position) {
        item.setPosition(position);
    }

    public void setVisible(boolean visible) {
        item.setVisible(visible);
    }

    public boolean isVisible() {
        return item.isVisible();
    }

    public void setOnClickListener(OnClickListener listener) {
        item.setListener(listener);
    }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        // This marker goes along with the adapter, matching the CollisionMarker argument of the
        // adapter's methods.
        item.bindInfoWindow(adapter, this);
    }

    public void remove() {
        item.remove();
    }
}
