package app.hybrid.permission;

import androidx.annotation.NonNull;

/**
 * 权限结果监听
 */
public interface PermissionResultListener {

    /**
     * 处理请求码对应的返回结果
     */
    void onPermissionGranted(int permission);

    /**
     * 权限申请结果回调
     */
    void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults);

}
