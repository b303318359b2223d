/*
 * Wraps a DurationLayer and forwards the DurationOverlay calls to it, converting AnimationOptions
 * through Converter. If the constructor receives null the field stays null. Every method then does
 * nothing or returns a default: a null id, z-index 0, not clickable, not visible. getTag always
 * returns null.
 */
package app.map.adapter;

import com.didi.common.map.model.throwable.MapNotExistApiException;

import app.map.adapter.convert.Converter;
import map.element.DurationOverlay;
import app.map.model.DurationLayer;
import app.map.overlay.AnimationOptions;

public class OverlayDelegate implements DurationOverlay {
    public DurationLayer overlay;
    /**
     * Returning early on null leaves the field at its default null, which every method below
     * checks.
     */
    public OverlayDelegate(DurationLayer overlap){
        if(overlap == null) return;
        overlay = overlap;
    }
    /**
     * Options are converted to the layer's own type before being applied.
     */
    @Override
    public void setLayerOptions(AnimationOptions options) throws MapNotExistApiException {
        if(overlay != null) overlay.setOptions(Converter.toAnimationOptions(options));
    }

    @Override
    public void setDuration(long duration) throws MapNotExistApiException {
        if(overlay != null) overlay.setDuration(duration);
    }

    @Override
    public Object getTag() {
        return null;
    }

    @Override
    public String getId() throws MapNotExistApiException {
        if(overlay == null) return null;
        return overlay.getId();
    }

    @Override
    public int getZIndex() throws MapNotExistApiException {
        if(overlay == null) return 0;
        return overlay.getZIndex();
    }

    @Override
    public boolean isClickable() throws MapNotExistApiException {
        if(overlay == null) return false;
        return overlay.isClickable();
    }

    @Override
    public boolean isVisible() throws MapNotExistApiException {
        if(overlay == null) return false;
        return overlay.isVisible();
    }

    @Override
    public void remove() throws MapNotExistApiException {
        if(overlay != null) overlay.remove();
    }

    @Override
    public void setVisible(boolean visible) throws MapNotExistApiException {
        if(overlay != null) overlay.setVisible(visible);
    }

    @Override
    public void setZIndex(int zIndex) throws MapNotExistApiException {
        if(overlay != null) overlay.setZIndex(zIndex);
    }
}
