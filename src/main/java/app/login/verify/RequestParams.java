/*
 * Carries a token, an integer code and a name, and is what ListenerRegistry.verify passes to the
 * verifier; setToken and setName return this for chaining, setCode does not.
 */
package app.login.verify;

public class RequestParams {
    public String token;
    public int code;
    public String name;

    public String getToken() {
        return token;
    }

    public int getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public RequestParams setToken(String token) {
        this.token = token;
        return this;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public RequestParams setName(String name) {
        this.name = name;
        return this;
    }
}
