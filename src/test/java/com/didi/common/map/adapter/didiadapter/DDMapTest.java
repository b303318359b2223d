/*
 * Exercises DDMap, obtained from MapDelegateFactory for MapVendor.DIDI, beneath the Map facade. It
 * uses the real engine view, laid out at 1080x1920. setUp idles the main looper before wrapping
 * the delegate so the engine map exists, then takes the engine's DidiMap, whose markers, polygons,
 * camera listener and UI settings fields the tests read directly. Taps are dispatched to the
 * engine view itself, so they go through the engine's own hit testing.
 */
package com.didi.common.map.adapter.didiadapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PointF;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.didi.common.map.Map;
import com.didi.common.map.MapVendor;
import com.didi.common.map.MapView;
import com.didi.common.map.model.LatLng;
import com.didi.map.outer.map.DidiMap;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import app.map.overlay.BitmapDescriptorFactory;
import app.map.overlay.CameraPosition2;
import app.map.overlay.CameraUpdateFactory;
import app.map.overlay.MapOverlay2;
import app.map.overlay.MarkerOptions;
import app.map.overlay.PolygonOptions;
import app.map.overlay.PolygonWrapper;
import map.element.DiDiMapController;
import map.sdk.core.MapDelegateFactory;

/**
 * The vendor adapter DDMap over the engine stand-in, as the station map drives it through the Map facade:
 * camera moves, station markers that a tap on the map view reaches, removal by group, and the listener
 * rules DDMap keeps (zoom changes ride on camera changes; map clicks carry the tapped position).
 */
@RunWith(RobolectricTestRunner.class)
public class DDMapTest {
    private DiDiMapController delegate;
    private Map map;
    private View engineView;
    private DidiMap engine;

    @Before
    public void setUp() {
        Context context = RuntimeEnvironment.getApplication();
        // As MapView.init gets it: the vendor's provider found through the service lookup.
        delegate = MapDelegateFactory.create(MapVendor.DIDI, context);
        // The service lookup must resolve to DDMap; the later casts and field reads depend on it.
        assertTrue(delegate instanceof DDMap);
        // the engine hands out its map on the main thread's next turn
        shadowOf(Looper.getMainLooper()).idle();
        map = new Map(context, delegate, new MapView(context));
        engineView = delegate.getView();
        // An exact measure and layout give the projection and the taps a 1080x1920 frame whose
        // centre is (540, 960).
        engineView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        engineView.layout(0, 0, 1080, 1920);
        engine = ((com.didi.map.outer.map.MapView) delegate.getRealMapView()).getMap();
    }

    /**
     * A 40x40 icon anchored at bottom-centre spans the 40 px above its map point.
     */
    private static MarkerOptions station(double lat, double lng) {
        return new MarkerOptions().setPosition(new LatLng(lat, lng))
                .setIcon(BitmapDescriptorFactory.fromBitmap(Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888)))
                .setAnchor(0.5f, 1.0f);
    }

    /**
     * A down and an up at one point, 50 ms apart, form a short tap rather than a long press.
     */
    private void tap(float x, float y) {
        long t = SystemClock.uptimeMillis();
        engineView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        engineView.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void stationMarkersAreShownTappedAndRemovedByGroup() {
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(39.90, 116.40), 15f));
        CameraPosition2 camera = map.getCameraPosition();
        assertEquals(39.90, camera.target.latitude, 1e-6);
        assertEquals(116.40, camera.target.longitude, 1e-6);
        assertEquals(15.0, camera.zoom, 1e-6);

        MapOverlay2 near = map.addMarker("stations", station(39.901, 116.401));
        map.addMarker("stations", station(39.95, 116.50));
        // Both markers reach the engine's marker list.
        assertEquals(2, engine.markers.size());
        final List<MapOverlay2> clicked = new ArrayList<>();
        near.setOnClickListener(m -> clicked.add(m));

        PointF p = map.getProjection().toScreenLocation(new LatLng(39.901, 116.401));
        // the icon stands above its anchor: a tap on the icon's middle hits it
        tap(p.x, p.y - 20);
        // Only the near marker's listener fires, once; the far marker at 39.95, 116.50 lies
        // elsewhere on screen.
        assertEquals(1, clicked.size());
        assertEquals(near, clicked.get(0));

        map.removeGroup("stations");
        // Removing the group empties the engine's marker list.
        assertTrue(engine.markers.isEmpty());
    }

    @Test
    public void zoomListenersRideOnCameraChangesAndStopWithTheLastOne() {
        final List<Double> zooms = new ArrayList<>();
        Map.ZoomChangeListener listener = zooms::add;
        map.addOnZoomChangeListener(listener);
        // One notification per camera move: zoomTo(12) then zoomIn gives 12 and then 13.
        map.moveCamera(CameraUpdateFactory.zoomTo(12f));
        map.moveCamera(CameraUpdateFactory.zoomIn());
        assertEquals(2, zooms.size());
        assertEquals(13.0, zooms.get(1), 1e-6);

        map.removeOnZoomChangeListener(listener);
        // Removing the only zoom listener also clears the engine's camera change listener, so the
        // zoomOut below notifies no one.
        assertEquals(null, engine.cameraChangeListener);
        map.moveCamera(CameraUpdateFactory.zoomOut());
        assertEquals(2, zooms.size());
    }

    @Test
    public void tapOutsideMarkersIsAMapClickAtTheTappedPosition() {
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(31.23, 121.47), 14f));
        final List<LatLng> clicks = new ArrayList<>();
        map.addOnMapClickListener(clicks::add);
        // The tap is straight above the view centre (540, 960), clear of any marker.
        tap(540, 960 - 256);
        assertEquals(1, clicks.size());
        // 256 px above the centre at zoom 14 is north of the centre, same longitude
        assertTrue(clicks.get(0).latitude > 31.23);
        assertEquals(121.47, clicks.get(0).longitude, 1e-6);
    }

    @Test
    public void boundsFitTheViewLessPaddingAndCenterOnTheirMiddle() {
        LatLng ne = new LatLng(40.0, 116.6);
        LatLng sw = new LatLng(39.8, 116.2);
        LatLng center = new LatLng(0, 0);
        // A padding of 100 on each side leaves 880x1720 px. center is an output argument that is
        // filled with the midpoint (39.9, 116.4).
        float zoom = delegate.calculateZoomToSpanLevel(100, 100, 100, 100, ne, sw, center);
        assertEquals(39.9, center.latitude, 0.01);
        assertEquals(116.4, center.longitude, 1e-6);
        // 0.4 degrees of longitude must fit 880 px: 256 * 2^z * 0.4 / 360 <= 880
        assertTrue(256 * Math.pow(2, zoom) * 0.4 / 360 <= 880.5);
        // 880 * 360 / (256 * 0.4) = 3093.75, which is about 2^11.6. The zoom must fit with half a
        // pixel to spare, yet overflow if raised by 0.1.
        assertTrue(256 * Math.pow(2, zoom + 0.1) * 0.4 / 360 > 880);
        assertFalse(delegate.isTrafficEnabled());
        assertNotNull(delegate.getProjectionDelegate().getVisibleRegion());
    }

    @Test
    public void polygonColorChangesReachTheEngineAsGiven() {
        PolygonOptions options = new PolygonOptions().addPoint(new LatLng(39.90, 116.40))
                .addPoint(new LatLng(39.91, 116.40)).addPoint(new LatLng(39.91, 116.41));
        // Three points make one closed polygon, which becomes the engine's first polygon.
        PolygonWrapper polygon = map.addPolygon(options);
        polygon.setFillColor(Color.RED);
        polygon.setStrokeColor(Color.BLUE);
        // Colours set after creation reach the engine unchanged and read back the same from the
        // wrapper.
        assertEquals(Color.RED, engine.polygons.get(0).getFillColor());
        assertEquals(Color.BLUE, engine.polygons.get(0).getStrokeColor());
        assertEquals(Color.RED, polygon.getFillColor());
        assertEquals(Color.BLUE, polygon.getStrokeColor());
    }

    @Test
    public void compassStateReadsBackAsSet() {
        map.getUiSettings().setCompassEnabled(false);
        // Each setting reads back as it was set, in both directions.
        assertFalse(map.getUiSettings().isCompassEnabled());
        map.getUiSettings().setCompassEnabled(true);
        assertTrue(map.getUiSettings().isCompassEnabled());
    }

    @Test
    public void hidingTheScaleKeepsTheMapPannable() {
        // as the charging map does once its map is ready
        map.getUiSettings().setScaleControlsEnabled(false);
        // Hiding the scale leaves scroll gestures enabled on the engine.
        assertTrue(engine.uiSettingControl.isScrollGesturesEnabled());
    }
}
