/*
 * Key-value storage for map settings, with asynchronous calls that report through a callback and
 * blocking calls that return a StoreResult.
 */
package app.map.render;

import java.io.IOException;

public interface MapSettings {
  void writeAsync(String key, byte[] data, StoreCallback callback);

  void readAsync(String key, StoreCallback callback);

  StoreResult read(String key) throws IOException;

  StoreResult write(String key, byte[] data) throws IOException;

  class StoreResult {
    public int code;
    public byte[] data;
  }

  /**
   * Gets the status code with the data on success, or with the exception on failure.
   */
  interface StoreCallback {
    void onLoaded(int code, byte[] data);
    void onFailed(int code, Exception e);
  }
}
