/*
 * Tests the Map facade against a DiDiMapController built with java.lang.reflect.Proxy. Every
 * engine call name is logged into calls and every remove argument into removed. addMarker and
 * addMarkerGroup return real wrappers over further proxies, which log their own calls with a
 * "marker." or "group." prefix. The tests then read these logs to see which calls reached the
 * engine and in what form. JUnit makes a new instance for each test method, so every test gets a
 * fresh Map and empty lists.
 */
package com.didi.common.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;

import org.robolectric.RuntimeEnvironment;

import com.didi.common.map.model.CameraUpdate;
import com.didi.common.map.model.LatLng;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.map.overlay.BitmapDescriptorFactory;
import app.map.overlay.CameraUpdateFactory;
import app.map.overlay.MapOverlay2;
import app.map.overlay.MarkerOptions;
import app.map.overlay.OverlayProxy;
import app.map.overlay.PolylineOptions2;
import map.element.DiDiMapController;
import map.element.MapElement;
import map.element.MarkerOverlay;
import map.element.RegionOverlay;

/**
 * The Map facade as the station map uses it: markers are added by group, tracked, and removed
 * from the engine by group; markers without an icon and lines without points never reach the
 * engine; camera updates carry what the factory was given; a marker group hands a removal and
 * its group's hiding to its overlay.
 */
@RunWith(RobolectricTestRunner.class)
public class MapFacadeTest {
    /**
     * Holds method names in call order. Group calls also append their arguments, so
     * setVisible(false) is logged as "group.setVisible[false]".
     */
    private final List<String> calls = new ArrayList<>();
    /**
     * Holds the first argument of each engine remove call, in order.
     */
    private final List<Object> removed = new ArrayList<>();
    private Map map;

    @Before
    public void setUp() {
        Context context = RuntimeEnvironment.getApplication();
        // The engine side: every call is recorded; addMarker hands back a marker over a marker
        // overlay that records its own calls.
        DiDiMapController delegate = (DiDiMapController) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[]{DiDiMapController.class}, (proxy, method, args) -> {
                    calls.add(method.getName());
                    if (method.getName().equals("addMarker")) {
                        // The options are read from the last argument, so this does not depend on
                        // how many arguments come before them.
                        MarkerOptions options = (MarkerOptions) args[args.length - 1];
                        MarkerOverlay overlay = (MarkerOverlay) Proxy.newProxyInstance(getClass().getClassLoader(),
                                new Class[]{MarkerOverlay.class}, (p, m, a) -> {
                                    calls.add("marker." + m.getName());
                                    // A proxy must not return null for a primitive return type,
                                    // because unboxing would throw NullPointerException. So
                                    // boolean gives false, int gives 0, and everything else gives
                                    // null.
                                    return m.getReturnType() == boolean.class ? Boolean.FALSE
                                            : m.getReturnType() == int.class ? 0 : null;
                                });
                        // The facade gets a real MapOverlay2 whose engine-side calls land in the
                        // logging proxy above.
                        return new MapOverlay2(overlay, options);
                    }
                    if (method.getName().equals("addMarkerGroup")) {
                        // a marker group whose overlay records each call with its arguments
                        return new OverlayProxy((RegionOverlay) Proxy.newProxyInstance(getClass().getClassLoader(),
                                new Class[]{RegionOverlay.class}, (p, m, a) -> {
                                    // A method with no arguments receives a null array, which is
                                    // logged as an empty list.
                                    calls.add("group." + m.getName() + Arrays.asList(a == null ? new Object[0] : a));
                                    return m.getReturnType() == boolean.class ? Boolean.FALSE
                                            : m.getReturnType() == int.class ? 0 : null;
                                }));
                    }
                    if (method.getName().equals("remove")) {
                        // Only the first argument is kept; removeGroup is checked against these.
                        removed.add(args[0]);
                    }
                    // Any engine call not answered above gets the same primitive-safe default.
                    return method.getReturnType() == boolean.class ? Boolean.FALSE
                            : method.getReturnType() == int.class ? 0 : null;
                });
        // The Map is built over the proxy delegate and a fresh MapView.
        map = new Map(context, delegate, new MapView(context));
    }

    /**
     * Gives each marker a 4x4 icon, which the facade needs before it passes a marker on, anchored
     * at bottom-centre (0.5, 1.0).
     */
    private static MarkerOptions station(double lat, double lng) {
        return new MarkerOptions().setPosition(new LatLng(lat, lng))
                .setIcon(BitmapDescriptorFactory.fromBitmap(Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888)))
                .setAnchor(0.5f, 1.0f);
    }

    @Test
    public void markersAreTrackedByGroupAndRemovedByGroup() {
        // Two markers go into "stations" and one into "me", so removal by group can be told apart.
        MapOverlay2 first = map.addMarker("stations", station(39.9, 116.4));
        MapOverlay2 second = map.addMarker("stations", station(39.8, 116.3));
        MapOverlay2 me = map.addMarker("me", station(39.7, 116.2));

        assertEquals(new LatLng(39.9, 116.4), first.getPosition());
        // applyOptions hands the options to the engine's marker
        assertTrue(calls.contains("marker.setIconOptions"));

        map.removeGroup("stations");
        // Exactly two removals, both from "stations"; the "me" marker is left alone.
        assertEquals(2, removed.size());
        assertTrue(removed.contains(first));
        assertTrue(removed.contains(second));
        assertFalse(removed.contains(me));
        // The removed group's entry is gone and reads as null, not as an empty list; "me" still
        // lists its one marker.
        assertNull(Map.ElementGroups.getElements(map.elementGroups, "stations"));
        assertEquals(Collections.singletonList(me), Map.ElementGroups.getElements(map.elementGroups, "me"));
    }

    @Test
    public void markerWithoutIconAndLineWithoutPointsNeverReachTheEngine() {
        MarkerOptions noIcon = new MarkerOptions().setPosition(new LatLng(1, 2));
        // The icon is set to null outright, so the test does not depend on what MarkerOptions
        // starts with.
        noIcon.icon = null;
        assertNull(map.addMarker("stations", noIcon));
        assertNull(map.addLine(new PolylineOptions2()));
        // Neither engine method shows up in the log, so both nulls were returned before the engine
        // was called.
        assertFalse(calls.contains("addMarker"));
        assertFalse(calls.contains("addLine"));
    }

    @Test
    public void markerOptionsAreEnabledWhileTheyTakeTaps() {
        MarkerOptions options = station(39.9, 116.4);
        // Enabled follows clickable: it is true by default and false after setClickable(false).
        assertTrue(options.isEnabled());
        options.setClickable(false);
        assertFalse(options.isEnabled());
    }

    @Test
    public void markerClickGoesToItsListenerAndIconChangesAreKept() {
        MapOverlay2 marker = map.addMarker("stations", station(39.9, 116.4));
        final List<MapOverlay2> clicked = new ArrayList<>();
        marker.setOnClickListener(m -> clicked.add(m));
        // performClick returns true, and the listener receives the marker object itself.
        assertTrue(marker.performClick());
        assertEquals(Collections.singletonList(marker), clicked);

        Context context = RuntimeEnvironment.getApplication();
        com.didi.common.map.model.BitmapDescriptor selected =
                BitmapDescriptorFactory.fromBitmap(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
        // The context form of setIcon reaches the engine marker as setIconFromContext, and getIcon
        // then returns the same descriptor instance.
        marker.setIcon(context, selected);
        assertSame(selected, marker.getIcon());
        assertTrue(calls.contains("marker.setIconFromContext"));
    }

    @Test
    public void cameraUpdatesCarryWhatTheFactoryWasGiven() {
        LatLng center = new LatLng(30.5, 114.3);
        // Null bounds, zero padding and zoom 12 still give CENTER_ZOOM with the zoom stored as 12.
        CameraUpdate zoomed = CameraUpdateFactory.newLatLngBoundsCenterZoom(null, center, 0, 0, 0, 0, 12f);
        assertEquals(CameraUpdate.CameraUpdateParams.CameraUpdateType.CENTER_ZOOM, zoomed.params.type);
        assertEquals(12.0, zoomed.params.zoom, 0);
        // a zoom of zero or below keeps the current zoom: a plain centre move
        CameraUpdate centred = CameraUpdateFactory.newLatLngBoundsCenterZoom(new ArrayList<LatLng>(), center, 0, 0, 0, 0, 0f);
        assertEquals(CameraUpdate.CameraUpdateParams.CameraUpdateType.CENTER, centred.params.type);
        // The kept zoom is stored as -1, and the target is the very center object passed in.
        assertEquals(-1.0, centred.params.zoom, 0);
        assertSame(center, centred.params.target);

        // Only checks that the update reached the engine by method name.
        map.moveCamera(zoomed);
        assertTrue(calls.contains("moveCamera"));
    }

    @Test
    public void aMarkerRemovedFromItsGroupLeavesTheGroup() {
        MapOverlay2 marker = map.addMarker("stations", station(39.9, 116.4));
        OverlayProxy group = map.addMarkerGroup("areas");
        // The marker was added to "stations", not to this group, yet removeItem still forwards
        // removeMarker with that marker to the group's overlay.
        group.removeItem(marker);
        assertTrue(calls.contains("group.removeMarker" + Arrays.asList(marker)));
    }

    @Test
    public void hidingAGroupHidesItsMarkerGroup() {
        map.addMarkerGroup("areas");
        // The group name resolves to the marker group created above, whose overlay receives
        // setVisible(false).
        map.setGroupVisible("areas", false);
        assertTrue(calls.contains("group.setVisible" + Arrays.asList(false)));
    }
}
