package app.push.sdk.control.event;

import app.push.control.PushEvent;

/** A route change of the connection. */
public class Route2 extends PushEvent {
}
