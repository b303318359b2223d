/*
 * Delivers either a string result or the exception that prevented it.
 */
package veltefen.idocr.api.callback;

public interface StringCallback {
    void onResult(String result);

    void onError(java.lang.Exception e);
}
