package app.push.sdk.control.event;

import app.push.control.PushEvent;

/** The connection's state changed (a StatusCodes code and its message). */
public class PushStateEvent extends PushEvent {
}
