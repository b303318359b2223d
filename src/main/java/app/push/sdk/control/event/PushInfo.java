package app.push.sdk.control.event;

import app.push.control.PushEvent;

/** Connection information. */
public class PushInfo extends PushEvent {
}
