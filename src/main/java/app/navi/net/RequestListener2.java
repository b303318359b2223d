package app.navi.net;

import app.navi.engine.GpsLocation;

import com.didi.map.outer.model.LatLng;

import java.util.List;

/**
 * Who asks for a route and for what: the order (id, stage, business type), the driver (id, ticket, phone), the ends
 * of the trip, the scene the request comes from (sourceType), and the last error the service gave.
 */
public class RequestListener2 {
    /** Where the request comes from: 0 sends nothing, 5-8 are the URL-parameter scenes, the rest order routes. */
    public int sourceType;
    public String orderId;
    public int orderStage;
    public int bizType;
    public String driverId;
    public String ticket;
    public String phone;
    public String didiVersion;
    public String traverId;
    public String psgTraceId;
    public String dispatchId;
    public String dispatchType;
    public boolean oidFlag;
    public boolean autoStartNavi;
    public String defaultNaviEngine;
    public Point startPoint;
    public Point endPoint;
    public String endName = "";
    public String endUid = "";
    public String endChooseFlag = "";
    public List<OdPoint> odPoints;
    public int errorCode;
    public String errorMsg;
    public String name;
    public String cityCode;
    public String address;
    public String id;
    public String version;
    public int vendorType;
    /** Where the trip's end point was chosen (the route service's point source). */
    public int endPointSource;
    /** The vehicle type and session the order's route is asked for. */
    public int vehicleType;
    public String sessionId;

    /** Valid when both ends are known. */
    public boolean isValid() {
        return startPoint != null && endPoint != null;
    }

    @Override
    public String toString() {
        return "RequestListener2{sourceType=" + sourceType + ", orderId=" + orderId + ", bizType=" + bizType
                + ", driverId=" + driverId + ", valid=" + isValid() + "}";
    }

    /** A trip end with the car's state there. */
    public static class Point {
        public double latitude;
        public double longitude;
        public float speed;
        public float direction;
        public float accuracy;

        public Point() {
        }

        public Point(double latitude, double longitude) {
            this.latitude = latitude;
            this.longitude = longitude;
        }
    }

    /** A pick-up or drop-off point of a (shared) order. */
    public static class OdPoint {
        public LatLng point;
        public String name = "";
        public String uid = "";
        public String chooseFlag = "";
        public long orderId = -1L;
        public int odType = -1;
        public int pointType = -1;
    }

    /** Builds the request of a route download (app.navi.driver.route). */
    public static class RouteDownloadRequestBuilder {
        private final RequestListener2 r = new RequestListener2();

        public RouteDownloadRequestBuilder setName(String v) {
            r.name = v;
            return this;
        }

        public RouteDownloadRequestBuilder setCityCode(String v) {
            r.cityCode = v;
            return this;
        }

        public RouteDownloadRequestBuilder setAddress(String v) {
            r.address = v;
            return this;
        }

        public RouteDownloadRequestBuilder setId(String v) {
            r.id = v;
            return this;
        }

        public RouteDownloadRequestBuilder setStart(GpsLocation start) {
            if (start != null) {
                r.startPoint = new Point(start.latitude, start.longitude);
                r.startPoint.speed = start.speed;
                r.startPoint.direction = start.bearing;
                r.startPoint.accuracy = start.accuracy;
            }
            return this;
        }

        public RouteDownloadRequestBuilder setStop(GpsLocation stop) {
            if (stop != null) {
                r.endPoint = new Point(stop.latitude, stop.longitude);
            }
            return this;
        }

        public RouteDownloadRequestBuilder setVersion(String v) {
            r.version = v;
            return this;
        }

        public RouteDownloadRequestBuilder setVendorType(int v) {
            r.vendorType = v;
            return this;
        }

        public RouteDownloadRequestBuilder setOrderStage(int v) {
            r.orderStage = v;
            return this;
        }

        public RouteDownloadRequestBuilder setOrderId(String v) {
            r.orderId = v;
            return this;
        }

        public RouteDownloadRequestBuilder setDriverPhone(String v) {
            r.phone = v;
            return this;
        }

        public RouteDownloadRequestBuilder setDriverId(String v) {
            r.driverId = v;
            return this;
        }

        public RouteDownloadRequestBuilder setBizType(String v) {
            r.bizType = v == null || v.isEmpty() ? 0 : Integer.parseInt(v);
            return this;
        }

        public RouteDownloadRequestBuilder setTraverId(String v) {
            r.traverId = v;
            return this;
        }

        public RouteDownloadRequestBuilder setRouteSourceReq(int v) {
            r.sourceType = v;
            return this;
        }

        public RouteDownloadRequestBuilder setVehicleType(int v) {
            r.vehicleType = v;
            return this;
        }

        public RouteDownloadRequestBuilder setSessionId(String v) {
            r.sessionId = v;
            return this;
        }

        public RouteDownloadRequestBuilder setTraceId(String v) {
            r.psgTraceId = v;
            return this;
        }

        /** A request naming no driver (the older adapters' requests name none) is the signed-in user's, as the glue's own. */
        public RequestListener2 build() {
            if (r.driverId == null || r.driverId.isEmpty()) {
                r.driverId = String.valueOf(app.login.store.LoginStore.getInstance().getUid());
            }
            return r;
        }
    }
}
