/*
 * Pairs an SDK transaction id with a transaction status string; the constructor stores both
 * unchecked and two getters read them back.
 */
package org.garmeza.threeds.core;

/**
 * Data object representing the Completion Event.
 */
public class CompletionEvent {
    public String sdkTransactionID;
    public String transactionStatus;

    public CompletionEvent(String sdkTransactionID, String transactionStatus) {
        this.sdkTransactionID = sdkTransactionID;
        this.transactionStatus = transactionStatus;
    }

    public String getSDKTransactionID() { return sdkTransactionID; }
    public String getTransactionStatus() { return transactionStatus; }
}
