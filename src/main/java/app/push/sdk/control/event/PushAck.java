package app.push.sdk.control.event;

import app.push.control.PushEvent;

/** An acknowledgement from the push server. */
public class PushAck extends PushEvent {
}
