package app.safety.detect.model;

/**
 * The outcome of a security-centre request. 0 is success; 1000 (the call to the service failed), 1001 (the service
 * died) and 1004 (the client unbound) are the client's own codes; the two refusals before a request is sent have
 * numbers the tree does not show, so they follow those.
 */
public class StatusCode {
    public static final StatusCode SUCCESS = new StatusCode(0);
    public static final StatusCode CALLED_ON_MAIN_THREAD = new StatusCode(1002);
    public static final StatusCode REQUEST_PENDING = new StatusCode(1003);

    public final int code;

    public StatusCode(int code) {
        this.code = code;
    }

    public boolean isSuccess() {
        return code == 0;
    }
}
