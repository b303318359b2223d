package com.didi.sdk.messagecenter.model;

import java.io.Serializable;

/**
 * Base of every message type that can be subscribed to through the message center (PushFacade / SubscribeCenter).
 * Subclasses say where they come from with PushTopicConfig.
 */
public class PushMessage implements Serializable {
}
