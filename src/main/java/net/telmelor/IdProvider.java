/*
 * Supplies an int id; INVALID always returns -1 through DefaultIds.
 */
package net.telmelor;

public interface IdProvider {
    IdProvider INVALID = DefaultIds::getInvalidId;

    int getId();
}
