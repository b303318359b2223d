package app.push.sdk.control.event;

import app.push.control.PushEvent;

/** A command from the push server. */
public class PushCommand extends PushEvent {
}
