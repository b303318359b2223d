/*
 * Wire ProtoEnum holding the push message type codes for the connection-server detect request and
 * response; getValue returns the code.
 */
package com.didi.one.prirerex;

import com.squareup.wire.ProtoEnum;

public enum MsgType implements ProtoEnum {
    kMsgTypeConnsvrDetectReq(529),
    kMsgTypeConnsvrDetectRsp(530);

    public final int value;

    MsgType(int v) {
        value = v;
    }

    @Override
    public int getValue() {
        return value;
    }
}
