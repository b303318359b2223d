/*
 * Wire protobuf enum of order types carried as integers on the wire, with NormalType as 0 and
 * Appointed as 1.
 */
package com.didi.map.sdk.proto.passenger;

import com.squareup.wire.ProtoEnum;

/**
 * OrderType : NormalType: 普通订单 Appointed: 预约单
 */
public enum EpfOrderType
        implements ProtoEnum {
    NormalType(0),
    Appointed(1);

    public final int value;

    EpfOrderType(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return this.value;
    }
}
