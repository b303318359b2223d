package lib.core.security.device.net;

/** An HTTP answer of the device-print service: status code and body text. */
public class NetResponse {
    public int statusCode;
    public String body;

    public NetResponse(int statusCode, String body) {
        this.statusCode = statusCode;
        this.body = body;
    }
}
