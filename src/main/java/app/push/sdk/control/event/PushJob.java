package app.push.sdk.control.event;

import app.push.control.PushEvent;

/** A job run on the connection. */
public class PushJob extends PushEvent {
}
