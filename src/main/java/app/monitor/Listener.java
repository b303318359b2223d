/*
 * Declares no members; an empty marker interface in this package.
 */
package app.monitor;

public interface Listener {
}
