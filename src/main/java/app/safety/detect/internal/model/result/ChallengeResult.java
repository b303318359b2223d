package app.safety.detect.internal.model.result;

import app.safety.detect.model.BaseResult;
import app.safety.detect.model.result.ChallengeCallbackResult;

/** The answer to an attestation request. */
public class ChallengeResult extends BaseResult<ChallengeCallbackResult> {
}
