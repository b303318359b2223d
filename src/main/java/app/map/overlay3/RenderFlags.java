/*
 * Mutable flags; booleans start false, maxSize starts at 10.
 */
package app.map.overlay3;

public class RenderFlags {
    public boolean visible;
    public boolean enabled;
    public int maxSize = 10;
}
