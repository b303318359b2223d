package ext.lib.router.callback;

import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Stand-in for the maker's router's page callback that also hears a request that found no page: the page's result
 * comes to {@link Callback#onResult(int, Intent)}, a path with no page to {@link Callback#onError(RouteError)}.
 */
public final class GeoPoint2 {

    private GeoPoint2() {
    }

    public abstract static class Callback extends RouterCallback.ActivityCallback {

        public void onError(@NonNull RouteError errorInfo) {
        }

        public abstract void onResult(int resultCode, @Nullable Intent data);

        @Override
        public void onResult(@NonNull RouterResult result) {
            if (!result.found) {
                onError(new RouteError(result.path, "no page for " + result.path));
            }
        }

        @Override
        public final void onActivityResult(int resultCode, @Nullable Intent data) {
            onResult(resultCode, data);
        }
    }
}
