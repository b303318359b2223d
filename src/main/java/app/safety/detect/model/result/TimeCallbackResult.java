package app.safety.detect.model.result;

import app.safety.detect.model.StatusCode;

/** The service's answer to an update-interval request. */
public class TimeCallbackResult extends CallbackResult {
    public final String data;

    public TimeCallbackResult(String data, StatusCode status) {
        super(status);
        this.data = data;
    }
}
