package app.core.foundation.ui.route.bundle;

import app.core.foundation.event.LightEvent;

/** A LightEvent provider of the registry. */
public class RouteBundleUtils implements LightEvent {
}
