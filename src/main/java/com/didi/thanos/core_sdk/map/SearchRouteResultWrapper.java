/*
 * Holds the result of a route search: the candidate RouteInfo list, an error message and a
 * recommendation text. A fluent Builder fills them in, and build() copies them field by field. The
 * list is passed by reference, so the result and the builder share one ArrayList.
 */
package com.didi.thanos.core_sdk.map;

import app.navi.engine.RouteInfo;

import java.util.ArrayList;

public class SearchRouteResultWrapper {

  public String errMessage;
  public String recommendInfo;
  public ArrayList<RouteInfo> routes;

  public SearchRouteResultWrapper(Builder builder) {
    this.routes = builder.routes;
    this.errMessage = builder.errMessage;
    this.recommendInfo = builder.recommendInfo;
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

  public static class Builder {

    public String errMessage;
    public String recommendInfo;
    public ArrayList<RouteInfo> routes;

    public SearchRouteResultWrapper build() {
      return new SearchRouteResultWrapper(this);
    }

    public Builder setErrMessage(String errMessage) {
      this.errMessage = errMessage;
      return this;
    }

    public Builder setRecommendInfo(String recommendInfo) {
      this.recommendInfo = recommendInfo;
      return this;
    }

    public Builder setRoutes(ArrayList<RouteInfo> routes) {
      this.routes = routes;
      return this;
    }
  }

  @Override
  public String toString() {
    // Prints only the two strings; the route list is left out of the text.
    return "SearchRouteResultWrapper{" +
        "errMessage='" + errMessage + '\'' +
        ", recommendInfo='" + recommendInfo + '\'' +
        '}';
  }
}
