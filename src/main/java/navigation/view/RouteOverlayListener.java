package navigation.view;

import app.navi.engine.CameraDescriptor;
import app.map.model.MapMarker;

import java.util.List;

/**
 * 路线覆盖物回调接口。
 */
public interface RouteOverlayListener {
    /**
     * Callbacks for route and marker overlays; removeMarker takes back a marker given to
     * addMarker.
     */
    void addRoute(CameraDescriptor camera);

    void addMarker(MapMarker mapMarker);

    void refreshOverlays();

    void clearOverlays();

    void onDestroy();

    void removeMarker(MapMarker mapMarker);

    void setRoutes(List<CameraDescriptor> routes);

    void setRouteLocked(boolean locked);

    void setTrafficVisible(boolean visible);

    /** The map's horizontal screen centre (0..1) moved; panels placed by it take it, the others keep their place. */
    default void setCenterProportionX(float proportion) {
    }
}
