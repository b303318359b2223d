// Stand-in for the 3-D Secure SDK's button kinds of the challenge screen (the SDK is outside code).
package org.garmeza.threeds.core.ui;

public enum ButtonType {
    SUBMIT, CONTINUE, NEXT, CANCEL, RESEND
}
