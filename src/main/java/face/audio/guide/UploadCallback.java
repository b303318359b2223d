/*
 * Finishes an upload started by UploadRunnable. Success and network failure are handled the same
 * way: it dismisses the loading dialog if one exists and finishes the guide with the runnable's
 * result code, ignoring the response body.
 */
package face.audio.guide;

import org.foundation.kit.rpc.RpcService;
import java.io.IOException;

public class UploadCallback implements RpcService.ResponseCallback<String> {

    private final UploadRunnable runnable;

    public UploadCallback(UploadRunnable uploadRunnable) {

        runnable = uploadRunnable;
    }

    @Override
    public void onSuccess(String data) {
        if (null != runnable.loading) {
            runnable.loading.dismiss();
        }
        runnable.guide.finishWithResult(runnable.result, null);
    }

    @Override
    public void onFailure(IOException e) {
        if (null != runnable.loading) {
            runnable.loading.dismiss();
        }
        runnable.guide.finishWithResult(runnable.result, null);
    }
}
