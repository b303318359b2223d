/*
 * Declares one yes-or-no check on an intent paired with an activity.
 */
package e.g.lanvalio.lifecycle;

import android.app.Activity;
import android.content.Intent;

public interface IntentInterceptor {
    boolean shouldIntercept(Intent intent, Activity activity);
}
