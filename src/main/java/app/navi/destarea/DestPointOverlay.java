/*
 * Shows the destination point on a DidiMapExt by forwarding position and visibility to the object
 * returned by the map's L1(). bindMap has to run first: until a DidiMapExt is bound, setPosition
 * and hide do nothing, and setVisible only records the flag. The visible field remembers the
 * requested state, so each later setPosition shows the object again when it is true.
 */
package app.navi.destarea;

import androidx.annotation.Nullable;

import com.didi.map.outer.map.DidiMap;
import com.didi.map.outer.map.DidiMapExt;
import com.didi.map.outer.model.LatLng;

public final class DestPointOverlay {
    @Nullable public DidiMapExt mapExt;
    public boolean visible = false;

    public void bindMap(LatLng position, DidiMap map) {
        // A map that is not a DidiMapExt leaves any previously bound mapExt in place.
        if (map instanceof DidiMapExt) {
            this.mapExt = (DidiMapExt) map;
        }
        if (mapExt == null) {
            return;
        }
        setPosition(position);
    }

    public void setPosition(LatLng position) {
        if (this.mapExt != null) {
            mapExt.L1().setPosition(position);
        } else {
            return;
        }
        if (visible) {
            mapExt.L1().setVisible(true);
        }
    }

    public void setVisible(boolean visible) {
        // A call with the current value returns early, so the map is touched only on a change.
        if (this.visible == visible) {
            return;
        }
        this.visible = visible;
        if (mapExt != null) {
            mapExt.L1().setVisible(visible);
        }
    }

    public void hide() {
        if (mapExt == null) {
            return;
        }
        mapExt.L1().setVisible(false);
        visible = false;
    }
}
