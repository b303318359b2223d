// Stand-in for the 3-D Secure SDK's protocol error message (the SDK is outside code): the code and text of the error.
package org.garmeza.threeds.core;

public class ErrorMessage {
    public final String errorCode;
    public final String errorDescription;

    public ErrorMessage(String errorCode, String errorDescription) {
        this.errorCode = errorCode;
        this.errorDescription = errorDescription;
    }
}
