/*
 * Pairs a position code with a key; note the constructor takes positionCode first and key second,
 * the reverse of field declaration order.
 */
package com.didi.oil.model;

public class PositionParamBean {
    public String key;
    public String positionCode;

    public PositionParamBean(String positionCode, String key) {
        this.positionCode = positionCode;
        this.key = key;
    }

    public String getKey() {
        return key;
    }

    public String getPositionCode() {
        return positionCode;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setPositionCode(String positionCode) {
        this.positionCode = positionCode;
    }
}
