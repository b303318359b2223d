package com.didi.safety.jalnovel;

/** What a collection is for. */
public enum BIZ_TYPE {
    TYPE_MASK
}
