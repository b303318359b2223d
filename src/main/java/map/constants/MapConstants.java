/*
 * Holds two int type codes as compile-time constants: primary is 1 and secondary is 2.
 */
package map.constants;

public class MapConstants {
    public static final int TYPE_PRIMARY = 1;
    public static final int TYPE_SECONDARY = 2;
}
