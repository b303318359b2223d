/*
 * Interface for checks on a payment app by package name (installed, version valid, version
 * supported), plus a setter for its enabled state.
 */
package app.pay.core.permission;

import android.content.Context;

/**
 * 支付相关应用检查接口。
 */
public interface PayAppChecker {
    boolean isAppInstalled(Context context, String packageName);

    boolean isVersionValid(Context context, String packageName);

    boolean isSupportedVersion(Context context, String packageName);

    void setEnabled(Context context, String packageName, boolean isAppInstalled);
}
