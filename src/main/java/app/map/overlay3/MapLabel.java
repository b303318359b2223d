/*
 * Mutable holder pairing a label string with a double scale.
 */
package app.map.overlay3;

public class MapLabel {
    public String label;
    public double scale;
}
