/*
 * Wire protobuf enum of toast kinds; UNKNOWN takes wire value 0, leaving 1 to 3 for the three
 * named kinds.
 */
package com.didi.map.sdk.proto.passenger;

import com.squareup.wire.ProtoEnum;

/**
 * Toast业务类型枚举： 1. 限行TOAST 2. 交通规则TOAST 3. 道路施工TOAST
 */
public enum ToastKind
        implements ProtoEnum {
    UNKNOWN(0),
    RESTRICT(1),
    TRAFFIC_RULES(2),
    CONSTRUCTION(3);

    public final int value;

    ToastKind(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return this.value;
    }
}
