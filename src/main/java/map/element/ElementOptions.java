/*
 * Options base whose public fields can be read directly or through getters. The priority,
 * visibility and clickability setters return this, so calls chain. setTiming records a timestamp
 * and level and turns timed on. Defaults are priority 0, visible, clickable and untimed.
 */
package map.element;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 定义一类地图元素的基本通用属性。
 */

public abstract class ElementOptions {

    public int priority = 0;

    public boolean visible = true;

    public boolean clickable = true;

    public long timestamp = 0;
    public int level = 0;
    public boolean timed = false;

    public static final int KIND_DEFAULT = 0;

    public static final int KIND_ALTERNATE = 1;

    public static final int KIND_EXTRA = 2;


    /**
     * Priority Level
     *
     */
    @Retention(RetentionPolicy.SOURCE)
    public static @interface PriorityLevel {
        public static final int PRIORITY_LOW = 0;
        public static final int PRIORITY_MEDIUM = 1;
        public static final int PRIORITY_HIGH = 2;
        public static final int PRIORITY_TOP = 3;
    }

    public ElementOptions setPriority(@PriorityLevel int priority) {
        this.priority = priority;
        return this;
    }

    public int getPriority() {
        return priority;
    }

    /**
     * 设置地图元素是否可见。
     * @param visible
     */
    public ElementOptions setVisible(boolean visible) {
        this.visible = visible;
        return this;
    }

    public boolean isVisible() {
        return visible;
    }

    public ElementOptions setClickable(boolean clickable) {
        this.clickable = clickable;
        return this;
    }

    public boolean isClickable() {
        return clickable;
    }

    /**
     * Returns void rather than this, so it ends a setter chain; it is the only method that sets
     * timed to true.
     */
    public void setTiming(long timestamp, int level) {
        this.timed = true;
        this.timestamp = timestamp;
        this.level = level;
    }

}
