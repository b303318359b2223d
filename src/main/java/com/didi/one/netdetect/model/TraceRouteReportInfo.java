/*
 * Serializable holder for a list of TraceRouteItemResult entries; the list starts empty, and
 * setData replaces the reference with whatever it is given.
 */
package com.didi.one.netdetect.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TraceRouteReportInfo implements Serializable {
    public List<TraceRouteItemResult> data = new ArrayList<>();

    public List<TraceRouteItemResult> getData() {
        return data;
    }

    public void setData(List<TraceRouteItemResult> data) {
        this.data = data;
    }
}
