package push.event;

/** The result of a push request. Nothing in the tree reads a field of it. */
public class PushResultEvent {
}
