package lib.common.plugin.core;

import android.content.Context;
import android.os.Bundle;

/**
 * A plugin that a page starts by its alias (the service registry lists them): it is created with its parameters and
 * the listener that gets its result, then follows the page's resume and destroy.
 */
public interface Route2 {

    void onCreate(Context context, Bundle param, DebugLogView listener);

    void onResume();

    void onDestroy();
}
