package com.didi.safety.onesdk.biometric;

/** The outcome of one biometric authentication check: a BiometricConfig result (success, failed, cancelled). */
public class CheckBiometricAuthenticateResult {
    public int code;
    public String message;

    public CheckBiometricAuthenticateResult(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
