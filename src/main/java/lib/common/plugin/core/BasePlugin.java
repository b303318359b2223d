package lib.common.plugin.core;

/** The base of the plugins (Route2); each says what it does on create, resume and destroy. */
public abstract class BasePlugin implements Route2 {
}
