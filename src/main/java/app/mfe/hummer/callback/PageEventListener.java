package app.mfe.hummer.callback;

import net.jalvovia.client.j_2;

/**
 * Notify page event
 */
public interface PageEventListener {
  /**
   * Notify page event
   *
   * @param key hummer method name
   * @param data hummer method data
   */
  void notifyEvent(String key, j_2 data);

  /**
   * Notify page error event
   *
   * @param errorMsg error message
   */
  void notifyError(String errorMsg);
}
