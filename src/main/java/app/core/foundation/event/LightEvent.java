package app.core.foundation.event;

/** The service that the registry files RouteBundleUtils and MapView2 under; nothing in the tree calls a member of it. */
public interface LightEvent {
}
