package com.didi.common.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

import map.element.DiDiMapController;
import map.sdk.core.MapDelegateFactory;

/**
 * The view that hosts a map: init(vendor) asks MapDelegateFactory for that vendor's map
 * delegate, shows the delegate's view and wraps the delegate in the Map facade that
 * getMapAsync hands out once the engine is ready.
 */
public class MapView extends FrameLayout {

    /**
     * Gets the Map facade once the engine is ready.
     */
    public interface OnMapReadyCallback {
        void onMapReady(Map map);
    }

    /**
     * A delegate's signal that its engine is ready.
     */
    public interface MapReadyCallback {
        void onMapReady();
    }

    /**
     * Gets each picture of the map that the engine takes.
     */
    public interface MapCaptureCallback {
        void onMapCaptured(Bitmap bitmap);
    }

    public MapVendor mapVendor;
    public DiDiMapController mapDelegate;
    public Map map;
    public boolean relayoutEnabled = true;
    public final List<MapCaptureCallback> captureCallbacks = new ArrayList<>();

    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Builds the delegate of the vendor (the factory falls back to the empty map) and shows its
     * view in this one.
     */
    public void init(MapVendor vendor) {
        mapVendor = vendor;
        mapDelegate = MapDelegateFactory.create(vendor, getContext());
        View view = mapDelegate.getView();
        if (view != null) {
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        if (map == null) {
            map = new Map(getContext(), mapDelegate, this);
        } else {
            map.mapDelegate = mapDelegate;
        }
    }

    public MapVendor getMapVendor() {
        return mapVendor;
    }

    /**
     * Replaces the delegate by one of another vendor; the Map facade stays and its vendor
     * listeners are told.
     */
    public void switchMapVendor(MapVendor vendor) {
        if (vendor == mapVendor && mapDelegate != null) {
            return;
        }
        if (mapDelegate != null) {
            mapDelegate.destroy();
            removeAllViews();
        }
        init(vendor);
        map.notifyVendorChanged(vendor);
    }

    public Map getMap() {
        return map;
    }

    /**
     * Calls back with the Map facade once the delegate's engine is ready; a view that was not
     * initialised gets the default vendor first.
     */
    public void getMapAsync(final OnMapReadyCallback callback) {
        if (mapDelegate == null) {
            init(MapVendor.DIDI);
        }
        mapDelegate.getMapAsync(new MapReadyCallback() {
            @Override
            public void onMapReady() {
                if (callback != null) {
                    callback.onMapReady(map);
                }
            }
        });
    }

    public void onCreate(Bundle savedInstanceState) {
        if (mapDelegate != null) {
            mapDelegate.onCreate(savedInstanceState);
        }
    }

    public void onStart() {
        if (mapDelegate != null) {
            mapDelegate.onStart();
        }
    }

    public void onResume() {
        if (mapDelegate != null) {
            mapDelegate.onResume();
        }
    }

    public void onPause() {
        if (mapDelegate != null) {
            mapDelegate.onPause();
        }
    }

    public void onStop() {
        if (mapDelegate != null) {
            mapDelegate.onStop();
        }
    }

    public void onDestroy() {
        if (mapDelegate != null) {
            mapDelegate.onDestroy();
        }
    }

    public void onSaveInstanceState(Bundle outState) {
        if (mapDelegate != null) {
            mapDelegate.onSaveInstanceState(outState);
        }
    }

    public void onLowMemory() {
        if (mapDelegate != null) {
            mapDelegate.onLowMemory();
        }
    }

    /**
     * While disabled, a change of this view's size does not lay the map out again (the padding
     * that Map.setPadding gave stays in force).
     */
    public void setRelayoutEnabled(boolean enabled) {
        relayoutEnabled = enabled;
    }

    @Override
    public void requestLayout() {
        if (relayoutEnabled || !isLaidOut()) {
            super.requestLayout();
        }
    }

    public void refreshMapView() {
        relayoutEnabled = true;
        requestLayout();
        invalidate();
    }

    /**
     * Moves a view shown over the map to x, y (pixels in this view).
     */
    public void moveView(View targetView, float x, float y) {
        if (targetView != null) {
            targetView.setX(x);
            targetView.setY(y);
        }
    }

    public void moveViewWithDuration(View targetView, float x, float y, int duration) {
        if (targetView != null) {
            targetView.animate().x(x).y(y).setDuration(duration).start();
        }
    }

    public void addOnMapCaptureCallback(MapCaptureCallback callback) {
        if (callback != null && !captureCallbacks.contains(callback)) {
            captureCallbacks.add(callback);
        }
    }

    public void removeOnMapCaptureCallback(MapCaptureCallback callback) {
        captureCallbacks.remove(callback);
    }
}
