/*
 * Wire protobuf enum of interpretation codes with consecutive wire values, from Will_Normal at 0
 * up to Jam_Truth at 5.
 */
package com.didi.map.sdk.proto.passenger;

import com.squareup.wire.ProtoEnum;

public enum InterpretationCode
        implements ProtoEnum {
    Will_Normal(0),
    Will_Relief(1),
    Jam_Length(2),
    Bubble_Jam(3),
    Will_Jam(4),
    Jam_Truth(5);

    public final int value;

    InterpretationCode(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return this.value;
    }
}
