/*
 * Mutable event payload that pairs an int code with either a typed data object or a message string
 * and an extra int. Which fields are set depends on the constructor used; the others stay null or
 * 0 until a setter fills them.
 */
package app.statusbar;

public class EventMessage<T> {

    public int code;
    /**
     * 携带对象
     */
    public T data;
    /**
     * 标志
     */
    public String message;

    public int extra;

    public EventMessage(int code, T data) {
        this.code = code;
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public T getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public int getExtra() {
        return extra;
    }

    public EventMessage(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public EventMessage(int code, String message, int extra) {
        this.code = code;
        this.message = message;
        this.extra = extra;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(T data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setExtra(int extra) {
        this.extra = extra;
    }

    @Override
    public String toString() {
        // The text form leaves out extra and prints message under the label str.
        return "EventMessage{" +
                "code=" + code +
                ", data=" + data +
                ", str='" + message + '\'' +
                '}';
    }
}
