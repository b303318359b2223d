package app.push.sdk.control.event;

import app.push.control.PushEvent;

/** A request's answer came back (code, and the request's serial number as type). */
public class PushResultEvent extends PushEvent {
}
