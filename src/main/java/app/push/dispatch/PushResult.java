/*
 * Plain holder of a message, a code and a subcode, handed to ReconnectListener.onReconnect; unset
 * ints read as 0 and the message as null.
 */
package app.push.dispatch;

public class PushResult {

    public String message;
    public int code;
    public int subCode;

    public String getMessage() {
        return message;
    }

    public int getCode() {
        return code;
    }

    public int getSubCode() {
        return subCode;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setSubCode(int subCode) {
        this.subCode = subCode;
    }
}
