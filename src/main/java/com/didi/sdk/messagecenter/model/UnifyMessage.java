/*
 * Holds the decoded fields of a unified push message along with a typed msg payload. RAW
 * subscribes to topic 33 to receive the undecoded UnifyPayload instead.
 */
package com.didi.sdk.messagecenter.model;

import app.push.config.PushTopicConfig;
import app.push.proto.unify.UnifyPayload;

import java.io.Serializable;

public class UnifyMessage<T extends Serializable> extends PushMessage{

    public int id;

    public String msgId;

    public int businessId;

    public int expireTime;//有效时间

    public String msgType;

    public String media;

    public String body;

    public String level;

    public T msg;

    @PushTopicConfig(topicInt = 33)
    public static class RAW extends BaseMessage<UnifyPayload> {

    }

}
