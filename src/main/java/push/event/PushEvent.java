package push.event;

/** An event of the push connection. Nothing in the tree reads a field of it. */
public class PushEvent {
}
