/*
 * Wire enum whose constants each carry the number written on the wire for a packet type; getValue
 * returns it for encoding.
 */
package com.didi.sdk.protobuf;

import com.squareup.wire.ProtoEnum;

/** Packet types of the app's long-connection push protocol. */
public enum MsgType implements ProtoEnum {
    kMsgTypeConnsvrDetectReq(1),
    kMsgTypeTransRsp(2),
    kMsgTypeAppPushMessageReq(3),
    kMsgTypeCdntSvrDownReq(4);

    private final int value;

    MsgType(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return value;
    }
}
