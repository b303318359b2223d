/*
 * Static helper that takes a NaviCallback, a type code and lane picture info.
 */
package app.navi.engine;

public final class NaviCallbackHelper {

    public static void dispatchCallback(NaviController.NaviCallback callback, int type, LanePictureInfo data){
    }

}
