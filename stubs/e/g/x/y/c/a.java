package e.g.x.y.c;

import app.engine.core.Callback2;

/**
 * Stand-in for the Hummer JS engine's script callback under its shrunk name (an engine, not in this app): the same
 * handle on a script function as {@link Callback2}.
 */
public interface a extends Callback2 {
}
