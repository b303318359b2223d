package app.safety.detect.internal.model.result;

import app.safety.detect.model.BaseResult;
import app.safety.detect.model.result.TimeCallbackResult;

/** The answer to an update interval request. */
public class TimeResult extends BaseResult<TimeCallbackResult> {
}
