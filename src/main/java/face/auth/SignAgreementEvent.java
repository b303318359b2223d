/*
 * Carries an agreement decision as one of three result codes plus a message, which the handler
 * uses as the document id when the result is agreed. The no-argument form is a cancellation, so
 * isAgreed and isDenied both return false for it.
 */
package face.auth;

//同意的一些状态
public class SignAgreementEvent {
    public static final int RESULT_AGREED = 1;
    public static final int RESULT_DENIED = 0;
    public static final int RESULT_CANCELLED = 2;

    public final int result;
    public final String message;

    public SignAgreementEvent() {
        this(RESULT_CANCELLED,"");
    }

    public SignAgreementEvent(int result, String message) {
        this.result = result;
        this.message = message;
    }

    public boolean isAgreed() {
        return result == RESULT_AGREED;
    }

    public boolean isDenied() {
        return result == RESULT_DENIED;
    }
}
