/*
 * Check applied to a request; accept returns whether it passes.
 */
package app.http.call;

import androidx.annotation.NonNull;

public interface RequestFilter {
    
    boolean accept(@NonNull HttpRequest2 request);
}
