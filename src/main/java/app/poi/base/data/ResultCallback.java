/*
 * Generic callback that hands back either a T result or an IOException.
 */
package app.poi.base.data;

import java.io.IOException;

public interface ResultCallback<T> {

    void onSuccess(T t);

    void onFail(IOException e);
}
