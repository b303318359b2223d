/*
 * Single-method callback that receives a RouteInfo from app.navi.engine.
 */
package navigation.callback;

import app.navi.engine.RouteInfo;

public interface  NavEventListener {
    void onEvent(RouteInfo event);
}
