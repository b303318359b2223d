package app.push.sdk.control.event;

import app.push.control.PushEvent;

/** The connection was started (code 0) or its start failed. */
public class PushStartEvent extends PushEvent {
}
