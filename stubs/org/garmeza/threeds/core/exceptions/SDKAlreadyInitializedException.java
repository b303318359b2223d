// Stand-in for the 3-D Secure SDK's exception of a second initialize call (the SDK is outside code).
package org.garmeza.threeds.core.exceptions;

public class SDKAlreadyInitializedException extends RuntimeException {
    public SDKAlreadyInitializedException(String message, Throwable cause) {
        super(message, cause);
    }
}
