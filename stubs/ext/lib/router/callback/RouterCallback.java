package ext.lib.router.callback;

import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** Stand-in for the maker's router's callbacks: the request's answer, and for a page the result it sends back. */
public interface RouterCallback {

    void onResult(@NonNull RouterResult result);

    abstract class ActivityCallback implements RouterCallback {
        @Override
        public void onResult(@NonNull RouterResult result) {
        }

        public abstract void onActivityResult(int resultCode, @Nullable Intent data);
    }
}
