// Stand-in for a part of the 3-D Secure SDK's internals (the SDK is outside code, not served by a registry): loads the SDK's remote configuration; here there is none to fetch, so it reports loaded at once.
package threeds.sdk.internal;

import android.content.Context;

public class ConfigLoader {
    public interface LoadListener {
        void onLoaded();
    }

    public void load(Context context, String configUrl, String licenseKey, LoadListener listener) {
        listener.onLoaded();
    }
}
