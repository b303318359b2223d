package com.didichuxing.diface.core;

/** Stand-in for the face SDK's answer: the session, a result code (with its sub-code and message) and the face code. */
public class DiFaceResult {

    /** The face engine is not on this device: nothing was verified. */
    public static final int CODE_UNAVAILABLE = 3;

    public final ResultCode resultCode;
    private final String sessionId;
    private final int faceResultCode;

    public DiFaceResult(String sessionId, ResultCode resultCode, int faceResultCode) {
        this.sessionId = sessionId;
        this.resultCode = resultCode;
        this.faceResultCode = faceResultCode;
    }

    public String getSessionId() {
        return sessionId;
    }

    public int getFaceResultCode() {
        return faceResultCode;
    }

    public static final class ResultCode {
        private final int code;
        public final int subCode;
        private final String message;

        public ResultCode(int code, int subCode, String message) {
            this.code = code;
            this.subCode = subCode;
            this.message = message;
        }

        public int getCode() {
            return code;
        }

        public String getMessage() {
            return message;
        }
    }
}
