/*
 * Keeps one HTTP client for all bundle downloads. It is built on the first call from a q_2 created
 * with the context and asked for "https", then rebuilt with TIMEOUT_MS (30000 ms) passed to three
 * builder settings. The class lock ensures concurrent first calls build it only once.
 */
package app.bridge.hummer.bundle;

import android.content.Context;

import net.jalvovia.client.j_2;
import e.h.i.e.q_2;

public class NetworkClient {

    public static final int TIMEOUT_MS = 30 * 1000;

    public static j_2 httpClient;

    public static synchronized j_2 getHttpClient(Context context) {
        if (httpClient == null) {
            q_2 httpClientFactory = new q_2(context);
            httpClient = (j_2) httpClientFactory.b("https");
            httpClient = (j_2) httpClient.newBuilder()
                    .a(TIMEOUT_MS)
                    .f(TIMEOUT_MS)
                    .e(TIMEOUT_MS)
                    .build();
        }
        return httpClient;
    }
}
