/*
 * Groups resource items under one position code; the item list may be null and is returned without
 * copying.
 */
package com.didi.oil.model;

import java.util.List;

public class ResourcePositionBean {
    public String positionCode;
    public List<ResourceItemBean> resources;

    public String getPositionCode() {
        return positionCode;
    }

    public List<ResourceItemBean> getResources() {
        return resources;
    }

    public void setPositionCode(String positionCode) {
        this.positionCode = positionCode;
    }

    public void setResources(List<ResourceItemBean> resources) {
        this.resources = resources;
    }
}
