/*
 * Turns models and listeners between two map APIs: the facade side (com.didi.common.map.model,
 * app.map.overlay) and the engine side (com.didi.map.outer.model, app.map.model). Every member is
 * static and keeps no state, so calls can come in any order. Many converters map a null argument
 * to null, but several (toMarkerOptions, toCircleOptions, toCameraUpdate and others) read their
 * argument straight away and need it non-null. Some names are aliases that delegate to one
 * implementation, such as toOuterLatLng, toLatLngList, toMapBounds and toPolygonOptions, so a
 * change there reaches all of its aliases. The listener converters wrap a facade callback in a new
 * engine callback that forwards each event.
 */
package app.map.adapter.convert;

import android.content.Context;
import android.graphics.Point;
import android.graphics.PointF;

import com.didi.common.map.Map;
import com.didi.common.map.model.BitmapDescriptor;
import com.didi.common.map.model.CameraUpdate;
import com.didi.common.map.model.animation.Animation;
import com.didi.common.map.model.collision.CollisionInfoWindowOptionDelegate;
import com.didi.map.outer.map.DidiMap;
import com.didi.map.outer.model.AnchorBitmapDescriptor;
import com.didi.map.outer.model.CameraPosition;
import com.didi.map.outer.model.CollisionGroupOption;
import com.didi.map.outer.model.CollisionInfoWindowOption;
import com.didi.map.outer.model.CollisionMarkerOption;
import com.didi.map.outer.model.LatLngBounds;
import com.didi.map.outer.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

import app.map.camera.CameraUpdateFactory;
import app.map.camera.CameraUpdateHolder;
import app.map.model.BitmapDescriptor2;
import app.map.model.BitmapDescriptorFactory;
import app.map.model.CircleOptions;
import app.map.model.LineSegmentOptions;
import app.map.model.MapOverlay2;
import app.map.model.MapSettings;
import app.map.model.MarkerOptions;
import app.map.model.MaskLayerOptions;
import app.map.model.PolygonOptions;
import app.map.model.TileOverlayOptions;
import app.map.model.VisibleRegion;
import app.map.model.animation.MapAnimation;
import app.map.overlay.AnimationOptions;
import app.map.overlay.CameraPosition2;
import app.map.overlay.CircleOptions2;
import app.map.overlay.HeatMapOptions;
import app.map.overlay.HeatPoint;
import app.map.overlay.ImageSource;
import app.map.overlay.LatLngBounds2;
import app.map.overlay.PolylineOptions2;
import app.map.overlay.QuadBounds;
import app.map.overlay.RenderConfig;
import app.map.overlay.collision.CollisionMarkerOptions;
import app.map.overlay.collision.CollisionWindowOptions;
import app.map.overlay.collision.IconSpec;
import ext.map.engine.core.event.ClickHandler;
import map.element.MapElement;

/**
 * Turns the map facade's models (com.didi.common.map.model, app.map.overlay) into the vendor engine's
 * (com.didi.map.outer.model, app.map.model) and back, for DDMap and its adapters.
 */
public final class Converter {
    /**
     * Not instantiable; the class is used only through its static methods.
     */
    private Converter() {
    }

    /**
     * Copies latitude and longitude into a new facade point; null in, null out.
     */
    public static com.didi.common.map.model.LatLng toCommonLatLng(com.didi.map.outer.model.LatLng latLng) {
        return latLng == null ? null : new com.didi.common.map.model.LatLng(latLng.latitude, latLng.longitude);
    }

    public static com.didi.common.map.model.LatLng fromNativeLatLng(com.didi.map.outer.model.LatLng latLng) {
        return toCommonLatLng(latLng);
    }

    /**
     * The reverse of toCommonLatLng. toMapLatLng, toLatLng and toNativeLatLng below all delegate
     * here.
     */
    public static com.didi.map.outer.model.LatLng toOuterLatLng(com.didi.common.map.model.LatLng latLng) {
        return latLng == null ? null : new com.didi.map.outer.model.LatLng(latLng.latitude, latLng.longitude);
    }

    public static com.didi.map.outer.model.LatLng toMapLatLng(com.didi.common.map.model.LatLng latLng) {
        return toOuterLatLng(latLng);
    }

    public static com.didi.map.outer.model.LatLng toLatLng(com.didi.common.map.model.LatLng latLng) {
        return toOuterLatLng(latLng);
    }

    public static com.didi.map.outer.model.LatLng toNativeLatLng(com.didi.common.map.model.LatLng latLng) {
        return toOuterLatLng(latLng);
    }

    /**
     * A null list gives null, but null entries are dropped, so the result can be shorter than the
     * input: [a, null, b] gives two points. The result is presized to the input's size.
     */
    public static List<com.didi.map.outer.model.LatLng> toLatLngList(List<com.didi.common.map.model.LatLng> list) {
        if (list == null) {
            return null;
        }
        List<com.didi.map.outer.model.LatLng> result = new ArrayList<>(list.size());
        for (com.didi.common.map.model.LatLng latLng : list) {
            if (latLng != null) {
                result.add(toOuterLatLng(latLng));
            }
        }
        return result;
    }

    public static List<com.didi.map.outer.model.LatLng> toOuterLatLngList(List<com.didi.common.map.model.LatLng> list) {
        return toLatLngList(list);
    }

    public static List<com.didi.map.outer.model.LatLng> toNativePoints(List<com.didi.common.map.model.LatLng> list) {
        return toLatLngList(list);
    }

    /**
     * Copies the two E6 fields unchanged, with no scaling; a null point gives null.
     */
    public static com.didi.common.map.model.GeoPoint toGeoPoint(com.didi.map.core.point.GeoPoint point) {
        return point == null ? null : new com.didi.common.map.model.GeoPoint(point.latitudeE6, point.longitudeE6);
    }

    /**
     * Each coordinate is rounded with Math.round, which rounds halves upward: (10.5, -2.5) gives
     * (11, -2).
     */
    public static Point toNativePoint(PointF point) {
        return point == null ? null : new Point(Math.round(point.x), Math.round(point.y));
    }

    /**
     * Widening int to float, so no precision is lost here.
     */
    public static PointF fromNativePoint(Point point) {
        return point == null ? null : new PointF(point.x, point.y);
    }

    /**
     * Corners are passed as nearLeft, nearRight, farLeft, farRight; a null corner becomes a null
     * corner in the result.
     */
    public static QuadBounds fromNativeRegion(VisibleRegion region) {
        if (region == null) {
            return null;
        }
        return new QuadBounds(toCommonLatLng(region.nearLeft), toCommonLatLng(region.nearRight),
                toCommonLatLng(region.farLeft), toCommonLatLng(region.farRight));
    }

    /**
     * Converts the southwest and northeast corners separately; null bounds give null.
     */
    public static LatLngBounds toMapBounds(LatLngBounds2 bounds) {
        return bounds == null ? null : new LatLngBounds(toOuterLatLng(bounds.southwest), toOuterLatLng(bounds.northeast));
    }

    public static LatLngBounds toLatLngBounds(LatLngBounds2 bounds) {
        return toMapBounds(bounds);
    }

    /**
     * Zoom, bearing and tilt are passed in that order to CameraPosition2.
     */
    public static CameraPosition2 toCameraPosition(CameraPosition position) {
        if (position == null) {
            return null;
        }
        return new CameraPosition2(toCommonLatLng(position.target), position.zoom, position.bearing, position.tilt);
    }

    private static CameraPosition toOuterPosition(CameraPosition2 position) {
        return new CameraPosition(toOuterLatLng(position.target), (float) position.zoom, position.skew, position.rotate);
    }

    /** The facade's camera update as the engine's: each kind goes to the engine factory of that kind. */
    public static CameraUpdateHolder toCameraUpdate(CameraUpdate update) {
        // update must be non-null; the switch on p.type picks one engine factory per update kind.
        CameraUpdate.CameraUpdateParams p = update.getCameraUpdateParams();
        switch (p.type) {
            case CAMERA_POSITION:
                // The facade zoom is a double and is narrowed to float for the engine.
                return CameraUpdateFactory.newCameraPositionZero(new CameraPosition(toOuterLatLng(p.target), (float) p.zoom, p.tilt, p.bearing));
            case CENTER:
                return CameraUpdateFactory.newLatLng(toOuterLatLng(p.target));
            case CENTER_ZOOM:
                return CameraUpdateFactory.newLatLngZoom(toOuterLatLng(p.target), (float) p.zoom);
            case ELEMENTS_BOUNDS_RECT:
                // Only elements whose engine overlay can be found go into the fit (see
                // toMarkerList), so the camera fits those alone; with none found the list is
                // empty.
                return CameraUpdateFactory.newLatLngBoundsFromMarkers(toMarkerList(p.elements), p.paddingLeft, p.paddingTop, p.paddingRight, p.paddingBottom);
            case BOUNDS:
                return CameraUpdateFactory.newLatLngBounds(toMapBounds(p.bounds), p.padding);
            case BOUNDS_RECT:
                if (p.target != null) {
                    // A centre was given: the bounds are fitted around it, at the given zoom when there is one.
                    LatLngBounds bounds = toMapBounds(p.bounds);
                    com.didi.map.outer.model.LatLng center = toOuterLatLng(p.target);
                    // Each half-extent is the larger distance from the centre to either edge, so
                    // the mirrored box holds all of the bounds with the centre in its middle.
                    // Example: SW (30.0, 120.0), NE (30.4, 120.2), centre (30.1, 120.05) give dLat
                    // 0.3 and dLng 0.15, so the box runs from (29.8, 119.9) to (30.4, 120.2).
                    double dLat = Math.max(Math.abs(bounds.northeast.latitude - center.latitude), Math.abs(center.latitude - bounds.southwest.latitude));
                    double dLng = Math.max(Math.abs(bounds.northeast.longitude - center.longitude), Math.abs(center.longitude - bounds.southwest.longitude));
                    LatLngBounds around = new LatLngBounds(new com.didi.map.outer.model.LatLng(center.latitude - dLat, center.longitude - dLng),
                            new com.didi.map.outer.model.LatLng(center.latitude + dLat, center.longitude + dLng));
                    // With a positive zoom only the centre, the paddings and that zoom reach the
                    // engine; a zoom of zero or below fits the mirrored box instead.
                    if (p.zoom > 0) {
                        return CameraUpdateFactory.newLatLngZoomPadding(center, p.paddingLeft, p.paddingTop, p.paddingRight, p.paddingBottom, (float) p.zoom);
                    }
                    return CameraUpdateFactory.newLatLngBoundsPadding(around, p.paddingLeft, p.paddingTop, p.paddingRight, p.paddingBottom);
                }
                // Without a centre the given bounds are fitted as they are, inside the four
                // paddings.
                return CameraUpdateFactory.newLatLngBoundsPadding(toMapBounds(p.bounds), p.paddingLeft, p.paddingTop, p.paddingRight, p.paddingBottom);
            case BOUNDS_RECT_CENTER:
                return CameraUpdateFactory.newLatLngBoundsPaddingFit(toMapBounds(p.bounds), p.paddingLeft, p.paddingTop, p.paddingRight, p.paddingBottom);
            case SCROLL_BY:
                // scrollX and scrollY are passed on unchanged.
                return CameraUpdateFactory.newCameraScrollBy(p.scrollX, p.scrollY);
            case ZOOM_BY:
                // For ZOOM_BY the zoom field is read as the delta, not as a target level.
                return CameraUpdateFactory.newCameraZoomDelta((float) p.zoom);
            case ZOOM_IN:
                return CameraUpdateFactory.newCameraZoomIn();
            case ZOOM_OUT:
                return CameraUpdateFactory.newCameraZoomOut();
            // ZOOM_TO and any type not listed above fall through to a zoom to p.zoom, so a new
            // update type needs its own case or it becomes a plain zoom.
            case ZOOM_TO:
            default:
                return CameraUpdateFactory.newCameraZoomTo((float) p.zoom);
        }
    }

    /**
     * A new wrapper is built on each call, so converting the same callback twice gives two
     * distinct engine callbacks. The wrapper forwards onFinish and onCancel unchanged.
     */
    public static DidiMap.CancelableCallback toCancelableCallback(final Map.CancelableCallback callback) {
        if (callback == null) {
            return null;
        }
        return new DidiMap.CancelableCallback() {
            @Override
            public void onFinish() {
                callback.onFinish();
            }

            @Override
            public void onCancel() {
                callback.onCancel();
            }
        };
    }

    /**
     * Null gives null; otherwise a new wrapper forwards each surface change.
     */
    public static DidiMap.SurfaceChangeListener toSurfaceChangeListener(final Map.SurfaceChangeListener listener) {
        if (listener == null) {
            return null;
        }
        return new DidiMap.SurfaceChangeListener() {
            @Override
            public void onSurfaceChange() {
                listener.onSurfaceChange();
            }
        };
    }

    /**
     * Asset descriptors load from their path. COLOR builds a new 24x24 ARGB_8888 bitmap filled
     * with the colour, a fresh bitmap on each call. Every other type uses the descriptor's own
     * bitmap.
     */
    public static BitmapDescriptor2 toBitmapDescriptor(BitmapDescriptor descriptor) {
        if (descriptor == null) {
            return null;
        }
        switch (descriptor.getType()) {
            case PATH_ASSET:
                return BitmapDescriptorFactory.fromAsset(descriptor.path);
            case COLOR: {
                android.graphics.Bitmap dot = android.graphics.Bitmap.createBitmap(24, 24, android.graphics.Bitmap.Config.ARGB_8888);
                dot.eraseColor(descriptor.getColor());
                return BitmapDescriptorFactory.fromBitmap(dot);
            }
            default:
                return BitmapDescriptorFactory.fromBitmap(descriptor.getBitmap());
        }
    }

    /**
     * options must be non-null. The facade's priority becomes the engine zIndex, and a null icon
     * stays null through toBitmapDescriptor.
     */
    public static MarkerOptions toMarkerOptions(app.map.overlay.MarkerOptions options) {
        MarkerOptions result = new MarkerOptions(toOuterLatLng(options.getPosition()));
        result.icon(toBitmapDescriptor(options.getIcon()))
                .anchor(options.getAnchorX(), options.getAnchorY())
                .zIndex(options.getPriority())
                .visible(options.isVisible())
                .title(options.getTitle())
                .snippet(options.getSnippet())
                .rotation(options.getRotation())
                .alpha(options.getAlpha())
                .flat(options.isFlat())
                .draggable(options.isDraggable())
                .clickable(options.isClickable())
                .infoWindowEnable(options.isInfoWindowEnabled());
        return result;
    }

    /**
     * Never returns null; a null list gives an empty one. The engine overlay is read from the tag
     * of the element's delegate, and elements that are not facade overlays, or whose tag is not an
     * engine overlay, are skipped.
     */
    public static List<MapOverlay2> toMarkerList(List<MapElement> elements) {
        List<MapOverlay2> result = new ArrayList<>();
        if (elements != null) {
            for (MapElement element : elements) {
                Object engine = element instanceof app.map.overlay.MapOverlay2
                        ? ((app.map.overlay.MapOverlay2) element).delegate.getTag() : null;
                if (engine instanceof MapOverlay2) {
                    result.add((MapOverlay2) engine);
                }
            }
        }
        return result;
    }

    /**
     * Points go through toLatLngList, so null points are dropped, and lineType is passed as the
     * engine's colour type.
     */
    public static PolylineOptions toPolylineOptions(PolylineOptions2 options, Context context) {
        PolylineOptions result = new PolylineOptions();
        result.setPoints(toLatLngList(options.points));
        result.setWidth(options.width);
        result.setColor(options.color);
        result.setColorType(options.lineType);
        return result;
    }

    /**
     * Points are added only when the list is set. Title, colour, typeface and zoom range are set
     * only when a label exists; otherwise they keep the engine defaults.
     */
    public static PolygonOptions toPolygonOptions(app.map.overlay.PolygonOptions options) {
        PolygonOptions result = new PolygonOptions();
        if (options.points != null) {
            result.addPointList(toLatLngList(options.points));
        }
        result.setStrokeWidth(options.strokeWidth).setStrokeColor(options.strokeColor).setFillColor(options.fillColor)
                .setGeodesic(options.geodesic).setVisible(options.isVisible());
        if (options.label != null) {
            result.setTitle(options.label).setTitleColor(options.labelColor).setTypeface(options.labelTypeface)
                    .setMaxZoomLevel(options.labelMaxZoom).setMinZoomLevel(options.labelMinZoom);
        }
        return result;
    }

    public static PolygonOptions toNativeOptions(app.map.overlay.PolygonOptions options) {
        return toPolygonOptions(options);
    }

    /**
     * options must be non-null; a null centre becomes a null engine centre.
     */
    public static CircleOptions toCircleOptions(CircleOptions2 options) {
        return new CircleOptions().center(toOuterLatLng(options.center)).radius(options.radius)
                .fillColor(options.fillColor).strokeColor(options.strokeColor).strokeWidth(options.strokeWidth)
                .zIndex(options.zIndex);
    }

    /**
     * Maps a facade circle onto a segment: the centre is the start point, the edge is the end
     * point, strokeWidth is the width, radius becomes the height and fillColor the colour.
     */
    public static LineSegmentOptions toLineSegmentOptions(app.map.overlay.CircleOptions options) {
        return new LineSegmentOptions().setStartPoint(toOuterLatLng(options.center)).setEndPoint(toOuterLatLng(options.edge))
                .setWidth(options.strokeWidth).setHeight(options.radius).setColor(options.fillColor);
    }

    /**
     * Duration, repeat count and priority are passed in that order.
     */
    public static MaskLayerOptions toMaskLayerOptions(AnimationOptions options) {
        return new MaskLayerOptions(options.getDuration(), options.getRepeatCount(), options.getPriority());
    }

    public static MaskLayerOptions toAnimationOptions(AnimationOptions options) {
        return toMaskLayerOptions(options);
    }

    /**
     * The image's bitmap and its bounds, the bounds converted by toMapBounds.
     */
    public static TileOverlayOptions toTileOverlayOptions(ImageSource source) {
        return new TileOverlayOptions(source.getBitmap(), toMapBounds(source.getBounds()));
    }

    /**
     * The radius is copied and each heat point is appended to the settings' node list.
     */
    public static MapSettings toHeatOverlayOptions(HeatMapOptions options) {
        MapSettings settings = new MapSettings();
        settings.radius = options.getRadius();
        settings.nodes.addAll(toHeatPoints(options.getPoints()));
        return settings;
    }

    /**
     * A null list gives an empty one, but unlike toLatLngList a null entry is not skipped; each
     * point must be non-null.
     */
    public static List<MapSettings.HeatNode> toHeatPoints(List<HeatPoint> points) {
        List<MapSettings.HeatNode> nodes = new ArrayList<>();
        if (points != null) {
            for (HeatPoint point : points) {
                nodes.add(new MapSettings.HeatNode(toOuterLatLng(point.getPosition()), point.getIntensity()));
            }
        }
        return nodes;
    }

    /**
     * Null options give a group with the engine's defaults; only the screen padding is copied.
     */
    public static CollisionGroupOption toCollisionGroupOptions(CollisionWindowOptions options) {
        CollisionGroupOption result = new CollisionGroupOption();
        if (options != null) {
            result.setScreenPadding(options.padding);
        }
        return result;
    }

    /**
     * Keeps the order of the styles; each icon goes through toBitmapDescriptor and keeps its
     * anchor.
     */
    public static List<AnchorBitmapDescriptor> toAnchorBitmaps(List<IconSpec> styles) {
        List<AnchorBitmapDescriptor> result = new ArrayList<>();
        if (styles != null) {
            for (IconSpec spec : styles) {
                result.add(new AnchorBitmapDescriptor(toBitmapDescriptor(spec.icon), spec.anchorX, spec.anchorY));
            }
        }
        return result;
    }

    /**
     * Anchor bitmaps are added in style order, and priority3 becomes the engine priority.
     */
    public static CollisionMarkerOption toCollisionMarkerOption(CollisionMarkerOptions options) {
        CollisionMarkerOption result = new CollisionMarkerOption(toOuterLatLng(options.position));
        for (AnchorBitmapDescriptor bitmap : toAnchorBitmaps(options.styles)) {
            result.addAnchorBitmap(bitmap);
        }
        result.setPriority(options.priority3).setVisible(options.isVisible()).setClickable(options.isClickable());
        return result;
    }

    /**
     * Each int in positions is an index into the engine Gravity enum in declaration order. Indexes
     * outside it are dropped: with positions {0, -1, 99} only the first Gravity is added.
     * Duplicates are kept.
     */
    public static CollisionInfoWindowOption toCollisionInfoWindowOption(CollisionInfoWindowOptionDelegate delegate) {
        if (delegate == null) {
            return null;
        }
        CollisionInfoWindowOption option = new CollisionInfoWindowOption();
        if (delegate.positions != null) {
            CollisionInfoWindowOption.Gravity[] all = CollisionInfoWindowOption.Gravity.values();
            for (int position : delegate.positions) {
                if (position >= 0 && position < all.length) {
                    option.gravitys.add(all[position]);
                }
            }
        }
        return option;
    }

    /**
     * Element clicks forward the id. POI and label clicks build a new facade object on each click,
     * with the name and the converted position; for a label the name goes into text.
     */
    public static ClickHandler toClickHandler(final Map.MapElementClickListener listener) {
        if (listener == null) {
            return null;
        }
        return new ClickHandler() {
            @Override
            public void onElementClick(String id) {
                listener.onElementClick(id);
            }

            @Override
            public void onPoiClick(String name, com.didi.map.outer.model.LatLng position) {
                app.map.overlay.ClickedPoi poi = new app.map.overlay.ClickedPoi();
                poi.name = name;
                poi.position = toCommonLatLng(position);
                listener.onPoiClick(poi);
            }

            @Override
            public void onLabelClick(String name, com.didi.map.outer.model.LatLng position) {
                app.map.overlay.ClickedLabel label = new app.map.overlay.ClickedLabel();
                label.text = name;
                label.position = toCommonLatLng(position);
                listener.onLabelClick(label);
            }
        };
    }

    /**
     * Only the duration is carried over; no other property of the animation is copied.
     */
    public static MapAnimation toAnimation(Animation animation) {
        if (animation == null) {
            return null;
        }
        MapAnimation result = new MapAnimation();
        result.setDuration(animation.getDuration());
        return result;
    }

    /** The engine keeps a marker's render style as the facade gives it. */
    public static Object toRenderConfig(RenderConfig config) {
        return config;
    }

    /** The info window's side as the engine numbers it (the order of Position). */
    public static Object toPosition(Map.InfoWindowAdapter.Position position) {
        // A null position and the first constant both map to 0, and reordering Position changes
        // every number the engine receives.
        return position == null ? 0 : position.ordinal();
    }
}
