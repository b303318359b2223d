/*
 * Declares one handler taking a non-null context, an intent and a Uri.
 */
package e.g.lanvalio.lifecycle;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.annotation.NonNull;

public interface UriIntentHandler {
    void handleUri(@NonNull Context context, Intent intent, Uri uri);
}
