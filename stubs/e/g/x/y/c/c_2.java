package e.g.x.y.c;

import app.engine.core.BridgeContext;

/** Stand-in for the Hummer JS engine's page context under its shrunk name (an engine, not in this app). */
public class c_2 extends BridgeContext {
}
