/*
 * Wire protobuf enum whose getValue returns each constant's stored integer, the number sent on the
 * wire for that status.
 */
package com.didi.map.sdk.proto.passenger;

import com.squareup.wire.ProtoEnum;

/**
 * 同步状态： 0：默认值 1：成功 2：失败 3：等待
 */
public enum SwitchStatus
        implements ProtoEnum {
    SwitchDefault(0),
    SwitchSuccess(1),
    SwitchFail(2),
    SwitchWait(3);

    public final int value;

    SwitchStatus(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return this.value;
    }
}
