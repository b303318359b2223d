package app.core.foundation.net;

/** The service that the registry files HttpRpcClientFactory under; nothing in the tree calls a member of it. */
public interface DebugLogView {
}
