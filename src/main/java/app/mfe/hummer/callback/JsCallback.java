package app.mfe.hummer.callback;

/**
 * Notify js callback
 */
public interface JsCallback {
  /**
   * Notify success result
   *
   * @param callbackId js callback id
   * @param result success result
   */
  void notifyResult(String callbackId, String result);

  /**
   * Notify failure result
   *
   * @param result failure result
   */
  void notifyFailure(String result);
}
