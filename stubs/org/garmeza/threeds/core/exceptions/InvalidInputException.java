// Stand-in for the 3-D Secure SDK's exception of a bad argument (the SDK is outside code; unchecked, as its callers throw it undeclared).
package org.garmeza.threeds.core.exceptions;

public class InvalidInputException extends RuntimeException {
    public InvalidInputException(String message) {
        super(message);
    }

    public InvalidInputException(String message, Throwable cause) {
        super(message, cause);
    }
}
