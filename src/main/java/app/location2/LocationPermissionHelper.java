/*
 * Checks, requests and reports Android location permissions for an activity, and guides the user
 * to the app's system settings page. requestLocationPermission asks for coarse and fine location
 * under REQUEST_CODE_LOCATION. The activity forwards the system result to
 * onRequestPermissionsResult, which calls the activity's PermissionCallback based on the current
 * coarse permission and records a refusal in OilSettings. showPermissionDialog either opens
 * settings through openAppSettings, whose return onActivityResult recognises by
 * REQUEST_CODE_SETTINGS, or reports a cancel. The class holds no state of its own; it reads the
 * system permission state and writes OilSettings.
 */
package app.location2;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.didi.energy.location.R;

/**
 * 定位权限辅助类
 * <p>
 * 用于统一处理定位精度权限判断、权限申请、权限设置引导及权限回调逻辑，
 * 供 {@link LocationPermissionRequester} 统一调用。
 * 该类为工具类，非单例实现，可直接调用静态方法。
 * <p>
 * 权限包含：
 * - ACCESS_COARSE_LOCATION：模糊定位权限
 * - ACCESS_FINE_LOCATION：精确定位权限
 */
public class LocationPermissionHelper {

    /**
     * 定位权限请求码
     */
    public static final int REQUEST_CODE_LOCATION = 1000;

    /**
     * 跳转系统设置页码
     */
    public static final int REQUEST_CODE_SETTINGS = 2000;

    /**
     * 定位权限类型
     */
    public static final String[] LOCATION_PERMISSIONS = new String[]{
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
    };

    /**
     * Implemented by the activity itself: the result handlers cast the activity to this type
     * instead of taking a callback argument.
     */
    public interface PermissionCallback {
        /**
         * 权限授权成功回调
         */
        void onPermissionGranted();

        /**
         * 权限被拒绝回调
         *
         * @param force 是否在提示弹窗中取消
         */
        void onPermissionDenied(boolean force);
    }

    /**
     * 批量申请权限（统一处理）
     *
     * @param activity    当前Activity
     * @param requestCode 请求码
     * @param permissions 需要申请的权限列表
     * @return true：已授权；false：未授权（已发起申请）
     */
    public static boolean requestPermissions(Activity activity, int requestCode, String... permissions) {
        // Stops at the first missing permission and then requests the whole array, so granted
        // entries are passed again together with the missing one. An empty array returns true
        // without any request.
        for (String permission : permissions) {
            if (!hasPermission(activity, permission)) {
                ActivityCompat.requestPermissions(activity, permissions, requestCode);
                return false;
            }
        }
        return true;
    }

    /**
     * 权限回调处理入口（需在Activity中调用）
     * <p>
     * 自动回调授权结果至Activity
     *
     * @param activity    当前Activity上下文（需处理接口回调）
     * @param requestCode 请求码
     * @param permissions 权限数组（Android自动传入）
     * @param results     授权结果数组（PERMISSION_GRANTED / PERMISSION_DENIED）
     */
    public static void onRequestPermissionsResult(FragmentActivity activity,
                                                  int requestCode,
                                                  String[] permissions,
                                                  int[] results) {
        switch (requestCode) {
            case REQUEST_CODE_LOCATION:
                // The cast is unchecked, so the activity must implement PermissionCallback or this
                // throws ClassCastException.
                PermissionCallback callback = (PermissionCallback) activity;
                // The results array is not read. The outcome comes from the coarse permission as
                // it stands now, so granting only coarse location counts as granted.
                if (hasCoarseLocation(activity)) {
                    callback.onPermissionGranted();
                } else {
                    callback.onPermissionDenied(false);
                }

                // 模糊定位未授权时记录拒绝状态
                if (!hasCoarseLocation(activity)) {
                    // This method only ever sets the flag to true; it never clears it.
                    OilSettings.getInstance().setPermissionRefused(true);
                }
                break;

            // Other request codes, including REQUEST_CODE_SETTINGS, are ignored here.
            default:
                break;
        }
    }

    /**
     * 处理权限设置页返回结果
     *
     * @param activity    当前Activity上下文
     * @param requestCode onActivityResult请求码
     */
    public static void onActivityResult(FragmentActivity activity, int requestCode) {
        switch (requestCode) {
            case REQUEST_CODE_SETTINGS:
                if (activity instanceof PermissionCallback) {
                    PermissionCallback callback = (PermissionCallback) activity;
                    // Every return from the settings page is reported as a non-forced denial,
                    // without re-checking the permission. An activity that is not a
                    // PermissionCallback receives nothing.
                    callback.onPermissionDenied(false);
                }
                break;

            default:
                break;
        }
    }

    /**
     * 检查模糊定位权限是否已授权
     */
    public static boolean hasCoarseLocation(@NonNull Context context) {
        return ContextCompat.checkSelfPermission(context,
                Manifest.permission.ACCESS_COARSE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * 检查指定权限是否已授权
     */
    public static boolean hasPermission(@NonNull Context context, @NonNull String permission) {
        return ContextCompat.checkSelfPermission(context, permission)
                == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * 申请定位权限（统一调用模糊定位+精确定位权限）
     *
     * @return 是否已授权
     */
    public static boolean requestLocationPermission(FragmentActivity activity) {
        // Both coarse and fine are passed, so a missing fine permission alone triggers a request
        // even when coarse is granted. Returns true only when both are held.
        return LocationPermissionHelper.requestPermissions(activity, REQUEST_CODE_LOCATION, LOCATION_PERMISSIONS);
    }

    /**
     * 显示权限设置提示弹窗
     * <p>
     * 引导用户前往系统设置手动开启定位权限
     */
    public static void showPermissionDialog(FragmentActivity activity) {
        // Not cancelable by back press or an outside touch, so the dialog ends only through one of
        // its two buttons.
        new AlertDialog.Builder(activity)
                .setMessage(R.string.permission_description_location)
                .setPositiveButton(R.string.permission_description_dialog_confirm, (dialog, which) -> {
                    // 跳转至应用权限设置页
                    openAppSettings(activity);
                    dialog.dismiss();
                })
                .setNegativeButton(R.string.permission_description_dialog_cancel, (dialog, which) -> {
                    dialog.dismiss();
                    // 用户取消，回调权限未授予
                    if (activity instanceof PermissionCallback) {
                        PermissionCallback callback = (PermissionCallback) activity;
                        // force=true marks this user cancel, unlike the non-forced denials sent by
                        // onRequestPermissionsResult and onActivityResult.
                        callback.onPermissionDenied(true);
                    }
                })
                .setCancelable(false)
                .create()
                .show();
    }

    /**
     * 跳转至应用权限设置页面
     */
    public static void openAppSettings(FragmentActivity activity) {
        // The "package:" URI names this app's own package, so settings opens on this app's detail
        // page.
        Intent intent = new Intent(
                Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.parse("package:" + activity.getPackageName())
        );
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        // Started for result with REQUEST_CODE_SETTINGS so onActivityResult, once the activity
        // forwards to it, can recognise the return.
        activity.startActivityForResult(intent, REQUEST_CODE_SETTINGS);
    }
}
