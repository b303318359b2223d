/*
 * Serializable holder for a failed liveness report: session id, error code, error message and face
 * plan number, each with a getter.
 */
package com.didi.security.cysaro.fpp;

import java.io.Serializable;

public class ReportFailedParam implements Serializable {

    public String sessionId;

    public String aliveErrorCode;

    public String aliveErrorMsg;

    public int facePlan;

    public String getSessionId() {
        return sessionId;
    }

    public String getAliveErrorCode() {
        return aliveErrorCode;
    }

    public int getFacePlan() {
        return facePlan;
    }

    public String getAliveErrorMsg() {
        return aliveErrorMsg;
    }
}
