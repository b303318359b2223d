/*
 * Wraps runtime-permission and overlay-permission requests for one Activity and sends every
 * outcome to a PermissionCallback. request() chooses the single- or multi-permission path.
 * Permissions the manifest does not declare are reported as denied without asking.
 * SYSTEM_ALERT_WINDOW goes to the system overlay settings screen instead of the runtime dialog.
 * Results come back through the PermissionResultListener methods: onRequestPermissionsResult for
 * REQUEST_PERMISSION, and onPermissionGranted with REQUEST_OVERLAY once the settings screen
 * returns. Static helpers repeat the instance checks for any Context.
 */
package app.hybrid.permission;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * 运行时权限申请
 */
public class PermissionRequester implements PermissionResultListener {

    /**
     * 权限申请
     */
    public static final int REQUEST_PERMISSION = 1;

    /**
     * 权限窗口申请
     */
    public static final int REQUEST_OVERLAY = 2;


    /**
     * Used for every permission check, request dialog and settings launch; with the one-argument
     * constructor it is also the callback.
     */
    @NonNull
    public final Activity activity;


    /**
     * Receives every result; with the one-argument constructor this is the activity itself, cast
     * to PermissionCallback.
     */
    @NonNull
    public final PermissionCallback callback;

    /**
     * 权限被拒绝（未勾选不再询问）时是否再次请求
     */
    public boolean alwaysAskAgain;

    /**
     * Throws IllegalArgumentException when the activity does not implement PermissionCallback,
     * because it uses the one-argument constructor.
     */
    @NonNull
    public static PermissionRequester with(@NonNull Activity activity) {
        return new PermissionRequester(activity);
    }


    @NonNull
    public static PermissionRequester with(@NonNull Activity activity, @NonNull PermissionCallback callback) {
        return new PermissionRequester(activity, callback);
    }

    public PermissionRequester(@NonNull Activity activity) {
        this.activity = activity;
        // The type check runs after activity is assigned but before callback is set, so a failing
        // activity never produces a usable instance.
        if (!(activity instanceof PermissionCallback)) {
            throw new IllegalArgumentException("Activity must implement (OnPermissionCallback)");
        }
        this.callback = (PermissionCallback) activity;
    }

    /**
     * No type check here: the activity and the callback are independent objects.
     */
    public PermissionRequester(@NonNull Activity activity, @NonNull PermissionCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    /**
     * 申请多权限检查
     *
     * @param grantResults 权限的授予结果
     * @return true：通过，false：不通过
     */
    private boolean allGranted(@NonNull int[] grantResults) {

        // An empty results array, which an interrupted request can deliver, counts as not granted
        // so the caller takes the denial branch.
        if (grantResults.length < 1) {
            return false;
        }

        for (int result : grantResults) {

            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }

        return true;
    }


    /**
     * 查找并返回第一个不被授予的权限名称
     *
     * @param permissions 权限集合
     * @return 返回第一个匹配权限，如果非拒绝权限返回null
     */
    @Nullable
    public static String findFirstDenied(@NonNull Context context, @NonNull String[] permissions) {
        // Array order decides the answer: with {CAMERA, LOCATION} and only CAMERA granted, the
        // result is LOCATION. It is null when all are granted or the array is empty.
        for (String permission : permissions) {
            if (isDenied(context, permission)) {
                return permission;
            }
        }
        return null;
    }


    /**
     * Keeps only permissions that are both not granted and declared in the manifest, in input
     * order, since undeclared ones cannot be requested.
     */
    public static String[] filterDeniedDeclared(@NonNull Context context, @NonNull String[] permissions) {

        List<String> list = new ArrayList<>();

        for (String permission : permissions) {
            if (isDenied(context, permission) && isDeclared(context, permission)) {
                list.add(permission);
            }
        }

        return list.toArray(new String[list.size()]);
    }


    /**
     * Same rule as filterDeniedDeclared, but returns a mutable list so requestAll can remove the
     * overlay entry from it.
     */
    public static List<String> filterDeniedDeclaredList(@NonNull Context context, @NonNull String[] permissions) {

        List<String> list = new ArrayList<>();

        for (String permission : permissions) {
            if (isDenied(context, permission) && isDeclared(context, permission)) {
                list.add(permission);
            }
        }

        return list;
    }

    @NonNull
    public PermissionRequester request(@NonNull Object permissions) {
        // Below M, runtime permissions are granted at install, so nothing is requested and
        // onOverlayPermissionDone is the only callback.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (permissions instanceof String) {
                requestOne((String) permissions);
            } else if (permissions instanceof String[]) {
                requestAll((String[]) permissions);
            } else {
                // Any other argument type, a List included, is rejected with
                // IllegalArgumentException.
                throw new IllegalArgumentException("Permissions can only be one of these types (String) or (String[]). given type is " + permissions.getClass().getSimpleName());
            }
        } else {
            callback.onOverlayPermissionDone();
        }
        return this;
    }

    @NonNull
    public PermissionRequester setAlwaysAskAgain(boolean alwaysAskAgain) {
        this.alwaysAskAgain = alwaysAskAgain;
        return this;
    }


    private void requestOne(@NonNull String permission) {
        // An undeclared permission cannot be requested, so it is reported at once as a one-element
        // denied array.
        if (isDeclared(permission)) {
            if (!permission.equalsIgnoreCase(Manifest.permission.SYSTEM_ALERT_WINDOW)) {
                // Only a permission that is still not granted opens the system dialog. One that is
                // already granted gets the onPermissionDenied notice, and no dialog opens.
                if (isDenied(permission)) {
                    ActivityCompat.requestPermissions(activity, new String[]{permission}, REQUEST_PERMISSION);
                } else {
                    callback.onPermissionDenied(permission);
                }
            } else {
                requestOverlayPermission();
            }
        } else {
            callback.onPermissionsDenied(new String[]{permission});
        }
    }

    @Override
    public void onPermissionGranted(int requestCode) {
        // Only REQUEST_OVERLAY is handled and other codes are ignored. The settings screen returns
        // no grant result, so the overlay state is read again with canDrawOverlays.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            switch (requestCode) {
                case REQUEST_OVERLAY:
                    if (canDrawOverlays()) {
                        // A granted overlay is reported with an empty array, not with the
                        // permission name.
                        callback.onPermissionsGranted(new String[]{});
                    } else {
                        callback.onPermissionsDenied(new String[]{Manifest.permission.SYSTEM_ALERT_WINDOW});
                    }
                    break;
            }
        } else {
            callback.onPermissionDenied(Manifest.permission.SYSTEM_ALERT_WINDOW);
        }
    }

    private void requestAll(@NonNull String[] permissions) {
        // Example: {CAMERA not granted and declared, LOCATION granted} gives requestList [CAMERA],
        // so the dialog asks for CAMERA alone.
        List<String> requestList = filterDeniedDeclaredList(activity, permissions);

        // An empty list means every entry is already granted or undeclared. Any entry still not
        // granted here is therefore undeclared: {CAMERA granted, X undeclared} reports
        // onPermissionsDenied({X}).
        if (requestList.isEmpty()) {
            // 未声明的权限无法申请，仍未授予的按拒绝回调
            List<String> denied = new ArrayList<>();
            for (String permission : permissions) {
                if (isDenied(permission)) {
                    denied.add(permission);
                }
            }
            if (denied.isEmpty()) {
                callback.onPermissionsGranted(permissions);
            } else {
                callback.onPermissionsDenied(denied.toArray(new String[denied.size()]));
            }
        } else {
            // 移除权限窗口申请
            if (requestList.contains(Manifest.permission.SYSTEM_ALERT_WINDOW)) {
                requestList.remove(requestList.indexOf(Manifest.permission.SYSTEM_ALERT_WINDOW));
                if (requestList.isEmpty()) {
                    requestOverlayPermission();
                    return;
                }
            }
            ActivityCompat.requestPermissions(activity, requestList.toArray(new String[requestList.size()]), REQUEST_PERMISSION);
        }
    }


    /**
     * Opens the overlay settings page for this package with REQUEST_OVERLAY. The host must pass
     * that result on to onPermissionGranted.
     */
    public void requestOverlayPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                if (!canDrawOverlays()) {
                    Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + activity.getPackageName()));
                    activity.startActivityForResult(intent, REQUEST_OVERLAY);
                } else {
                    // An overlay that is already allowed gets the same onPermissionDenied notice
                    // used for already-granted single permissions.
                    callback.onPermissionDenied(Manifest.permission.SYSTEM_ALERT_WINDOW);
                }
            } catch (Exception e) {

            }
        } else {
            callback.onPermissionDenied(Manifest.permission.SYSTEM_ALERT_WINDOW);
        }

    }

    /**
     * 检查是否需要提供申请理由
     *
     * @param permission {@link Manifest#permission} ...
     * @return true：需要，false：不需要
     */
    public static boolean shouldShowRationale(@NonNull Activity activity, @NonNull String permission) {
        // True when the user has denied the permission before without choosing "don't ask again".
        return ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
    }

    /**
     * 检查权限是否被拒绝
     *
     * @param permission {@link Manifest#permission} ...
     * @return true：拒绝，false：授予
     */
    public static boolean isDenied(@NonNull Context context, @NonNull String permission) {
        return ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED;
    }

    /**
     * 检查权限是否被授予
     *
     * @param permission {@link Manifest#permission} ...
     * @return true 权限被授予，false 权限被拒绝
     */
    public static boolean isGranted(@NonNull Context context, @NonNull String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * 检查权限时候永久拒绝，（ 不再询问永久拒绝 ）需要手动跳转设置
     *
     * @param permission 权限
     */
    public static boolean isPermanentlyDenied(@NonNull Activity activity, @NonNull String permission) {
        // Also true before the first request ever, because the rationale flag is false at that
        // point too.
        return isDenied(activity, permission) && !shouldShowRationale(activity, permission);
    }


    /**
     * 处理权限申请结果
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

        // Other request codes are ignored, so the host can forward every permission result here.
        if (requestCode == REQUEST_PERMISSION) {

            if (allGranted(grantResults)) {
                callback.onPermissionsGranted(permissions);
            } else {

                // The denied set is read again from the live permission state instead of from
                // grantResults, and only declared permissions are kept.
                String[] denied = filterDeniedDeclared(activity, permissions);

                List<Boolean> shouldShowRationale = new ArrayList<>();

                // Each denied permission that needs no rationale gets onPermissionRationale. The
                // list exists only to count those calls.
                for (String permission : denied) {
                    if (permission != null && !shouldShowRationale(permission)) {
                        callback.onPermissionRationale(permission);
                        shouldShowRationale.add(false);
                    }
                }

                // The denied batch is reported or asked again only when every denied permission
                // still allows a rationale. Example: CAMERA allows a rationale and LOCATION does
                // not, so only onPermissionRationale(LOCATION) fires.
                if (shouldShowRationale.size() == 0) {

                    if (alwaysAskAgain) {
                        // The request is repeated at once, and this method runs again when the
                        // host forwards the user's next answer.
                        requestDeniedAll(denied);
                    } else {
                        callback.onPermissionsDenied(denied);
                    }
                }
            }
        }
    }

    /**
     * 请求一个权限
     */
    public void requestDeniedSingle(@NonNull String permission) {

        // Same branching as requestOne but without the manifest or overlay checks: a granted
        // permission gets onPermissionDenied, and one that is not granted opens the dialog.
        if (isDenied(permission)) {
            ActivityCompat.requestPermissions(activity, new String[]{permission}, REQUEST_PERMISSION);
        } else {
            callback.onPermissionDenied(permission);
        }
    }


    /**
     * 请求多权限
     */
    public void requestDeniedAll(@NonNull String[] permissions) {

        List<String> requestList = new ArrayList<>();

        // Granted entries each get onPermissionDenied, and the rest go into one dialog.
        // Declaration is not checked on this path.
        for (String permission : permissions) {
            if (isDenied(permission)) {
                requestList.add(permission);
            } else {
                callback.onPermissionDenied(permission);
            }
        }

        // When everything is already granted, no dialog opens and only the per-permission
        // callbacks above have fired.
        if (requestList.isEmpty()) {
            return;
        }

        ActivityCompat.requestPermissions(activity, requestList.toArray(new String[requestList.size()]), REQUEST_PERMISSION);
    }

    /**
     * 权限是否可以绘图
     */
    public boolean canDrawOverlays() {
        // Below M the overlay needs no grant at runtime, so the answer is true.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return Settings.canDrawOverlays(activity);
        }
        return true;
    }

    /**
     * 检查权限时候永久拒绝，（ 不再询问永久拒绝 ）需要手动跳转设置
     *
     * @param permission 权限
     */

    public boolean isPermanentlyDenied(@NonNull String permission) {
        return isDenied(permission) && !shouldShowRationale(permission);
    }


    /**
     * 检查权限是否被声明
     *
     * @param permission {@link Manifest.permission} ...
     * @return true：被声明，false：未声明
     */
    public boolean isDeclared(@NonNull String permission) {
        try {
            // Reads the requested-permission list from this app's own package info. The match is
            // exact and case-sensitive.
            PackageInfo info = activity.getPackageManager().getPackageInfo(activity.getPackageName(), PackageManager.GET_PERMISSIONS);
            if (info.requestedPermissions != null) {
                for (String requestedPermission : info.requestedPermissions) {
                    if (requestedPermission.equals(permission)) {
                        return true;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }


    /**
     * 检查权限是否被拒绝
     *
     * @param permission {@link Manifest#permission} ...
     * @return true：拒绝，false：授予
     */

    public boolean isDenied(@NonNull String permission) {
        return ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED;
    }

    /**
     * 检查权限是否被授予
     *
     * @param permission {@link Manifest#permission} ...
     * @return true 权限被授予，false 权限被拒绝
     */

    public boolean isGranted(@NonNull String permission) {
        return ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * 显示权限理由
     *
     * @param permission {@link Manifest#permission} ...
     * @return true 显示 false 不用现实
     */

    public boolean shouldShowRationale(@NonNull String permission) {
        return ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
    }


    /**
     * 打开权限设置页
     */
    public void openAppSettings() {
        // Opens this app's system details page, where the user grants permissions by hand. No
        // result is tracked.
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.parse("package:" + activity.getPackageName()));
        activity.startActivity(intent);
    }

    /**
     * Returns true at the first permission in the array that is not granted. The check uses
     * this.activity, but the request goes through the activity argument. When needRequest is set,
     * the whole array is requested with the caller's code, granted entries included. False means
     * all are granted or the array is empty.
     */
    public boolean requestIfNotGranted(Activity activity, int requestCode, boolean needRequest, String[] permissions) {
        for (String permission: permissions) {
            if (!isGranted(permission)) {
                if (needRequest) {
                    ActivityCompat.requestPermissions(activity, permissions, requestCode);
                }
                return true;
            }
        }
        return false;
    }

    /**
     * 打开权限设置页
     */
    public static void openAppSettings(@NonNull Context context) {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.parse("package:" + context.getPackageName()));
        context.startActivity(intent);
    }

    /**
     * 权限是否可以绘图
     */
    public static boolean canDrawOverlays(@NonNull Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return Settings.canDrawOverlays(context);
        }
        return true;
    }

    /**
     * 检查权限是否被声明
     *
     * @param permission {@link Manifest.permission} ...
     * @return true：被声明，false：未声明
     */
    public static boolean isDeclared(@NonNull Context context, @NonNull String permission) {
        try {
            // Same lookup as the instance isDeclared, but with the given context's package.
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_PERMISSIONS);
            if (info.requestedPermissions != null) {
                for (String requestedPermission : info.requestedPermissions) {
                    if (requestedPermission.equals(permission)) {
                        return true;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
