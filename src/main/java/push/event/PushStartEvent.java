package push.event;

/** The push connection has started. Nothing in the tree reads a field of it. */
public class PushStartEvent {
}
