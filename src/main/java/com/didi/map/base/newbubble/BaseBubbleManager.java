/*
 * Tracks one collision-marker bubble and the map collision group it is placed in. curMarker is
 * shared state: clearBubble removes it from the map and isBubbleExist reports whether it is set.
 * The group is created on the first getCollisionGroup call with the default collision engine and
 * then reused, unless setCollisionGroup replaces it.
 */
package com.didi.map.base.newbubble;

import android.content.Context;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.didi.map.outer.map.DidiMap;
import com.didi.map.outer.model.CollisionGroup;
import com.didi.map.outer.model.CollisionGroupOption;
import com.didi.map.outer.model.CollisionMarker;

/**
 * 用于Bubble构建时"同组避碰"功能管理
 */
@Keep
public abstract class BaseBubbleManager {

    @NonNull
    public final Context context;
    @NonNull
    public final DidiMap didiMap;
    @Nullable
    public CollisionMarker curMarker;
    @Nullable
    public CollisionGroup collisionGroup;

    public BaseBubbleManager(@NonNull Context context, @NonNull DidiMap didiMap) {
        this.context = context;
        this.didiMap = didiMap;
    }

    /**
     * 清除Bubble
     */
    public void clearBubble() {
        if (curMarker != null) {
            this.curMarker.remove();
            // Nulling after remove makes isBubbleExist return false and turns a second clearBubble
            // into a no-op.
            this.curMarker = null;
        }
    }

    /**
     * 获取Bubble管理的碰撞组，不存在时创建使用默认碰撞引擎的碰撞组
     *
     * @return 同组碰撞组对象
     */
    @NonNull
    public CollisionGroup getCollisionGroup() {
        // Creating only when null means repeated calls return the same group, so bubbles share one
        // group.
        if (this.collisionGroup == null) {
            CollisionGroupOption groupOption = new CollisionGroupOption();
            groupOption.setUseDefaultCollisionEngine(true);
            this.collisionGroup = didiMap.addCollisionGroup(groupOption);
        }
        return this.collisionGroup;
    }

    /**
     * Bubble 是否存在
     *
     * @return true 存在 false 不存在
     */
    public boolean isBubbleExist() {
        return curMarker != null;
    }

    /**
     * Passing null makes the next getCollisionGroup build a new default-engine group.
     */
    public void setCollisionGroup(@Nullable CollisionGroup group) {
        this.collisionGroup = group;
    }
}
