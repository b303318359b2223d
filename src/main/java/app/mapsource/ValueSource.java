/*
 * Supplies a single string value on demand to MapSourceRegistry.
 */
package app.mapsource;

public interface ValueSource {

    String getValue();

}
