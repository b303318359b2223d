package app.safety.detect.model.result;

import app.safety.detect.model.StatusCode;

/** The device attestation the service signed for a challenge. */
public class ChallengeCallbackResult extends CallbackResult {
    public final String attestation;

    public ChallengeCallbackResult(String attestation, StatusCode status) {
        super(status);
        this.attestation = attestation;
    }
}
