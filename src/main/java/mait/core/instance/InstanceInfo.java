/*
 * Read-only view of an app instance's ids, directories, configs, environment and flags;
 * AppInstance implements it and passes itself to its local and remote installers.
 */
package mait.core.instance;

import android.content.Context;

import com.didi.mait.sdk.Mait;
import com.didi.mait.sdk.bean.BundleConfig;

public interface InstanceInfo {

    String getAppId();

    String getAppVersion();

    String getInstallDir();

    BundleConfig getCurConfig();

    BundleConfig getLocalConfig();

    String getAssetsPath();

    @Mait.Env
    int getEnv();

    boolean isLastAppCrashed();

    boolean isAllowRemoteLoad();

    boolean isAllowLazyLoad();

    @Mait.HostType
    int getHostType();

    Context getContext();
}
