// Stand-in for the 3-D Secure SDK's authentication result callback (the SDK is outside code).
package org.garmeza.threeds.core;

public interface AuthCallback {
    /** The card holder was authenticated; transStatus is the 3-D Secure status of the transaction. */
    void success(String transactionId, String transStatus);

    void error(String transactionId, Exception e);
}
