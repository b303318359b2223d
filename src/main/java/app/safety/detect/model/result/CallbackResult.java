/*
 * Base class for results that carry the service's StatusCode; each subclass adds its own payload
 * and passes the status up.
 */
package app.safety.detect.model.result;

import app.safety.detect.model.DetectResult;
import app.safety.detect.model.StatusCode;

/** A result with the service's status. */
public abstract class CallbackResult implements DetectResult {
    public final StatusCode status;

    protected CallbackResult(StatusCode status) {
        this.status = status;
    }
}
