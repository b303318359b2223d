package basesdk.callback;

import com.didichuxing.dfbasesdk.data.NewBaseResult;

import org.foundation.kit.rpc.RpcService;

import java.io.IOException;

/**
 * An RPC callback for gateway answers: an answer with apiCode 200 and data code 100000 is a
 * success with its result; any other answer, or a transport failure (code -1), is a failure.
 */
public abstract class ResultCallback<T extends NewBaseResult<R>, R> implements RpcService.ResponseCallback<T> {

    @Override
    public void onSuccess(T result) {
        if (result == null || result.apiCode != 200 || result.data == null) {
            onFailure(result != null ? result.apiCode : -1, result != null ? result.apiMsg : "empty answer");
        } else if (result.data.code != 100000) {
            onFailure(result.data.code, result.data.message);
        } else {
            onSuccess(result.data.result, result.data.code, result.data.message);
        }
    }

    @Override
    public void onFailure(IOException e) {
        onFailure(-1, e.getMessage());
    }

    public abstract void onSuccess(R data, int code, String message);

    public abstract void onFailure(int code, String message);
}
