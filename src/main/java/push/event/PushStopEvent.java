package push.event;

/** The push connection has stopped. Nothing in the tree reads a field of it. */
public class PushStopEvent {
}
