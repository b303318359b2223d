/*
 * Adapts a RegionOverlay to the MapElement interface by forwarding each call to the wrapped
 * overlay held in a public field. Each forwarding method catches MapNotExistApiException and
 * passes it to MapErrors.assertSupported. If that call returns, the method yields a fixed
 * fallback: false for most boolean results, true for isVisible, null for id lookups and 0 for the
 * z-index. applyOptions and getOptions throw MapNotExistApiException directly, and getPoints and
 * getTag return null without touching the overlay.
 */
package app.map.overlay;

import com.didi.common.map.model.LatLng;
import com.didi.common.map.model.throwable.MapNotExistApiException;

import java.util.List;

import map.element.ElementOptions;
import map.element.MapElement;
import map.element.MapErrors;
import map.element.RegionOverlay;

/**
 * Overlay代理
 */
public final class OverlayProxy implements MapElement {

    /**
     * Public and reassignable; every forwarding method reads it at call time, so replacing it
     * redirects all later calls.
     */
    public RegionOverlay overlay;

    /**
     * Stored without a null check. The catch blocks handle only MapNotExistApiException, so a null
     * overlay surfaces as a NullPointerException on the first forwarding call.
     */
    public OverlayProxy(RegionOverlay overlay) {
        this.overlay = overlay;
    }

    public void addItem(MapOverlay2 gestureConfig) {
        try {
            overlay.removeMarker(gestureConfig);
        } catch (MapNotExistApiException e) {
            // The exception goes to MapErrors.assertSupported; when that call returns, the method
            // ends quietly, and the same pattern repeats in every method below.
            MapErrors.assertSupported(e);
        }
    }

    @Override
    public void applyOptions(ElementOptions elementOptions) {
        // Always throws without consulting the overlay; code holding this object as a MapElement
        // must expect the same exception from getOptions.
        throw new MapNotExistApiException();
    }

    public boolean bindCallback(MapOverlay2 gestureConfig, MarkerOptions markerOptions) {
        try {
            return overlay.updateMarker(gestureConfig, markerOptions);
        } catch (MapNotExistApiException e) {
            MapErrors.assertSupported(e);
            return false;
        }
    }

    public boolean bindCallbackById(String s, MarkerOptions markerOptions) {
        try {
            return overlay.setOption(s, markerOptions);
        } catch (MapNotExistApiException e) {
            MapErrors.assertSupported(e);
            return false;
        }
    }

    public void removeById(String s) {
        try {
            overlay.setTag(s);
        } catch (MapNotExistApiException e) {
            MapErrors.assertSupported(e);
        }
    }

    public void addItems(List<MapOverlay2> gestureConfigs) {
        try {
            overlay.setMarkers(gestureConfigs);
        } catch (MapNotExistApiException e) {
            MapErrors.assertSupported(e);
        }
    }

    public boolean containsItem(MapOverlay2 gestureConfig) {
        try {
            return overlay.isMarkerShown(gestureConfig);
        } catch (MapNotExistApiException e) {
            MapErrors.assertSupported(e);
            return false;
        }
    }

    @Override
    public String getId() {
        try {
            return overlay.getId();
        } catch (MapNotExistApiException e) {
            MapErrors.assertSupported(e);
            // Null is the fallback id, so callers comparing or storing ids must handle null.
            return null;
        }
    }

    @Override
    public ElementOptions getOptions() {
        throw new MapNotExistApiException();
    }

    @Override
    public List<LatLng> getPoints() {
        // Returns null without consulting the overlay; getTag below does the same.
        return null;
    }

    @Override
    public Object getTag() {
        return null;
    }

    @Override
    public int getZIndex() {
        try {
            return overlay.getZIndex();
        } catch (MapNotExistApiException e) {
            MapErrors.assertSupported(e);
            // Zero is reported as the z-index when the overlay rejects the call.
            return 0;
        }
    }

    public boolean containsId(String s) {
        try {
            return overlay.removeTag(s);
        } catch (MapNotExistApiException e) {
            MapErrors.assertSupported(e);
            return false;
        }
    }

    public List<String> getIds() {
        try {
            return overlay.getTags();
        } catch (MapNotExistApiException e) {
            MapErrors.assertSupported(e);
            // The fallback is null, not an empty list, so callers iterating the result must check
            // for null first.
            return null;
        }
    }

    @Override
    public boolean isClickable() {
        try {
            return overlay.isClickable();
        } catch (MapNotExistApiException e) {
            MapErrors.assertSupported(e);
            return false;
        }
    }

    @Override
    public boolean isVisible() {
        try {
            return overlay.isVisible();
        } catch (MapNotExistApiException e) {
            MapErrors.assertSupported(e);
            // Unlike the other boolean queries, this fallback is true, so an overlay that cannot
            // answer is treated as visible.
            return true;
        }
    }

    public boolean removeItem(MapOverlay2 gestureConfig) {
        try {
            // Membership is read before removal, so the result tells whether the item was present
            // before this call; if containsMarker throws, removeMarker is never reached and false
            // is returned.
            boolean contained = overlay.containsMarker(gestureConfig);
            overlay.removeMarker(gestureConfig);
            return contained;
        } catch (MapNotExistApiException e) {
            MapErrors.assertSupported(e);
            return false;
        }
    }

    public boolean hasId(String s) {
        try {
            return overlay.containsTag(s);
        } catch (MapNotExistApiException e) {
            MapErrors.assertSupported(e);
            return false;
        }
    }

    public void setClickable(boolean b) {
        try {
            overlay.setCollisionEnabled(b);
        } catch (MapNotExistApiException e) {
            MapErrors.assertSupported(e);
        }
    }

    public void setAboveAll(boolean aboveAll) {
        try {
            overlay.setAllowClick(aboveAll);
        } catch (MapNotExistApiException e) {
            MapErrors.assertSupported(e);
        }
    }

    public boolean setItemVisible(MapOverlay2 gestureConfig, boolean b) {
        try {
            return overlay.setMarkerVisible(gestureConfig, b);
        } catch (MapNotExistApiException e) {
            MapErrors.assertSupported(e);
            return false;
        }
    }

    public boolean setVisibleById(String s, boolean b) {
        try {
            return overlay.setVisibleFor(s, b);
        } catch (MapNotExistApiException e) {
            MapErrors.assertSupported(e);
            return false;
        }
    }

    @Override
    public void setVisible(boolean b) {
        try {
            overlay.setVisible(b);
        } catch (MapNotExistApiException e) {
            MapErrors.assertSupported(e);
        }
    }

    @Override
    public void setZIndex(int i) {
        try {
            overlay.setZIndex(i);
        } catch (MapNotExistApiException e) {
            MapErrors.assertSupported(e);
        }
    }
}
