/*
 * Builder collects an event id and named fields into a LinkedHashMap, so the fields keep the order
 * their setters were called in, and build hands a copy of that map to a new bean. Each setter
 * stores one fixed key, while putCustomParam stores any key, so a custom key equal to a fixed one
 * replaces that value.
 */
package com.didi.safety.onesdk.report;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One event of the collect SDK's log: its id and its fields (the collection's ids and state,
 * then the event's own custom parameters), as BuryPoint builds it.
 */
public class JalnovelLogBean {
    public final String eventId;
    public final Map<String, Object> fields;

    /**
     * Package-private, so outside this package a bean is made only through Builder.build.
     */
    JalnovelLogBean(String eventId, Map<String, Object> fields) {
        this.eventId = eventId;
        this.fields = fields;
    }

    public static class Builder {
        private String eventId;
        /**
         * Insertion order is kept; setting a key twice keeps its first position but the latest
         * value, e.g. setToken(a), setBizCode(1), setToken(b) yields token=b listed before
         * bizCode.
         */
        private final Map<String, Object> fields = new LinkedHashMap<>();

        public Builder setEventId(String id) {
            this.eventId = id;
            return this;
        }

        /**
         * Values are stored as given, null included, since LinkedHashMap accepts null values.
         */
        public Builder setOneId(Object value) {
            fields.put("oneId", value);
            return this;
        }

        public Builder setToken(Object value) {
            fields.put("token", value);
            return this;
        }

        public Builder setBizCode(Object value) {
            fields.put("bizCode", value);
            return this;
        }

        public Builder setProduct(Object value) {
            fields.put("product", value);
            return this;
        }

        public Builder setCardArray(Object value) {
            fields.put("cardArray", value);
            return this;
        }

        public Builder setCollectCard(Object value) {
            fields.put("collectCard", value);
            return this;
        }

        public Builder setAlivePlan(Object value) {
            fields.put("alivePlan", value);
            return this;
        }

        public Builder setPageId(Object value) {
            fields.put("pageId", value);
            return this;
        }

        public Builder setUseCamera2(Object value) {
            fields.put("useCamera2", value);
            return this;
        }

        public Builder setCameraPermissionBackloaded(Object value) {
            fields.put("cameraPermissionBackloaded", value);
            return this;
        }

        public Builder setPreId(Object value) {
            fields.put("preId", value);
            return this;
        }

        public Builder setOneStopModel(Object value) {
            fields.put("oneStopModel", value);
            return this;
        }

        public Builder setFeatureNumbers(Object value) {
            fields.put("featureNumbers", value);
            return this;
        }

        public Builder setRealTimeUpload(Object value) {
            fields.put("realTimeUpload", value);
            return this;
        }

        public Builder setElementId(Object value) {
            fields.put("elementId", value);
            return this;
        }

        public Builder setEventType(Object value) {
            fields.put("eventType", value);
            return this;
        }

        public Builder putCustomParam(String key, Object value) {
            fields.put(key, value);
            return this;
        }

        /**
         * The map is copied, so later calls on the same builder do not change beans already built
         * and the builder can go on to build more; eventId is null if setEventId was never called.
         */
        public JalnovelLogBean build() {
            return new JalnovelLogBean(eventId, new LinkedHashMap<>(fields));
        }
    }
}
