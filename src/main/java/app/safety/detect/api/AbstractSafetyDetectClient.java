package app.safety.detect.api;

import app.safety.detect.client.MiSafetyDetectClient;

/** Base of the security centre's client implementations. */
public abstract class AbstractSafetyDetectClient implements MiSafetyDetectClient {
}
