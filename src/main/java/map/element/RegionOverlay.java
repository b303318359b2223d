/*
 * Contract for a removable group of MapOverlay2 markers, addressed either by marker or by string
 * tag. Markers are set as a list, then updated, shown, hidden or removed one by one. Tags can be
 * listed, tested, reconfigured or dropped.
 */
package map.element;

import com.didi.common.map.model.throwable.MapNotExistApiException;

import app.map.overlay.MapOverlay2;
import app.map.overlay.MarkerOptions;

import java.util.List;

public interface RegionOverlay extends Removable {
    /**
     * Returns a boolean, as the tag-based setters, setMarkerVisible and removeTag also do.
     */
    boolean updateMarker(MapOverlay2 marker, MarkerOptions options) throws MapNotExistApiException;

    void removeMarker(MapOverlay2 marker) throws MapNotExistApiException;

    /**
     * Targets the markers under a tag instead of a single MapOverlay2.
     */
    boolean setVisibleFor(String tag, boolean visible) throws MapNotExistApiException;

    boolean setOption(String tag, MarkerOptions options) throws MapNotExistApiException;

    void setAllowClick(boolean allowClick) throws MapNotExistApiException;

    void setTag(String tag) throws MapNotExistApiException;

    /**
     * Takes the whole marker list in one call.
     */
    void setMarkers(List<MapOverlay2> markers) throws MapNotExistApiException;

    void setCollisionEnabled(boolean collisionEnabled) throws MapNotExistApiException;

    boolean containsMarker(MapOverlay2 marker) throws MapNotExistApiException;

    boolean containsTag(String tag) throws MapNotExistApiException;

    boolean setMarkerVisible(MapOverlay2 marker, boolean visible) throws MapNotExistApiException;

    /**
     * Reads the shown state that setMarkerVisible and setVisibleFor write.
     */
    boolean isMarkerShown(MapOverlay2 marker) throws MapNotExistApiException;

    List<String> getTags() throws MapNotExistApiException;

    boolean removeTag(String tag) throws MapNotExistApiException;
}
