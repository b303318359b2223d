package push.event;

/** A command that the push connection received. Nothing in the tree reads a field of it. */
public class PushCommand {
}
