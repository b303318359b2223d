/*
 * Outer reply object: a ResponseData payload with a message and code. PopListLoader accepts only
 * code 0, and JsonParser2 builds one with code 999 when parsing throws.
 */
package app.net.model;

public class BaseResponse2 {
    public ResponseData data;
    public String message;
    public int code;

    public ResponseData getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public int getCode() {
        return code;
    }

    public void setData(ResponseData data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setCode(int code) {
        this.code = code;
    }

}
