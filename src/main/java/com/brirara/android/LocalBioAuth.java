package com.brirara.android;

/**
 * Local biometric authentication.
 */
public class LocalBioAuth {
    public String status;
    public String reason;

    /**
     * The public constructor.
     *
     * @param authResult the authentication result
     */
    public LocalBioAuth(Result authResult) {
        // Status is always one of three strings. Only failures set reason, to the Result name,
        // e.g. "LOCKED_OUT". A null result falls into the else branch and throws
        // NullPointerException on name().
        if (authResult == Result.SUCCEEDED) {
            status = "SUCCEEDED";
        } else if (authResult == Result.CANCELLED) {
            status = "CANCELLED";
        } else {
            status = "FAILED";
            reason = authResult.name();
        }
    }

    public String getReason() {
        return reason;
    }

    public String getStatus() {
        return status;
    }

    /**
     * Setters allow status and reason to hold values other than those the constructor produces.
     */
    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Represents the potential result of a local biometric authentication procedure.
     */
    public enum Result {
        /**
         * Succeeded.
         */
        SUCCEEDED,

        /**
         * Authentication failure.
         */
        AUTH_FAILED,

        /**
         * Locked out.
         */
        LOCKED_OUT,

        /**
         * Hardware not available.
         */
        HARDWARE_UNAVAILABLE,

        /**
         * No biometrics enrolled.
         */
        NO_BIOMETRICS_ENROLLED,

        /**
         * App misconfigured.
         */
        APP_MISCONFIGURED,

        /**
         * Unknown.
         */
        UNKNOWN,

        /**
         * Cancelled.
         */
        CANCELLED
    }
}
