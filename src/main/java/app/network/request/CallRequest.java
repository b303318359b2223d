package app.network.request;

import app.http.call.HttpCall;

import okhttp3.Call;

/**
 * Thin wrapper that lets an OkHttp Call be handled as an HttpCall.
 */
public class CallRequest extends HttpCall
{
    public CallRequest(Call call)
    {
        super(call);
    }
}
