package app.push.sdk.control.event;

import app.push.control.PushEvent;

/** The connection was stopped. */
public class PushStopEvent extends PushEvent {
}
