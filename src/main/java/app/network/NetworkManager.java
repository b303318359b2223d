/*
 * Stores the AccountProvider in a static field and configures HttpManager with this package's
 * parser, URL resolver, error handler and client policy; getProvider returns null until init has
 * run.
 */
package app.network;

import android.content.Context;

import app.http.HttpManager;
import app.http.NetworkConfig;

public class NetworkManager {

    public static AccountProvider userProvider;

    public static AccountProvider getProvider() {
        return userProvider;
    }

    public static void init(Context context, AccountProvider provider) {
        // A null provider is rejected before any state changes.
        if (provider == null) {
            throw new IllegalArgumentException("provider不能为空");
        }

        userProvider = provider;

        HttpManager.initWithConfig(context, NetworkConfig.builder()
                .setKeyGenerator(new ResponseParser())
                .setConverter(new HostResolver())
                .setStorage(new ErrorHandler())
                .setPolicy(new HttpClientConfig()));
    }
}
