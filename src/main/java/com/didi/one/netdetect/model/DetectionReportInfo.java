/*
 * Serializable holder for a list of DetectionItemResult entries; the list starts empty, and
 * setData replaces the reference with whatever it is given.
 */
package com.didi.one.netdetect.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DetectionReportInfo implements Serializable{
    public List<DetectionItemResult> data = new ArrayList<>();

    public List<DetectionItemResult> getData() {
        return data;
    }

    public void setData(List<DetectionItemResult> data) {
        this.data = data;
    }
}
