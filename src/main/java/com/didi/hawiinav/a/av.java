package com.didi.hawiinav.a;

/**
 * Thrown when a route request's body cannot be built.
 */
public class av extends Exception {
    public av(String message) {
        super(message);
    }
}
