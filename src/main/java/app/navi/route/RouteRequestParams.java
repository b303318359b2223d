/*
 * Holds one passenger-side route request, filled only through Builder and read through getters;
 * the outer class has no setters. Builder writes into a single instance that it creates up front
 * and returns from build, so a setter called after build still changes the object already handed
 * out, and each build call returns that same object. Point is fixed once constructed.
 */
package app.navi.route;

/**
 * A passenger-side route request: the two ends (with the names and ids the place search gave), the order and the
 * people it is for, the token it is sent with, whether traffic is wanted, and the route it should keep if it can.
 */
public class RouteRequestParams {

    /** One end of the request, in degrees. */
    public static class Point {
        /**
         * Degrees are kept as float, about seven significant digits: a longitude near 116 is held
         * in steps of 2^-17, about 7.6e-6 degrees, under a metre on the ground.
         */
        private final float lat;
        private final float lng;
        private final String name;
        private final String uid;
        private final String chooseFlag;

        /**
         * No argument is checked, so name, uid and chooseFlag may be null.
         */
        public Point(float lat, float lng, String name, String uid, String chooseFlag) {
            this.lat = lat;
            this.lng = lng;
            this.name = name;
            this.uid = uid;
            this.chooseFlag = chooseFlag;
        }

        public float getLat() {
            return lat;
        }

        public float getLng() {
            return lng;
        }

        public String getName() {
            return name;
        }

        public String getUid() {
            return uid;
        }

        public String getChooseFlag() {
            return chooseFlag;
        }
    }

    /**
     * Any field the builder leaves unset keeps the Java default: null for the points and strings,
     * 0 for the numbers, false for needTraffic.
     */
    private Point startPoint;
    private Point endPoint;
    private String token;
    private String orderId;
    private long driverId;
    private int bizType;
    private int orderStage;
    private String callerId;
    private long passengerId;
    private boolean needTraffic;
    /**
     * Starts empty rather than null, unlike the other strings, though setPassengerPhone(null)
     * still stores null.
     */
    private String passengerPhone = "";
    /**
     * Stays 0 when setExpectedRouteId is not called.
     */
    private long expectedRouteId;

    public Point getStartPoint() {
        return startPoint;
    }

    public Point getEndPoint() {
        return endPoint;
    }

    public String getToken() {
        return token;
    }

    public String getOrderId() {
        return orderId;
    }

    public long getDriverId() {
        return driverId;
    }

    public int getBizType() {
        return bizType;
    }

    public int getOrderStage() {
        return orderStage;
    }

    public String getCallerId() {
        return callerId;
    }

    public long getPassengerId() {
        return passengerId;
    }

    public boolean isNeedTraffic() {
        return needTraffic;
    }

    public String getPassengerPhone() {
        return passengerPhone;
    }

    public long getExpectedRouteId() {
        return expectedRouteId;
    }

    public static class Builder {
        /**
         * Created with the builder, not in build, so one Builder produces exactly one params
         * object.
         */
        private final RouteRequestParams p = new RouteRequestParams();

        public Builder setStartPoint(Point v) {
            p.startPoint = v;
            return this;
        }

        public Builder setEndPoint(Point v) {
            p.endPoint = v;
            return this;
        }

        public Builder setToken(String v) {
            p.token = v;
            return this;
        }

        public Builder setOrderId(String v) {
            p.orderId = v;
            return this;
        }

        public Builder setDriverId(long v) {
            p.driverId = v;
            return this;
        }

        public Builder setBizType(int v) {
            p.bizType = v;
            return this;
        }

        public Builder setOrderStage(int v) {
            p.orderStage = v;
            return this;
        }

        public Builder setCallerId(String v) {
            p.callerId = v;
            return this;
        }

        public Builder setPassengerId(long v) {
            p.passengerId = v;
            return this;
        }

        public Builder setNeedTraffic(boolean v) {
            p.needTraffic = v;
            return this;
        }

        public Builder setPassengerPhone(String v) {
            p.passengerPhone = v;
            return this;
        }

        public Builder setExpectedRouteId(long v) {
            p.expectedRouteId = v;
            return this;
        }

        /**
         * Adds no validation: missing ends or ids pass through as their defaults.
         */
        public RouteRequestParams build() {
            return p;
        }
    }
}
