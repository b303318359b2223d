/*
 * Hooks run just before and just after incubator setup when the Swarm framework starts.
 */
package app.delegate;

import android.content.Context;

public interface AppLifecycleListener {
    void onBeforeInit(Context context);
    void onAfterInit(Context context);
}
