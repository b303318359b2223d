package app.security.ocr.doorgod.guide.callback;

import com.didichuxing.dfbasesdk.data.BaseInnerResult;
import com.didichuxing.security.ocr.doorgod.model.DoorGodResponse;

import org.foundation.kit.rpc.RpcService;

import java.io.IOException;

/**
 * An RPC callback for the risk gateway's door-god answers: a failed call or an answer without
 * apiCode 200 is a request error; a business code other than 100000 is a result error, with the
 * answer's result kept in innerResult; else the result.
 */
public abstract class ResultCallback<T extends DoorGodResponse<R>, R extends BaseInnerResult> implements RpcService.ResponseCallback<T> {

    public BaseInnerResult innerResult;

    @Override
    public void onSuccess(T response) {
        if (response == null || response.apiCode != 200 || response.data == null) {
            onRequestError(response != null ? response.apiCode : -1, response != null ? response.apiMsg : null);
            return;
        }
        innerResult = response.data.result;
        if (response.data.code != 100000) {
            onResultError(response.data.code, response.data.message);
        } else {
            onResult(response.data.result);
        }
    }

    @Override
    public void onFailure(IOException e) {
        onRequestError(-1, e != null ? e.getMessage() : null);
    }

    /** Without its own handling, a request error is handled as a result error. */
    public void onRequestError(int code, String message) {
        onResultError(code, message);
    }

    public abstract void onResultError(int code, String message);

    public abstract void onResult(R result);
}
