/*
 * Wraps a station query result: two boolean flags, an int total, an optional summary and a list of
 * components. Each component groups StationDataBean entries under a componentId. The class has
 * plain field accessors only, and nothing ties total to the number of entries in components, so
 * each value is whatever was last set.
 */
package com.didi.oil.model;

import java.util.List;

public class StationResponseBean {


    public boolean oldUser;

    public boolean chargeGuide;

    /**
     * Kept apart from components; a bean with total 5 and an empty components list is not rejected
     * here.
     */
    public int total;

    public StationSummaryBean stationSummary;

    public StationSummaryBean getStationSummary() {
        return stationSummary;
    }

    public void setStationSummary(StationSummaryBean stationSummary) {
        this.stationSummary = stationSummary;
    }

    public List<ComponentsBean> components;

    public List<ComponentsBean> getComponents() {
        return components;
    }

    public boolean isChargeGuide() {
        return chargeGuide;
    }

    public boolean isOldUser() {
        return oldUser;
    }

    public int getTotal() {
        return total;
    }

    public void setChargeGuide(boolean chargeGuide) {
        this.chargeGuide = chargeGuide;
    }

    public void setComponents(List<ComponentsBean> components) {
        this.components = components;
    }

    public void setOldUser(boolean oldUser) {
        this.oldUser = oldUser;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * This is a static nested class, so it can be created without an enclosing response, unlike
     * the inner classes of StationDataBean.
     */
    public static class ComponentsBean {

        public String componentId;
        public List<StationDataBean> data;

        public String getComponentId() {
            return componentId;
        }

        public List<StationDataBean> getData() {
            return data;
        }

        public void setComponentId(String componentId) {
            this.componentId = componentId;
        }

        public void setData(List<StationDataBean> data) {
            this.data = data;
        }
    }

    public static class StationSummaryBean {
        public String summary;
        /**
         * Distance here is a String, unlike the double distance on StationDataBean, so this class
         * does no arithmetic or unit conversion on it.
         */
        public String distance;
        public int chargeIdle;

        public boolean isDisplay() {
            return display;
        }

        public void setDisplay(boolean display) {
            this.display = display;
        }

        /**
         * Declared below its accessors, which has no effect in Java; it defaults to false until
         * set.
         */
        public boolean display;



        public String getSummary() {
            return summary;
        }

        public void setSummary(String summary) {
            this.summary = summary;
        }

        public String getDistance() {
            return distance;
        }

        public void setDistance(String distance) {
            this.distance = distance;
        }

        public int getChargeIdle() {
            return chargeIdle;
        }

        public void setChargeIdle(int chargeIdle) {
            this.chargeIdle = chargeIdle;
        }
    }
}
