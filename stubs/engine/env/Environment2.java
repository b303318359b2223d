package engine.env;

/**
 * Stand-in for the Hummer engine's environment (the engine is not rebuilt): app.config5.Options only carries it.
 */
public class Environment2 {
}
