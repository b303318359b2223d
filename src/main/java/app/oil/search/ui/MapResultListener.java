/*
 * Routes the map's marker-click callback back to MapAndListActivity. Each instance is built for
 * one search result and fixes that result's list position and its title, subtitle, marker and
 * container views, so a click arrives with that context.
 */
package app.oil.search.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.didi.common.map.Map;
import com.didi.oil.search.MapAndListActivity;

import app.map.overlay.MapOverlay2;

import java.util.List;

/**
 * Captures one result's index and views so the marker filter can hand each overlay to
 * onStoreMarkerClick.
 */
public final class MapResultListener implements Map.MarkerClickListener {

    public final MapAndListActivity activity;
    public final TextView titleView;
    /**
     * Raw list shared with the activity; index is meant as a position in it and is passed on
     * unchecked.
     */
    public final List items;
    public final int index;
    public final LinearLayout container;
    public final LinearLayout listContainer;
    public final View marker;
    public final TextView subtitleView;

    public MapResultListener(MapAndListActivity activity, List items, int index, LinearLayout container,
                             LinearLayout listContainer, TextView titleView, View marker, TextView subtitleView) {
        this.activity = activity;
        this.items = items;
        this.index = index;
        this.container = container;
        this.listContainer = listContainer;
        this.titleView = titleView;
        this.marker = marker;
        this.subtitleView = subtitleView;
    }

    @Override
    public final boolean onMarkerClick(MapOverlay2 it) {
        // The map gets back whatever onStoreMarkerClick returns. The clicked overlay goes last, so
        // the activity sees both the bound result and the overlay actually tapped.
        return this.activity.onStoreMarkerClick(
                this.items,
                this.index,
                this.container,
                this.listContainer,
                this.titleView,
                this.marker,
                this.subtitleView,
                it);
    }
}
