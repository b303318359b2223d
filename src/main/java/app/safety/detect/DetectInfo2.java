/*
 * Plain mutable pair of a name string and a value string.
 */
package app.safety.detect;

public final class DetectInfo2 {
    public String name;
    public String value;
}
