package torbetix.sdk.util;

/** Hears an error of the model engine. */
public interface ErrorListener {
    void onError(Throwable error);
}
