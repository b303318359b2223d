/*
 * Plain data holder for a city and county, each as an ID plus a description, together with a
 * latitude and longitude; toString prints all six values.
 */
package com.didi.oil.model;

/**
 * 城市
 */
public class CityBean {
    public String cityId; //城市ID
    public String cityDesc;
    public String countyId;
    public String countyDesc;
    /**
     * lat and lng have no getters or setters, so callers read and write these public fields
     * directly.
     */
    public double lat;
    public double lng;

    public String getCityDesc() {
        return cityDesc;
    }

    public String getCityId() {
        return cityId;
    }

    public String getCountyDesc() {
        return countyDesc;
    }

    public String getCountyId() {
        return countyId;
    }

    public void setCityDesc(String cityDesc) {
        this.cityDesc = cityDesc;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public void setCountyDesc(String countyDesc) {
        this.countyDesc = countyDesc;
    }

    public void setCountyId(String countyId) {
        this.countyId = countyId;
    }

    @Override
    public String toString() {
        return "CityBean{" +
                "cityId='" + cityId + '\'' +
                ", cityDesc='" + cityDesc + '\'' +
                ", countyId='" + countyId + '\'' +
                ", countyDesc='" + countyDesc + '\'' +
                ", lat=" + lat +
                ", lng=" + lng +
                '}';
    }
}
