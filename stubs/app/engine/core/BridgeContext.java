package app.engine.core;

/** Stand-in for the Hummer JS engine's page context as its native modules see it (an engine, not in this app). */
public class BridgeContext {
}
