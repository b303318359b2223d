package com.didi.common.map.model.collision;

/**
 * Where the info window of a collision marker may stand relative to it.
 */
public class CollisionInfoWindowOptionDelegate {
    public int[] positions;
    public int padding;

    public CollisionInfoWindowOptionDelegate(int[] positions, int padding) {
        this.positions = positions;
        this.padding = padding;
    }
}
