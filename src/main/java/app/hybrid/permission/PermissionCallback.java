/*
 * Receives the outcomes PermissionRequester reports: granted or denied arrays, single-permission
 * notices and rationale notices. It also receives onOverlayPermissionDone, which request() calls
 * instead of asking on systems below Android M.
 */
package app.hybrid.permission;

import androidx.annotation.NonNull;

/**
 * @see PermissionRequester
 */
public interface PermissionCallback {

    /**
     * 权限被授予
     */
    void onPermissionsGranted(@NonNull String[] permissions);


    /**
     * 单个权限已被授予
     */
    void onPermissionDenied(@NonNull String permission);


    /**
     * 权限被拒绝
     */
    void onPermissionsDenied(@NonNull String[] permissions);

    void onPermissionNeverAskAgain(@NonNull String permission);

    /**
     * 权限被拒绝且不再显示申请理由
     */
    void onPermissionRationale(@NonNull String permission);

    /**
     * 系统版本低于 M，无需运行时申请
     */
    void onOverlayPermissionDone();
}
