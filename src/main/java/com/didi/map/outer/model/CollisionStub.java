/*
 * A handle for one collision overlay in a collision group. It keeps the option it was created with
 * and the two ids that are needed to remove it through the group delegate.
 */
package com.didi.map.outer.model;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.didi.map.alpha.maps.internal.ICollisionGroupDelegate;

/**
 * 碰撞图层
 */
@Keep
public class CollisionStub {
    public ICollisionGroupDelegate control;
    public CollisionStubOption option;
    public String id;
    public String collisionGroupId;

    public CollisionStub(@NonNull CollisionStubOption option, @NonNull ICollisionGroupDelegate control,
                         @NonNull String id, @NonNull String collisionGroupId) {
        this.control = control;
        this.option = option;
        this.collisionGroupId = collisionGroupId;
        this.id = id;
    }

    /**
     * Asks the delegate to drop the overlay keyed by both the group id and this stub's id. The
     * stub's own fields stay unchanged.
     */
    public void remove() {
        control.removeCollisionOverlay(collisionGroupId, id);
    }
}
