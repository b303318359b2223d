package app.push.sdk.control.event;

import app.push.control.PushEvent;

/** Connection metadata. */
public class PushMeta extends PushEvent {
}
