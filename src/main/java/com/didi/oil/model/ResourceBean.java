/*
 * Holds a list of resource positions, stored and returned by reference with no null or empty
 * check.
 */
package com.didi.oil.model;

import java.util.List;

public class ResourceBean {
    public List<ResourcePositionBean> resourcePositions;

    public List<ResourcePositionBean> getResourcePositions() {
        return resourcePositions;
    }

    public void setResourcePositions(List<ResourcePositionBean> resourcePositions) {
        this.resourcePositions = resourcePositions;
    }
}
