/*
 * Mutable record for one push entry: public fields with matching getters and setters, none of
 * which check their input. Items are ordered by priority alone through compareTo, so a sort puts
 * lower priority values first, and two items with equal priority compare as equal however their
 * other fields differ. LoadType turns its two integer codes back into constants and gives null for
 * any other code.
 */
package com.didi.sdk.push;

public class PushItem implements Comparable<PushItem> {

    public int offset;
    public String message;
    public int retryCount;
    public int duration;
    public String name;
    public LoadType loadType;
    public boolean loaded;
    public int type;
    public int priority;
    public RouteType routeType;
    public boolean enabled;
    public String address;
    public boolean visible;
    public long startTime;
    public long endTime;


    public int getOffset() {
        return offset;
    }

    public String getMessage() {
        return message;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public int getDuration() {
        return duration;
    }

    public String getName() {
        return name;
    }

    public LoadType getLoadType() {
        return loadType;
    }

    public int getType() {
        return type;
    }

    public int getPriority() {
        return priority;
    }

    public RouteType getRouteType() {
        return routeType;
    }

    public String getAddress() {
        return address;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public boolean isVisible() {
        return visible;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public void setLoaded(boolean loaded) {
        this.loaded = loaded;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setMessage(String message) {
        this.message = message;
    }


    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }


    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setLoadType(LoadType loadType) {
        this.loadType = loadType;
    }


    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setType(int type) {
        this.type = type;
    }


    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setRouteType(RouteType routeType) {
        this.routeType = routeType;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }


    /**
     * Explicit comparisons instead of subtraction keep the result right for any int priorities;
     * with this priority 2 and the other 5 it returns -1, and with both 5 it returns 0.
     */
    @Override
    public int compareTo(PushItem pushItem) {
        if (priority < pushItem.priority) {
            return -1;
        } else if (priority == pushItem.priority) {
            return 0;
        }
        return 1;
    }

    public enum LoadType {
        LOAD_FROM_NAME(0),//加载名字
        LOAD__FROM_ADDRESS(1);//加载地址
        /**
         * Fixed code for each constant; fromValue matches the literals 0 and 1 rather than this
         * field, so the two must be kept in step by hand when a constant is added.
         */
        public int value;

        LoadType(int value) {
            this.value = value;
        }

        /**
         * Reverse lookup from a stored code: 0 gives LOAD_FROM_NAME, 1 gives LOAD__FROM_ADDRESS,
         * and any other code, such as 2 or -1, gives null, which callers must handle.
         */
        public static LoadType fromValue(int value) {
            LoadType result;
            switch (value) {
                case 0:
                    result = LoadType.LOAD_FROM_NAME;
                    break;
                case 1:
                    result = LoadType.LOAD__FROM_ADDRESS;
                    break;
                default:
                    result = null;
                    break;
            }
            return result;
        }
    }

    /** How the entry's connection is routed; nothing in the tree names a kind, so it holds none. */
    public enum RouteType {
    }
}
