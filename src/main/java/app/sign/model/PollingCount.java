/*
 * Mutable holder for a single polling count value.
 */
package app.sign.model;

public class PollingCount {
    public int count;
}
