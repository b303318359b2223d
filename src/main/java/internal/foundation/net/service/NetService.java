/*
 * A request's answer arrives as either a parsed value or an IOException.
 */
package internal.foundation.net.service;

import java.io.IOException;

/** The card-add requests' results. */
public interface NetService {

    interface Callback<T> {
        void onSuccess(T value);

        void onFailure(IOException e);
    }
}
