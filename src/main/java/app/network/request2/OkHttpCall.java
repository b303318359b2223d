/*
 * Wraps an OkHttp Call in BaseCall without adding behaviour.
 */
package app.network.request2;

import app.http.call.BaseCall;

import okhttp3.Call;

public class OkHttpCall extends BaseCall {
    public OkHttpCall(Call call) {
        super(call);
    }
}
