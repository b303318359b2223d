package ext.lib.router.callback;

import android.content.Intent;

/** Stand-in for the maker's router's answer to a request: whether a page was found, and the intent it was opened with. */
public class RouterResult {

    public final String path;
    public final boolean found;
    public final Intent intent;

    public RouterResult(String path, boolean found, Intent intent) {
        this.path = path;
        this.found = found;
        this.intent = intent;
    }

    public boolean isActivityStarted() {
        return found;
    }
}
