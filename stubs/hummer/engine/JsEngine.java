package hummer.engine;

/**
 * Stand-in for the Hummer JS engine's script context (an engine, not in this app); no script runs in it.
 */
public interface JsEngine {
}
