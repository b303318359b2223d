package com.didi.sdk.payment;

/**
 * A pay channel cannot run on this device (its app is missing or too old); the message says so to the payer.
 */
public class UnsupportException extends Exception {

    public UnsupportException(String message) {
        super(message);
    }
}
