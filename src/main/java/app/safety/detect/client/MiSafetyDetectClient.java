/*
 * Declares the client's asynchronous operations. None of them returns a value; each delivers a
 * typed result through its ResponseCallback. initClient takes the app's id and key.
 */
package app.safety.detect.client;

import app.safety.detect.ResponseCallback;
import app.safety.detect.internal.model.result.ChallengeResult;
import app.safety.detect.internal.model.result.SafetyResult;
import app.safety.detect.internal.model.result.TimeResult;

/** The security centre's detection client: attestation, the app list and the update interval. */
public interface MiSafetyDetectClient {
    void initClient(String appId, String appKey);

    /**
     * Both attestation calls take a challenge and both answer with a ChallengeResult.
     */
    void getAttestation(int dataType, String challenge, ResponseCallback<ChallengeResult> callback);

    void getAttestationStatus(String challenge, ResponseCallback<ChallengeResult> callback);

    void getAppList(ResponseCallback<SafetyResult> callback);

    void getUpdateInterval(long timeInterval, ResponseCallback<TimeResult> callback);
}
