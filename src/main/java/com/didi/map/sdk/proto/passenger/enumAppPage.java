/*
 * Wire protobuf enum of app pages, with UnSet 0, LightNavi 1, FullNavi 2, and Others at 999.
 */
package com.didi.map.sdk.proto.passenger;

import com.squareup.wire.ProtoEnum;

public enum enumAppPage
        implements ProtoEnum {
    UnSet(0),
    LightNavi(1),
    FullNavi(2),
    Others(999);

    public final int value;

    enumAppPage(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return this.value;
    }
}
