/*
 * Base for route-fetch scenes: it stores the scene callback, flagC and the message passed through
 * the view listener methods. The constructor sets enabled to true and timeoutMs to 60000.
 * routeService and planner are marked non-null but are not assigned here, so they must be set
 * before use.
 */
package navigation.view;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

public abstract class RouteFetchBase implements NaviViewListener {
    public boolean enabled;
    @NonNull
    public NaviRouteService routeService;
    @NonNull
    public NavigationHost.NavigationPlanner planner;

    public String message;
    public boolean flagC;
    public NaviSceneCallback callback;
    public final Handler mainHandler;
    public long timeoutMs;
    public RouteFetchBase() {
        // Bound to the main looper, so work posted here runs on the main thread whatever thread
        // constructed the object.
        this.mainHandler = new Handler(Looper.getMainLooper());
        this.timeoutMs = 60000L;
        this.enabled = true;
    }

    @Override
    public void setCallback(@NonNull NaviSceneCallback callback) {
        this.callback = callback;
    }
    @Override
    public void setFlagC(boolean flagC) {
        this.flagC = flagC;
    }

    @Override
    public void showMessage(String message) {
        this.message = message;
    }
}
