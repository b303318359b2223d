/*
 * Holds a start and end int pair as public mutable fields.
 */
package app.sign.model;

public class SignRange {
    public int start;
    public int end;
}
