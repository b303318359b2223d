/*
 * Declares an empty interface, so implementing it adds a type and no behaviour.
 */
package app.push.control;

public interface PushMarker {
}
