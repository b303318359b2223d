package map.navigation.camera;

import app.core.navi.engine.guide.NavCallback;
import app.navi.gps.engine.NaviEngineListener;

/**
 * What the guidance engine's owner hands it: whether junction pictures are wanted, and where its events go.
 */
public interface EngineCallback {
    boolean isCrossingEnlargeEnabled();

    NaviEngineListener getEngineListener();

    NavCallback getNavCallback();
}
