package lib.common.plugin.core;

/** The base of the router's plug-ins (each is registered for Route2 under its alias). */
public abstract class BasePlugin implements Route2 {
}
