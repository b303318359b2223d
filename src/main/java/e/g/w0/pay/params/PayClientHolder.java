/*
 * Keeps one process-wide HttpClientFactory, created lazily with double-checked locking.
 */
package e.g.w0.pay.params;

import android.content.Context;

import org.foundation.kit.rpc.HttpClientFactory;
@Deprecated
public class PayClientHolder {

    /**
     * Volatile so a thread that skips the lock sees a fully constructed holder.
     */
    public static volatile PayClientHolder instance;
    public HttpClientFactory client;

    public PayClientHolder(Context context) {
        client = new HttpClientFactory(context);
    }

    public static PayClientHolder getInstance(Context context) {
        // Only the first caller's context builds the client, and contexts passed later are
        // ignored.
        if (instance == null) {
            synchronized (PayClientHolder.class) {
                if (instance == null) {
                    instance = new PayClientHolder(context);
                }
            }
        }
        return instance;
    }

    public static HttpClientFactory getClient(Context context) {
        return getInstance(context).client;
    }
}
