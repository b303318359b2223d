package com.didi.sdk.payment.entity;

import java.io.Serializable;

/**
 * The order on the payment page: its price in cents and the driver who served it.
 */
public class OrderInfo implements Serializable {
    public long price;
    public DriverInfo driverInfo;

    public DriverInfo getDriverInfo() {
        return driverInfo;
    }
}
