package app.http.response;

/** What the response parser and error handler report a request's answer to (the request's RequestCore). */
public interface ResponseBase<T> {

    void onRawResponse(String raw);

    void onSuccess(T data);

    void onError(int errorCode, String errorMsg);
}
