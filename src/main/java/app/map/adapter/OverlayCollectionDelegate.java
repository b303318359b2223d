/*
 * Adapts a MarkerGroup to the RegionOverlay interface. Most methods turn their MapOverlay2
 * argument into its id and call the group's id-based method. Every method that uses the group
 * returns false or null, or does nothing, when the group is null. getZIndex, isVisible, setVisible
 * and setZIndex always throw MapNotExistApiException, isClickable always returns false and getTag
 * always returns null.
 */
package app.map.adapter;

import com.didi.common.map.model.throwable.MapNotExistApiException;

import app.map.adapter.convert.Converter;
import map.element.RegionOverlay;
import app.map.model.MarkerGroup;
import app.map.overlay.MapOverlay2;
import app.map.overlay.MarkerOptions;

import java.util.List;

public class OverlayCollectionDelegate implements RegionOverlay{
    public MarkerGroup overlay;
    public OverlayCollectionDelegate(MarkerGroup group){
        overlay = group;
    }
    @Override
    public void removeMarker(MapOverlay2 markerOverlap) {
        if(overlay != null) overlay.removeMarker(markerOverlap.getId());
    }

    /**
     * Replaces the marker's options by id with the converted options and returns the group's
     * success result.
     */
    @Override
    public boolean updateMarker(MapOverlay2 markerOverlap, MarkerOptions options) {
        if(overlay != null) return overlay.updateMarkerOption(markerOverlap.getId(),Converter.toMarkerOptions(options));
        return false;
    }

    @Override
    public boolean setVisibleFor(String tag, boolean visible) {
        if(overlay != null) return overlay.setMarkerVisible(tag, visible);
        return false;
    }

    @Override
    public boolean setOption(String tag, MarkerOptions options) {
        if(overlay != null) return overlay.updateMarkerOption(tag,Converter.toMarkerOptions(options));
        return false;
    }

    @Override
    public void setAllowClick(boolean allow) {
        if(overlay != null) overlay.setAllowClick(allow);
    }

    /**
     * Removes the marker whose id equals tag from the group; nothing is stored as a tag.
     */
    @Override
    public void setTag(String tag) throws MapNotExistApiException {
        if(overlay != null) overlay.removeMarker(tag);
    }

    /**
     * Removes each listed marker from the group by id; nothing is added. A null list throws
     * NullPointerException when the group exists.
     */
    @Override
    public void setMarkers(List<MapOverlay2> markers) {
        if(overlay != null){
            for(MapOverlay2 m: markers){
                overlay.removeMarker(m.getId());
            }
        }
    }

    @Override
    public void setCollisionEnabled(boolean enabled) {
        if(overlay != null) overlay.setCollisionEnabled(enabled);
    }

    @Override
    public String getId() throws MapNotExistApiException {
        if(overlay != null) return overlay.getId();
        return null;
    }

    @Override
    public int getZIndex() throws MapNotExistApiException {
        throw new MapNotExistApiException();
    }

    @Override
    public boolean isVisible() throws MapNotExistApiException {
        throw new MapNotExistApiException();
    }

    @Override
    public boolean containsMarker(MapOverlay2 markerOverlap) {
        if(overlay != null) return overlay.containsMarker(markerOverlap.getId());
        return false;
    }

    @Override
    public boolean containsTag(String tag) {
        if(overlay != null) return overlay.containsMarker(tag);
        return false;
    }

    @Override
    public void remove() throws MapNotExistApiException {
        if(overlay != null) overlay.remove();
    }

    @Override
    public void setVisible(boolean visible) throws MapNotExistApiException {
        throw new MapNotExistApiException();
    }

    @Override
    public void setZIndex(int zIndex) throws MapNotExistApiException {
        throw new MapNotExistApiException();
    }

    @Override
    public boolean setMarkerVisible(MapOverlay2 markerOverlap, boolean visible) {
        if(overlay != null) return overlay.setMarkerVisible(markerOverlap.getId(), visible);
        return false;
    }

    @Override
    public boolean isMarkerShown(MapOverlay2 markerOverlap) {
        if(overlay != null) return overlay.isMarkerShown(markerOverlap.getId());
        return false;
    }

    @Override
    public boolean isClickable() throws MapNotExistApiException {
        return false;
    }

    /**
     * Returns the ids of the group's markers, or null when there is no group.
     */
    @Override
    public List<String> getTags() {
        if(overlay != null) return overlay.getMarkerIds();
        return null;
    }

    /**
     * Returns whether the marker with this id is shown; the group is left unchanged.
     */
    @Override
    public boolean removeTag(String tag) {
        if(overlay != null) return overlay.isMarkerShown(tag);
        return false;
    }

    @Override
    public Object getTag() {
        return null;
    }
}
