// Stand-in for the 3-D Secure SDK's transaction (the SDK is outside code).
package org.garmeza.threeds.core;

public interface Transaction {
    AuthenticationRequestParameters getAuthenticationRequestParameters();

    void close();
}
