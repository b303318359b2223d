/*
 * Plain holder filled from the answer's JSON: data is a list of named groups, each holding its
 * cities. The getters and setters only read and write the fields, with no checks or conversion.
 */
package com.didi.oil.model;

import java.util.List;

/**
 * The city list answer: groups of cities, the hot cities first, then one group per initial letter. A city's tags
 * are its search words, comma-separated.
 */
public class CityListBean {
    public List<DataDTO> data;

    public List<DataDTO> getData() {
        return data;
    }

    /**
     * One group: its name and the cities listed under it, in the answer's order.
     */
    public static class DataDTO {
        public String name;
        public List<CitiesDTO> cities;

        public String getName() {
            return name;
        }

        public List<CitiesDTO> getCities() {
            return cities;
        }

        /**
         * One city of a group; tags has a getter but no setter, unlike the other fields.
         */
        public static class CitiesDTO {
            public String name;
            public String tags;
            public int cityid;
            /**
             * lat and lng are boxed, so a city sent without a position reads as null rather than
             * 0, and unboxing it then throws.
             */
            public Double lat;
            public Double lng;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getTags() {
                return tags;
            }

            public int getCityid() {
                return cityid;
            }

            public void setCityid(int cityid) {
                this.cityid = cityid;
            }

            public Double getLat() {
                return lat;
            }

            public void setLat(Double lat) {
                this.lat = lat;
            }

            public Double getLng() {
                return lng;
            }

            public void setLng(Double lng) {
                this.lng = lng;
            }
        }
    }
}
