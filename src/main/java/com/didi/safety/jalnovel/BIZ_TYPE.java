package com.didi.safety.jalnovel;

/**
 * The kind of collection a caller asks for; pages send it as the number bizType. Nothing
 * names the numbers, so they follow the order below, starting at 1.
 */
public enum BIZ_TYPE {
    TYPE_FACE,
    TYPE_OCR,
    TYPE_MASK,
    TYPE_AUDIO,
    TYPE_CAR_FACE,
    TYPE_GLOBAL_FACE,
    TYPE_GLOBAL_OCR,
    TYPE_GLOBAL_BIOMETRIC;

    public int getCode() {
        return ordinal() + 1;
    }

    /** Null for a number no type has, which the flow's parameter check refuses. */
    public static BIZ_TYPE fromCode(int code) {
        for (BIZ_TYPE type : values()) {
            if (type.getCode() == code) {
                return type;
            }
        }
        return null;
    }
}
