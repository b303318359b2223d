/*
 * Queues work that receives the map searcher and engine callback, either fire-and-forget through
 * offer or with a result through a Future.
 */
package app.map.render;

import androidx.annotation.NonNull;

import java.util.concurrent.Future;

public interface TaskRunner {
  boolean offer(@NonNull TaskCallback task);

  <T> Future<T> submit(@NonNull ResultTask<T> task);

  interface TaskCallback {
    void apply(MapSearcher searcher, MapEngineCallback callback);
  }

  interface ResultTask<V> {
    V compute(MapSearcher searcher, MapEngineCallback callback);
  }
}
