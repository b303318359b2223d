/*
 * Carries one map gesture: a type code from the constants below, an x/y pair, an optional data
 * object and an optional marker. The x/y pair is a screen point for some types and a pair of
 * deltas or velocities for others. Instances are reused through a static singly linked free list
 * of at most five entries, guarded by one lock. obtain pops the head or allocates a new event, and
 * recycle clears references and pushes the event back. An event must therefore not be touched
 * after recycle, since the next obtain may hand it to another caller.
 */
package app.map.render;

import android.graphics.PointF;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 手势事件类
 *
 * <p>通过obtain()从对象池获取，使用完毕后调用recycle()放回对象池</p>
 */
public final class GestureEvent {

    /**
     * 按下
     */
    public static final int EVENT_ACTION_DOWN = 0;

    /**
     * 释放
     */
    public static final int EVENT_ACTION_UP = 1;

    /**
     * 移动
     */
    public static final int EVENT_ACTION_MOVE = 2;

    /**
     * 取消
     */
    public static final int EVENT_ACTION_CANCEL = 3;

    /**
     * 多指按下
     */
    public static final int EVENT_POINTER_DOWN = 5;

    /**
     * 双指释放
     */
    public static final int EVENT_TWO_FINGER_UP = 6;

    /**
     * 拖动
     */
    public static final int EVENT_SCROLL = 8;

    /*------------type > 16的按照大种类划分-----------------*/
    /**
     * 单击
     */
    public static final int EVENT_SINGLE_TAP = 17;

    /**
     * 长按
     */
    public static final int EVENT_LONG_PRESS = 18;

    /**
     * 快速滑动
     */
    public static final int EVENT_FLING = 19;

    /**
     * 旋转
     */
    public static final int EVENT_ROTATE = 20;

    /**
     * 推动
     */
    public static final int EVENT_SHOVE = 21;
    /**
     * 双指缩放（以焦点为中心）
     */
    public static final int EVENT_ZOOM = 22;
    /**
     * 双击
     */
    public static final int EVENT_DOUBLE_TAP = 23;

    /**
     * 双击放大
     */
    public static final int EVENT_DOUBLE_TAP_ZOOM_IN = 32;
    /**
     * stop zoom
     */
    public static final int EVENT_ZOOM_END = 33;
    /**
     * zoom
     * */
    public static final int EVENT_ZOOM_STEP = 34;

    /**
     * zoom ratio
     * */
    public static final int EVENT_ZOOM_SCALE = 35;

    /**
     * 双指单击缩小
     */
    public static final int EVENT_TWO_FINGER_TAP_ZOOM_OUT = 36;

    private float x, y = 0;
    private int type;
    /**
     * Marks an event that is currently linked into the free list, so a second recycle of the same
     * object returns early instead of linking it in twice.
     */
    private boolean inPool = false;
    /**
     * Link to the next free event; only meaningful while inPool is true, and reset to null when
     * popped.
     */
    @Nullable
    private GestureEvent next = null;
    @Nullable
    private Object data = null;
    private PointF downPoint, upPoint = null;
    private double scaleX, scaleY = 0;

    private MapMarker marker;

    public GestureEvent(float x, float y, int type) {
        this.x = x;
        this.y = y;
        this.type = type;
        this.inPool = false;
    }

    public GestureEvent() {
    }

    /*************** 对象池相关 **********************/

    @Nullable
    private static GestureEvent sPool = null;
    @NonNull
    private static final Object sPoolLock = new Object();
    /**
     * Pool capacity: a recycle that finds five events already pooled leaves the event out of the
     * list.
     */
    private static final int COUNT_MAX_POOL = 5;

    private static int sPoolSize = 0;

    @NonNull
    public static GestureEvent obtain() {
        synchronized (sPoolLock) {
            // Empty pool: a fresh event is allocated and never counted until it is recycled.
            if (sPool == null) {
                return new GestureEvent();
            } else {
                // Pops the head. data, marker, points and scales were already cleared in recycle,
                // so only the position, type and link are reset here.
                GestureEvent ret = sPool;
                sPool = ret.next;
                sPoolSize--;
                ret.next = null;
                ret.inPool = false;
                ret.x = 0;
                ret.y = 0;
                ret.type = 0;
                return ret;
            }
        }
    }

    @NonNull
    public static GestureEvent obtain(float x, float y, int type, Object data) {
        // The plain obtain already cleared next and inPool; this overload then fills in the
        // caller's values, including data, which may be null.
        GestureEvent event = obtain();
        event.next = null;
        event.x = x;
        event.y = y;
        event.type = type;
        event.data = data;
        event.inPool = false;
        return event;
    }

    @NonNull
    public static GestureEvent obtain(int type, Object data) {
        // Used for events that carry no screen point, so x and y are both 0.
        return obtain(0, 0, type, data);
    }

    public MapMarker getMarker() {
        return marker;
    }

    @Nullable
    public Object getData() {
        return data;
    }

    public int getType() {
        return type;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public void recycle() {
        // Read before taking the lock; the flag only shortcuts a repeated recycle of an event that
        // is already pooled.
        if (inPool) {
            // 已在对象池中，忽略重复回收
            return;
        }
        synchronized (sPoolLock) {
            // When the pool is full nothing is cleared or linked, and inPool stays false, so the
            // event is simply left for the garbage collector.
            if (sPoolSize < COUNT_MAX_POOL) {
                sPoolSize++;
                this.next = sPool;

                // Dropping these references means a pooled event does not keep the last dispatched
                // data or marker reachable.
                this.data = null;
                this.downPoint = null;
                this.upPoint = null;
                this.scaleX = 0f;
                this.scaleY = 0f;
                marker = null;
                sPool = this;
                inPool = true;
            }
        }
    }

    public void setMarker(MapMarker marker) {
        this.marker = marker;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
