package app.network.request;

import app.http.call.CallHandle;

import okhttp3.Call;

/**
 * Thin wrapper that lets an OkHttp Call be handled as a CallHandle.
 */
public class CallRequest extends CallHandle
{
    public CallRequest(Call call)
    {
        super(call);
    }
}
