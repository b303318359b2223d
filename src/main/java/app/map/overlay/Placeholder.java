/*
 * Empty final class with no members.
 */
package app.map.overlay;

public final class Placeholder {
}
