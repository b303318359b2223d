package upgrade.manager;

import java.io.File;

import vendor.mobile.upgrade.model.UpgradeInfo;

/** What an upgrade check and its download tell: the server's answer, the download's progress and its end. */
public interface UpgradeCallback {
    void onDownloadStart();

    void onProgress(int progress);

    void onRequestSuccess(boolean manual, UpgradeInfo info);

    void onRequestFailed(int errorCode);

    void onDownloadSuccess();

    void onDownloadFailed(int errorCode, String errorMsg);

    void onPatchStart();

    void onPatchSuccess(File file);

    void onPatchFailed(int errorCode);
}
