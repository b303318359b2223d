/*
 * Mutable holder for one push event's code, type and message. The listeners here read only the
 * code, to choose between reconnect and first-connect handling.
 */
package app.push.control;

public class PushEvent {

    public int code;
    public int type;
    public String message;

    public String getMessage() {
        return message;
    }

    public int getCode() {
        return code;
    }

    public int getType() {
        return type;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setType(int type) {
        this.type = type;
    }
}
