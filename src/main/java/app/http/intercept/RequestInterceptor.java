package app.http.intercept;

/** A raw body that a request sends as it is, in place of its parameters. */
public class RequestInterceptor {

    private final String body;

    public RequestInterceptor(String body) {
        this.body = body;
    }

    public String getBody() {
        return body;
    }
}
