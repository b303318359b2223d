package lib.common.plugin.core;

import android.content.Context;
import android.os.Bundle;

/**
 * A plug-in page of the router, found by its alias: created with the page's parameters and the
 * listener its result goes to, then resumed and destroyed with the page that hosts it.
 */
public interface Route2 {
    void onCreate(Context context, Bundle param, DebugLogView listener);

    void onResume();

    void onDestroy();
}
