/*
 * Plain mutable holder for one resolved location: city and county ids as strings, a city
 * description, and latitude and longitude. Fields are public and also reachable through getters
 * and setters. LocationManager fills it and the bridge reads lat, lng and cityId back out.
 */
package com.didi.energy.location;

public class CityBean {
    /**
     * Kept as a string; LocationManager.getCityId parses it to an int and yields -999 while it is
     * null.
     */
    public String cityId;

    public String cityDesc;

    public double lat;

    public double lng;

    public String countyId;

    public String getCityDesc() {
        return cityDesc;
    }

    public String getCityId() {
        return cityId;
    }

    public String getCountyId() {
        return countyId;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    public void setCityDesc(String cityDesc) {
        this.cityDesc = cityDesc;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public void setCountyId(String countyId) {
        this.countyId = countyId;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    @Override
    public String toString() {
        return "CityBean{" +
                "cityId='" + cityId + '\'' +
                ", cityDesc='" + cityDesc + '\'' +
                ", lat=" + lat +
                ", lng=" + lng +
                ", countyId='" + countyId + '\'' +
                '}';
    }
}
