package app.hummer.runtime.callback.function;

/** Stand-in for the Hummer JS engine's native function type (an engine, not in this app): called with the script's arguments. */
public interface ItemFactory {
    Object call(Object... values);
}
