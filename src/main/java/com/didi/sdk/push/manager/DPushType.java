package com.didi.sdk.push.manager;

/**
 * The push channels a message can come through. Each type's name is the key that listeners, topic configs and the
 * dispatchers use; getName, getValue, getKey and getType all give it.
 */
public enum DPushType {
    TENCENT_PUSH("tencent"),
    XIAOMI_PUSH("xiaomi"),
    HUAWEI_PUSH("huawei"),
    OPPO_PUSH("oppo"),
    VIVO_PUSH("vivo"),
    GEITUI_PUSH("getui"),
    FCM_PUSH("fcm"),
    MSGGATE_PUSH("msggate"),
    EXTERNAL_PUSH("external");

    private final String name;

    DPushType(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return name;
    }

    public String getKey() {
        return name;
    }

    public String getType() {
        return name;
    }

    /** The type with this name, or null. */
    public static DPushType fromName(String name) {
        for (DPushType type : values()) {
            if (type.name.equals(name)) {
                return type;
            }
        }
        return null;
    }
}
