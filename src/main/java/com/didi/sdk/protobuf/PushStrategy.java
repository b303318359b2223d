/*
 * Pairs each push strategy constant with an integer, 1 to 4, which getValue reports as its
 * protobuf wire value; no constant takes 0.
 */
package com.didi.sdk.protobuf;

import com.squareup.wire.ProtoEnum;

public enum PushStrategy implements ProtoEnum {
    kPushStrategyNoResponse(1),

    kPushStrategyStatResponse(2),

    kPushStrategyTryBest(3),

    kPushStrategyMobileMsg(4);

    public final int value;

    private PushStrategy(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return value;
    }
}
