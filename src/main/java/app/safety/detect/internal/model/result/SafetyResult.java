package app.safety.detect.internal.model.result;

import app.safety.detect.model.BaseResult;
import app.safety.detect.model.result.AppListResult;

/** The answer to the app list request. */
public class SafetyResult extends BaseResult<AppListResult> {
}
