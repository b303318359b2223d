/*
 * Lifecycle events of one module install: start, progress, then success or failure code.
 */
package bundle.install;

import com.didi.mait.sdk.bean.ModuleInfo;

/**
 * 安装状态回调
 */
public interface InstallCallback {
    void onSuccess(ModuleInfo moduleInfo);
    void onFailed(@ModuleInstallTask.InstallError int errCode);
    void onProgress(float progress);
    void onStart();
}
