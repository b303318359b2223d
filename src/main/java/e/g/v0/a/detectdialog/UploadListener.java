/*
 * Receives the prepared upload data for one step and sends it. On success it builds a
 * DetectService for the business's upload URL and hands the answer to an UploadResponseCallback.
 * On error it dismisses the loading dialog, if any, and ends the flow with the given code.
 */
package e.g.v0.a.detectdialog;

import com.didichuxing.dfbasesdk.utils.DiSafetyLoading;

import jalnovel.ResultCode;
import jalnovel.detectdialog.net.DetectService;
import org.foundation.kit.rpc.HttpClientFactory;
import jalnovel.core.JalnoVel;

import java.util.HashMap;
import java.util.Map;

//步骤1：业务上传请求
public class UploadListener implements UploadBusiness.UploadCallbacks {
    public final DiSafetyLoading dialog;
    public final int step;
    public final long start;
    public final UploadBusiness business;

    public UploadListener(UploadBusiness business, DiSafetyLoading dialog, int step, long start) {
        this.business = business;
        this.dialog = dialog;
        this.step = step;
        this.start = start;
    }

    @Override
    public void onUploadError(ResultCode code) {
        if (dialog != null) {
            dialog.dismiss();
        }
        business.dispatchResult(code, null);
    }

    @Override
    public void onUploadSuccess(Map<String, Object> data) {
        DetectService service = new HttpClientFactory(JalnoVel.getAppContext())
                .createService(DetectService.class, business.getUploadUrl());
        boolean isSync = business.useSyncUpload();
        final Map uploadMap = data;
        // sendTime marks the send itself and is separate from start, which marks the step's start
        // in startUpload.
        long sendTime = System.currentTimeMillis();
        // The extra request parameters are always a fresh empty map. The same data map is kept so
        // that retries can resend it.
        business.doUpload(service, data, new HashMap<String, Object>(), isSync,
                new UploadResponseCallback(this, sendTime, service, uploadMap, isSync));
    }
}
