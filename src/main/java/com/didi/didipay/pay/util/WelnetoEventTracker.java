package com.didi.didipay.pay.util;

import android.text.TextUtils;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

/**
 * 通用埋点
 */

public class WelnetoEventTracker {

    /**
     * Static and shared; while null, every track() call is dropped.
     */
    public static IEventTracker impl;

    /**
     * Set the tracker implementation
     *
     * @param tracker Tracker implementation
     */
    public static void setTracker(IEventTracker tracker) {
        impl = tracker;
    }

    /**
     * Write an error to record
     *
     * @param errorName Error name to uniquely identify error
     * @param errorCode Error type
     * @param errorMsg  Error message
     * @return Event object to fill in attributes
     */
    public static ErrorEvent trackError(String errorName, String errorCode, String errorMsg) {
        return new ErrorEvent(errorName, errorCode, errorMsg);
    }


    /**
     * Create a new event
     *
     * @param eventId The global unique event name
     * @return Event object to fill in attributes
     */
    public static Event createEvent(String eventId) {
        return new Event(eventId);
    }

    /**
     * 埋点事件数据通用打点
     */
    public static class Event {
        /**
         * The global unique event name
         */
        public String eventId;

        /**
         * Attributes of this event
         */
        public Map<String, Object> attrs = new HashMap<>();

        private Event(String eventId) {
            this.eventId = eventId;
        }

        /**
         * Kv extra data
         */
        public Event attr(String key, Object value) {
            // Null keys or values are dropped, and Booleans are stored as 1 or 0.
            if (key != null && value != null) {
                if (value instanceof Boolean) {
                    attrs.put(key, ((Boolean) value) ? 1 : 0);
                } else {
                    attrs.put(key, value);
                }
            }
            return this;
        }

        public void track() {
            // Events without an id are not sent.
            if (TextUtils.isEmpty(eventId)) {
                return;
            }

            if (impl != null) {
                impl.trackEvent(eventId, attrs);
            }
        }
    }

    /**
     * 错误事件数据通用打点
     */
    public static class ErrorEvent extends Event {
        public String errorName;
        public String errorType;
        public String errorMsg;

        private ErrorEvent(String errorName, String errorType, String errorMsg) {
            // No event id; track() below is gated on errorName instead.
            super(null);
            this.errorName = errorName;
            this.errorType = errorType;
            this.errorMsg = errorMsg;
        }

        /**
         * Use the exception stack trace as error message
         */
        public ErrorEvent exception(Exception e) {
            // Replaces any message given at creation.
            this.errorMsg = Log.getStackTraceString(e);
            return this;
        }

        @Override
        public void track() {
            if (TextUtils.isEmpty(errorName)) {
                return;
            }

            if (impl != null) {
                impl.trackError(errorName, errorType, errorMsg, attrs);
            }
        }
    }
}
