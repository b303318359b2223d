/*
 * Requests the runtime permissions the login SDK needs and records refusals in LoginStore.
 * requestRequiredPermissions asks for each required permission that is not yet granted, unless an
 * earlier refusal has been stored. The activity's result is then passed to
 * onRequestPermissionsResult, which stores the refusal and tells the registered permission
 * listener which permissions were denied.
 */
package app.login.util;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import e.g.c1.listener.ListenerRegistry;
import app.login.store.LoginStore;

import java.util.ArrayList;
import java.util.List;

/**
 * 权限申请
 */

public class PermissionUtils {

    /**
     * Built once by getRequiredPermissions, and the same list instance is handed to every caller.
     */
    public static List<String> permissionCache;
    public static final int REQUEST_CODE = 1001;
    /**
     * 48 × 60 × 60 × 1000 = 172,800,000 ms, which is two days.
     */
    public static final long PERMISSION_CHECK_INTERVAL_MS = 48 * 60 * 60 * 1000L;//两天检查一次

    /**
     * 权限检查是否过期
     *
     * @return
     */
    public static boolean isPermissionCheckExpired() {
        long permissionCheckedTime = LoginStore.getInstance().getPermissionCheckTime();
        // A check time older than the interval counts as expired; for example, 172,800,001 ms ago
        // is expired, while exactly 172,800,000 ms ago is not.
        return System.currentTimeMillis() - permissionCheckedTime > PERMISSION_CHECK_INTERVAL_MS;
    }

    /**
     * 登录SDK所需要的必要权限
     *
     * @return 权限列表
     */
    public static List<String> getRequiredPermissions() {
        if (permissionCache == null) {
            permissionCache = new ArrayList<>();
            // Only API levels up to 28 add READ_PHONE_STATE. On newer levels the list stays empty,
            // so requestRequiredPermissions finds nothing to request.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {//9.0以上不处理
                permissionCache.add(Manifest.permission.READ_PHONE_STATE);
            }
        }
        return permissionCache;
    }

    public static void onRequestPermissionsResult(FragmentActivity activity, int requestCode,
                                                  String[] permissions,
                                                  int[] grantResults) {
        List<String> permissionList = new ArrayList<>();
        if (requestCode == REQUEST_CODE && permissions != null && grantResults != null && grantResults.length > 0) {
            for (int i = 0; i < grantResults.length; i++) {
                // The index check skips grant results that have no matching permission name. For
                // example, permissions [A, B] with results [granted, denied] collect only B.
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED && i < permissions.length) {
                    permissionList.add(permissions[i]);
                }
            }

            if (permissionList.size() > 0) {
                LoginStore.getInstance().setPermissionRefused(true);
            }

            if (ListenerRegistry.getPermissionListener() != null) {
                if (permissionList.size() > 0) {
                    ListenerRegistry.getPermissionListener().onPermissionDenied(activity, permissionList);
                }
            }
        }
    }

    public static void requestRequiredPermissions(FragmentActivity activity) {
        List<String> permissionList = new ArrayList<>();
        List<String> permissions = getRequiredPermissions();
        for (String permissionName : permissions) {
            int checkSelfPermission = ContextCompat.checkSelfPermission(activity, permissionName);
            if (checkSelfPermission != PackageManager.PERMISSION_GRANTED) {
                permissionList.add(permissionName);
            }
        }
        // Once any refusal is stored, later calls skip the system permission dialog entirely.
        if (permissionList.size() > 0 && !LoginStore.getInstance().isPermissionRefused()) {
            ActivityCompat.requestPermissions(activity,
                    permissionList.toArray(new String[permissionList.size()]), REQUEST_CODE);
            new TrackEvent("pas_login_authority_sw").send();
        }
    }
}
