/*
 * Holds the outcome of a route search: the routes, an error message and recommendation text. It is
 * built through Builder, whose setters return the builder for chaining. build() passes the builder
 * to the constructor, which copies the three references.
 */
package com.didi.navi.outer.navigation;

import androidx.annotation.Keep;

import app.navi.engine.RouteInfo;

import java.util.ArrayList;

@Keep
public class SearchRouteResultWrapper {

    public ArrayList<RouteInfo> routes;
    public String errMessage;
    public String recommendInfo;

    /**
     * The routes list is shared with the builder, not copied, so later changes through either one
     * show in both. Any field never set on the builder stays null.
     */
    public SearchRouteResultWrapper(Builder builder) {
        routes = builder.routes;
        errMessage = builder.errMessage;
        recommendInfo = builder.recommendInfo;
    }

    public String getErrMessage() {
        return errMessage;
    }

    public String getRecommendInfo() {
        return recommendInfo;
    }

    public ArrayList<RouteInfo> getRoutes() {
        return routes;
    }

    /**
     * The routes are not printed here, only the two strings.
     */
    @Override
    public String toString() {
        return "SearchRouteResultWrapper{" +
                "errMessage='" + errMessage + '\'' +
                ", recommendInfo='" + recommendInfo + '\'' +
                '}';
    }

    public static class Builder {
        public ArrayList<RouteInfo> routes;
        public String errMessage;
        public String recommendInfo;

        public Builder setErrMessage(String errMsg) {
            this.errMessage = errMsg;
            return this;
        }

        public Builder setRecommendInfo(String info) {
            this.recommendInfo = info;
            return this;
        }

        public Builder setRoutes(ArrayList<RouteInfo> routes) {
            this.routes = routes;
            return this;
        }

        /**
         * Each call creates a new wrapper from the builder's current values, so one builder can
         * produce several results.
         */
        public SearchRouteResultWrapper build() {
            return new SearchRouteResultWrapper(this);
        }
    }
}
