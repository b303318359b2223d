package vendor.mobile.upgrade.model;

import android.text.TextUtils;

import upgrade.manager.PayCallbacks;

/** What the downloader fetches for an update: the patch when patching is on and the server offers one, else the full package. */
public class DownloadTask {

    public String url;
    public boolean isPatch;
    public String md5;
    public String versionName;

    public static DownloadTask from(UpgradeInfo info) {
        DownloadTask task = new DownloadTask();
        task.isPatch = PayCallbacks.patchEnabled && !TextUtils.isEmpty(info.patchUrl);
        task.url = task.isPatch ? info.patchUrl : info.downloadUrl;
        task.md5 = info.md5;
        task.versionName = info.versionName;
        return task;
    }
}
