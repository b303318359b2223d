package com.didi.sdk.messagecenter.model;

import com.squareup.wire.Message;

import app.push.config.PushTopicConfig;
import app.sdk.base.push.proto.msggate.GateMessage;

public class MsgGateMessage<T extends Message> extends PushMessage {

    public long msgId;

    public int msgType;

    public int businessId;

    public String pullUrl;

    public byte[] content;

    public T msg;

    public int msgSt;

    /**
     * Subscribing to RAW delivers the undecoded GateMessage for topic 4610. RAW extends
     * BaseMessage, not this class.
     */
    @PushTopicConfig(topicInt = 4610)
    public static class RAW extends BaseMessage<GateMessage> {

    }

}
