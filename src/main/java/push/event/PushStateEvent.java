package push.event;

/** A change of the push connection's state. Nothing in the tree reads a field of it. */
public class PushStateEvent {
}
