/*
 * A final class pairing an SDK transaction id with an ErrorMessage; the constructor stores both
 * unchecked and two getters return them.
 */
package org.garmeza.threeds.core;

/**
 * Data object representing the Protocol Error Event.
 */
public final class ProtocolErrorEvent {
    public String sdkTransactionID;
    public ErrorMessage errorMessage;

    public ProtocolErrorEvent(String sdkTransactionID, ErrorMessage errorMessage) {
        this.sdkTransactionID = sdkTransactionID;
        this.errorMessage = errorMessage;
    }
    public ErrorMessage getErrorMessage() { return errorMessage; }
    public String getSDKTransactionID() { return sdkTransactionID; }
}
