/*
 * Holds a start and end index pair as public mutable fields.
 */
package app.sign.model;

public class PollingRange {
    public int startIndex;
    public int endIndex;
}
