package com.didi.sdk.messagecenter.model;

import com.squareup.wire.Message;

/**
 * A message of the app's own long-connection push: WireDeserializer decodes the payload into T, the type argument of
 * the subclass, and keeps the raw bytes.
 */
public class BaseMessage<T extends Message> extends PushMessage {
    public T msg;
    public byte[] raw;
}
