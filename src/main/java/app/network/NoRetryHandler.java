/*
 * Request filter whose accept answers false for every request, whatever it contains.
 */
package app.network;

import androidx.annotation.NonNull;

import app.http.call.HttpRequest2;
import app.http.call.RequestFilter;

public class NoRetryHandler implements RequestFilter {


    @Override
    public boolean accept(@NonNull HttpRequest2 request) {
        return false;
    }
}
