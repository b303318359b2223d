package navi.model;

/** The order and driver a route request is made for (sent with each route search). */
public class ExtraStatisticalInfo {
    /** Where the request comes from (1, 2, 8, others). */
    public int sourceType;
    public String driverPhone;
    public String driverId;
    public String orderId;
    public String traverId;
    public String bizType;
    public int orderStage;
    public String sessionId;
    public String traceId;
    public int vehicleType;
}
