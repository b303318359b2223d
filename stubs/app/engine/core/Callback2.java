package app.engine.core;

/** Stand-in for the Hummer JS engine's handle on a script function (an engine, not in this app). */
public interface Callback2 {
    Object call(Object... args);
}
