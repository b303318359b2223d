/*
 * Wraps a PathOverlay as a polygon MapElement and caches the last PolygonOptions it accepted.
 * Colour, width, visibility and z-index setters call the overlay first and copy the value into the
 * cached options only if that call did not throw. A MapNotExistApiException is logged instead.
 * Getters read from the cache and return 0, false or null while it is unset. Equality and hash
 * codes use the overlay's id.
 */
package app.map.overlay;

import com.didi.common.map.model.LatLng;
import com.didi.common.map.model.throwable.MapNotExistApiException;
import com.didi.common.map.model.throwable.MapRuntimeException;

import java.util.List;

import map.element.ElementOptions;
import map.element.MapElement;
import map.element.MapErrors;
import map.element.PathOverlay;

/**
 * 多边形接口实现类
 */
public final class PolygonWrapper implements MapElement {
    public PolygonOptions options;
    public PathOverlay polygon;

    public PolygonWrapper(PathOverlay polygon) {
        this.polygon = polygon;
    }

    @Override
    public PolygonOptions getOptions() {
        return options;
    }

    @Override
    public boolean equals(Object obj) {
        // Only another PolygonWrapper can match. A null id makes any two different wrappers
        // unequal.
        if (!(obj instanceof PolygonWrapper)) {
            return false;
        } else if (this == obj) {
            return true;
        } else {
            String id = getId();
            if (id == null) {
                return false;
            } else {
                return id.equals(((PolygonWrapper) obj).getId());
            }
        }
    }

    public int getFillColor() {
        return this.options == null ? 0 : this.options.getFillColor();
    }

    @Override
    public String getId() {
        // Wraps the checked exception in MapRuntimeException, so equals and hashCode can throw
        // when the id is unavailable.
        try {
            return this.polygon.getId();
        } catch (MapNotExistApiException e) {
            throw new MapRuntimeException(e);
        }
    }

    public int getStrokeColor() {
        return this.options == null ? 0 : this.options.getStrokeColor();
    }

    public int getStrokeWidth() {
        // The float width is truncated: 2.7 becomes 2, and the options' starting value of -1 comes
        // back as -1.
        return this.options == null ? 0 : (int) this.options.getStrokeWidth();
    }

    @Override
    public int getZIndex() {
        return this.options == null ? 0 : this.options.getPriority();
    }

    @Override
    public Object getTag() {
        return polygon.getTag();
    }

    @Override
    public List<LatLng> getPoints() {
        // Returns the options' own point list, so changes to it change the cached options.
        return this.options == null ? null : this.options.getPoints();
    }

    public void setFillColor(int color) {
        try {
            this.polygon.setFillColor(color);
            if (options != null) {
                options.setFillColor(color);
            }
        } catch (MapNotExistApiException e) {
            MapErrors.logNotSupported(e);
        }
    }

    @Override
    public int hashCode() {
        String id = this.getId();
        return id == null ? 0 : id.hashCode();
    }

    public void setStrokeColor(int color) {
        try {
            this.polygon.setStrokeColor(color);
            if (options != null) {
                options.setStrokeColor(color);
            }
        } catch (MapNotExistApiException e) {
            MapErrors.logNotSupported(e);
        }
    }

    /**
     * The int width is widened to float when stored in the options.
     */
    public void setStrokeWidth(int width) {
        try {
            this.polygon.setWidth(width);
            if (options != null) {
                options.setStrokeWidth(width);
            }
        } catch (MapNotExistApiException e) {
            MapErrors.logNotSupported(e);
        }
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
            this.polygon.setVisible(visible);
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
            this.polygon.setZIndex(zIndex);
            if (options != null) {
                options.setPriority(zIndex);
            }
        } catch (MapNotExistApiException e) {
            MapErrors.logNotSupported(e);
        }
    }

    @Override
    public void applyOptions(ElementOptions options) {
        // Other option types are ignored. The cache changes only after setPathOptions succeeds.
        if (options instanceof PolygonOptions) {
            try {
                polygon.setPathOptions((PolygonOptions) options);
                this.options = (PolygonOptions) options;
            } catch (MapNotExistApiException e) {
                MapErrors.logNotSupported(e);
            }
        }
    }
}
