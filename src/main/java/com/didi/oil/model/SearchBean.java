package com.didi.oil.model;

/**
 * A place chosen in the charging map's place search (the "poi-search" broadcast's data_detail): its name and position.
 */
public class SearchBean {
    public String name;
    public double lat;
    public double lng;

    public String getName() {
        return name;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }
}
