/*
 * Contract for objects that process an Intent with a given Context and report the outcome as a
 * boolean.
 */
package app.base.sdk.intent;

import android.content.Context;
import android.content.Intent;

public interface IntentHandler {
    boolean handleIntent(Intent intent,Context context);
}
