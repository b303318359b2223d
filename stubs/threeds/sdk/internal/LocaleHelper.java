// Stand-in for a part of the 3-D Secure SDK's internals (the SDK is outside code, not served by a registry): the SDK's own locale set-up; the service applies the locale it is given itself, so this has nothing more to do.
package threeds.sdk.internal;

import android.content.Context;

public class LocaleHelper {
    public void apply(Context context, String locale) {
    }
}
