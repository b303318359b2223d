// Stand-in for the 3-D Secure SDK's exception of a call before initialization (the SDK is outside code).
package org.garmeza.threeds.core.exceptions;

public class SDKNotInitializedException extends RuntimeException {
    public SDKNotInitializedException(String message, Throwable cause) {
        super(message, cause);
    }
}
