/*
 * Abstract base that gives every subclass one public, writable long field, lastUpdated.
 */
package map.base;

public abstract class MapElementBase {

    public long lastUpdated;

}
