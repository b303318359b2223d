/*
 * Finishes the failure-report upload. On success and on failure alike, it dismisses the task's
 * loading dialog if there is one and finishes the presenter with the result code the task carries,
 * so the report's outcome never changes that code.
 */
package face.guide;

import org.foundation.kit.rpc.RpcService;
import java.io.IOException;

public class ReportUploadCallback implements RpcService.ResponseCallback<String> {

    public final ReportUploadTask task;

    public ReportUploadCallback(ReportUploadTask task) {
        this.task = task;
    }

    @Override
    public void onSuccess(String result) {

        if (task.loading != null) {
            task.loading.dismiss();
        }

        task.presenter.finishWithResult(task.callback, null);
    }

    @Override
    public void onFailure(IOException exception) {

        if (task.loading != null) {
            task.loading.dismiss();
        }

        task.presenter.finishWithResult(task.callback, null);
    }
}
