/*
 * Wraps a DurationOverlay as a MapElement and keeps the last AnimationOptions it accepted. Each
 * setter calls the overlay first and then mirrors the value into the stored options, logging a
 * MapNotExistApiException instead of throwing it. Until applyOptions succeeds, options is null and
 * the getters fall back to 0, false or null. Equality and hash codes come from the overlay's id.
 */
package app.map.overlay;

import com.didi.common.map.model.LatLng;
import com.didi.common.map.model.throwable.MapNotExistApiException;
import com.didi.common.map.model.throwable.MapRuntimeException;

import java.util.List;

import map.element.DurationOverlay;
import map.element.ElementOptions;
import map.element.MapElement;
import map.element.MapErrors;

/**
 * DurationOverlay 的包装
 */
public final class MarkerWrapper implements MapElement {
    public AnimationOptions options;
    public DurationOverlay marker;

    public MarkerWrapper(DurationOverlay marker) {
        this.marker = marker;
    }

    /**
     * The duration goes only to the overlay and is not copied into the options.
     */
    public void setDuration(long duration) {
        try {
            this.marker.setDuration(duration);
        } catch (MapNotExistApiException e) {
            MapErrors.logNotSupported(e);
        }
    }

    @Override
    public AnimationOptions getOptions() {
        return options;
    }

    @Override
    public boolean equals(Object obj) {
        // Only another MarkerWrapper can match. Two different wrappers with null ids are never
        // equal.
        if (!(obj instanceof MarkerWrapper)) {
            return false;
        } else if (this == obj) {
            return true;
        } else {
            String id = getId();
            if (id == null) {
                return false;
            } else {
                return id.equals(((MarkerWrapper) obj).getId());
            }
        }
    }

    @Override
    public String getId() {
        // The checked exception becomes an unchecked MapRuntimeException, so equals and hashCode
        // can throw too.
        try {
            return this.marker.getId();
        } catch (MapNotExistApiException e) {
            throw new MapRuntimeException(e);
        }
    }

    @Override
    public int getZIndex() {
        // The z-index comes from the cached options' priority, not from the overlay.
        return this.options == null ? 0 : this.options.getPriority();
    }

    @Override
    public Object getTag() {
        return marker.getTag();
    }

    /**
     * 不支持坐标点，返回 null
     */
    @Override
    public List<LatLng> getPoints() {
        return null;
    }

    @Override
    public int hashCode() {
        String id = getId();
        return id == null ? 0 : id.hashCode();
    }

    @Override
    public boolean isClickable() {
        return this.options == null ? false : this.options.isClickable();
    }

    @Override
    public boolean isVisible() {
        return this.options == null ? false : this.options.isVisible();
    }

    @Override
    public void setVisible(boolean visible) {
        try {
            // The options are updated only if the overlay call did not throw, so the two stay in
            // step.
            this.marker.setVisible(visible);
            if (options != null) {
                options.setVisible(visible);
            }
        } catch (MapNotExistApiException e) {
            MapErrors.logNotSupported(e);
        }
    }

    @Override
    public void setZIndex(int zIndex) {
        try {
            this.marker.setZIndex(zIndex);
            if (options != null) {
                options.setPriority(zIndex);
            }
        } catch (MapNotExistApiException e) {
            MapErrors.logNotSupported(e);
        }
    }

    @Override
    public void applyOptions(ElementOptions options) {
        // Options of any other type are ignored. They are stored only after the overlay accepts
        // them.
        if (options instanceof AnimationOptions) {
            try {
                marker.setLayerOptions((AnimationOptions) options);
                this.options = (AnimationOptions) options;
            } catch (MapNotExistApiException e) {
                MapErrors.logNotSupported(e);
            }
        }
    }
}
