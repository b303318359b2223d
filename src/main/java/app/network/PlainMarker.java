/*
 * Declares no methods, so it only adds a type that instances can be tested against.
 */
package app.network;

public interface PlainMarker {
}
