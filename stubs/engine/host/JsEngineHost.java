package engine.host;

/**
 * Stand-in for the Hummer JS engine's host (the engine is not rebuilt): app.storage3.Registry only keeps hosts by
 * namespace.
 */
public class JsEngineHost {
}
