package app.safety.detect.model;

/** The answer handed to a request's callback: the result of the request's type. */
public class BaseResult<TResult extends DetectResult> {
    private DetectResult result;

    public void setResult(DetectResult result) {
        this.result = result;
    }

    @SuppressWarnings("unchecked")
    public TResult getResult() {
        return (TResult) result;
    }
}
