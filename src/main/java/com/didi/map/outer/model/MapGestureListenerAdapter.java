package com.didi.map.outer.model;

import androidx.annotation.Keep;

import app.map.model.SecondaryGestureListener;

/**
 * 用来监听在地图上的手势操作，如点击、滑动、缩放等。
 */
@Keep
public class MapGestureListenerAdapter implements SecondaryGestureListener {
    /**
     * @param x 触摸的横坐标
     * @param y 触摸的纵坐标
     */
    @Override
    public boolean onDown(float x, float y) {

        // Every handler here returns false and onMapStable does nothing, so a subclass only
        // overrides the events it needs.
        return false;
    }

    /**
     * @param x 触摸的横坐标
     * @param y 触摸的纵坐标
     */
    @Override
    public boolean onUp(float x, float y) {

        return false;
    }

    /**
     * @param x 触摸的横坐标
     * @param y 触摸的纵坐标
     */
    @Override
    public boolean onSingleTap(float x, float y) {

        return false;
    }

    /**
     * @param x 触摸的横坐标
     * @param y 触摸的纵坐标
     */
    @Override
    public boolean onDoubleTap(float x, float y) {

        return false;
    }

    /**
     * @param x 触摸的横坐标
     * @param y 触摸的纵坐标
     */
    @Override
    public boolean onScroll(float x, float y) {

        return false;
    }

    /**
     * @param x 触摸的横坐标
     * @param y 触摸的纵坐标
     */
    @Override
    public boolean onFling(float x, float y) {

        return false;
    }

    /**
     * @param x 触摸的横坐标
     * @param y 触摸的纵坐标
     */
    @Override
    public boolean onLongPress(float x, float y) {

        return false;
    }

    /**
     * Empty by default, so a subclass can override it if needed.
     */
    @Override
    public void onMapStable() {
    }
}
