/*
 * Supplies -1, the id that IdProvider.INVALID returns.
 */
package net.telmelor;

public final class DefaultIds {
    public static int getInvalidId() {
        return -1;
    }
}
