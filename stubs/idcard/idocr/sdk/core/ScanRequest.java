package idcard.idocr.sdk.core;

// Stand-in for the eID reader vendor's scan request.

/** What to read: the business session and the reading mode. */
public class ScanRequest {
    public String sessionId;
    public int mode;
}
