// Stand-in for a part of the 3-D Secure SDK's internals (the SDK is outside code, not served by a registry): makes the SDK's initializer.
package threeds.sdk.internal;

import android.content.Context;

import java.util.List;

public final class SdkInitializerFactory {
    private SdkInitializerFactory() {
    }

    public static SdkInitializer create(Context context, List<String> deviceInfoExcludeList) {
        return new SdkInitializer();
    }
}
