// Stand-in for a part of the 3-D Secure SDK's internals (the SDK is outside code, not served by a registry): a 3-D Secure transaction; the stand-in makes no device keys, so it gives no authentication request parameters.
package threeds.sdk.internal;

import com.brirara.android.UsdkThreeDS2ServiceImpl;

import org.garmeza.threeds.core.AuthenticationRequestParameters;
import org.garmeza.threeds.core.DirectoryServer;
import org.garmeza.threeds.core.Transaction;

public class TransactionImpl implements Transaction {
    public final DirectoryServer directoryServer;
    public final String messageVersion;

    public TransactionImpl(DirectoryServer directoryServer, UsdkThreeDS2ServiceImpl service, String messageVersion, boolean is3dsStatsInProgress) {
        this.directoryServer = directoryServer;
        this.messageVersion = messageVersion;
    }

    @Override
    public AuthenticationRequestParameters getAuthenticationRequestParameters() {
        return null;
    }

    @Override
    public void close() {
    }
}
