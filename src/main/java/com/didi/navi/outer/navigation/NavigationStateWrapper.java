/*
 * Holds the result of a navigation state change, which is an error code, a type and a list of
 * routes. setRoutes copies the given routes into the wrapper's own list instead of keeping the
 * caller's list.
 */
package com.didi.navi.outer.navigation;

import androidx.annotation.Keep;

import app.navi.engine.RouteInfo;

import java.util.ArrayList;

@Keep
public class NavigationStateWrapper {

    /**
     * getRoutes returns this same instance, so callers' changes to it alter the wrapper.
     */
    public ArrayList<RouteInfo> routes = new ArrayList<>();
    public int errorCode;
    public int type;

    public int getErrorCode() {
        return errorCode;
    }

    public ArrayList<RouteInfo> getRoutes() {
        return routes;
    }

    public int getType() { return type; }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setRoutes(ArrayList<RouteInfo> routes) {
        // Without this identity check, clear() would empty the source list before addAll could
        // copy from it.
        if (routes == this.routes) {
            return;
        }
        this.routes.clear();

        // A null argument leaves the list empty instead of null.
        if (routes != null) {
            this.routes.addAll(routes);
        }
    }

    public void setType(int type) { this.type = type; }

    @Override
    public String toString() {
        return " {"
                + "type=" + type
                + ", errorCode=" + errorCode
                + "}";
    }
}
