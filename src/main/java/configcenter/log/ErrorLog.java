/*
 * Holds a tag and a message that are fixed at construction; LogListener.onError receives one for
 * each error.
 */
package configcenter.log;

/** One error of the config centre. */
public class ErrorLog {

    private final String tag;
    private final String message;

    public ErrorLog(String tag, String message) {
        this.tag = tag;
        this.message = message;
    }

    public String getTag() {
        return tag;
    }

    public String getMessage() {
        return message;
    }
}
