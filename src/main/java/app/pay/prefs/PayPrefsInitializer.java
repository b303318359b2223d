/*
 * Static init hook that takes a Context and has no effect.
 */
package app.pay.prefs;

import android.content.Context;

@Deprecated
public class PayPrefsInitializer {

    public static void init(Context context) {
        // Nothing to initialize.
    }

}
