package com.didi.oil.model;

/**
 * One resource of a resource position (a banner, a category entry, a popup, a badge): its id, the position it belongs
 * to, its kind (such as "alert", "coupon", "redPacket") and its material, whose shape depends on the kind.
 */
public class ResourceItemBean {
    public String id;
    public int resourcePositionId;
    public String type;
    public Object material;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getResourcePositionId() {
        return resourcePositionId;
    }

    public void setResourcePositionId(int resourcePositionId) {
        this.resourcePositionId = resourcePositionId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public Object getMaterial() {
        return material;
    }

    public void setMaterial(Object material) {
        this.material = material;
    }
}
