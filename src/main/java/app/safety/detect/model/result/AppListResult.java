package app.safety.detect.model.result;

import java.util.List;

import app.safety.detect.AppSignature;
import app.safety.detect.model.StatusCode;

/** The installed apps the service lists, each with its signature. */
public class AppListResult extends CallbackResult {
    public final List<AppSignature> apps;

    public AppListResult(List<AppSignature> apps, StatusCode status) {
        super(status);
        this.apps = apps;
    }
}
