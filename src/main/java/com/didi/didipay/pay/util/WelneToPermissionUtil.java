/*
 * Checks and requests the camera permission for OCR scanning and reports the outcome to a
 * PermissionCallback as JSON with hasCameraPermission and cameraNotAskAgain. hasOcrPermission only
 * checks, while requestOcrPermission prompts through PermissionRequester, and both go to
 * handlePermissionDenied when the camera is not granted. A denial after a real prompt is recorded
 * in PreferencesUtil under CACHE_PREFIX plus the permission name. That record lets later checks
 * tell a permanent refusal from a permission never asked, since the rationale check alone returns
 * false in both cases.
 */
package com.didi.didipay.pay.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import vendor.common.permission.core.LightEvent;
import vendor.common.permission.core.PermissionRequester;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 这里提供一个方案对权限进行定制化。
 */
public class WelneToPermissionUtil {
    public static final String CACHE_PREFIX = "WelneToPermissionUtil_";

    /**
     * Writes the record only when isReject is true and the camera is still not granted after the
     * prompt.
     */
    public static void cachePermissionResult(Context context, boolean isReject) {
        if (!isReject) {
            return;
        }

        String permission = Manifest.permission.CAMERA;
        //没有权限, 说明用户选择了拒绝
        if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
            setCache(context, permission);
        }
    }

    /**
     * @param callback 权限结果回调
     * @param json     {"hasCameraPermission":false, "cameraNotAskAgain":false}
     */
    public static void doCallback(PermissionCallback callback, JSONObject json) {
        if (callback != null) {
            callback.onRequestPermissionsResult(json);
        }
    }

    public static JSONObject genPermissionResult(boolean hasCameraPermission, boolean cameraNotAskAgain) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("hasCameraPermission", hasCameraPermission);

            // 有权限, cameraNotAskAgain直接设为false即可
            boolean cameraNotAskAgainIfHasPermission = hasCameraPermission ? false : cameraNotAskAgain;
            jsonObject.put("cameraNotAskAgain", cameraNotAskAgainIfHasPermission);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * Sends the callback first and only then updates the record, so the reported flags reflect the
     * record left by earlier denials. isFirstApply is true only from requestOcrPermission, so a
     * plain check never writes the record.
     */
    public static void handlePermissionDenied(FragmentActivity context, boolean isFirstApply, PermissionCallback callback) {
        boolean cameraPermission = ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;

            // 首次打开RDP或者用户选择了拒绝, cameraNotAskAgain = false
        if (ActivityCompat.shouldShowRequestPermissionRationale(context, Manifest.permission.CAMERA)) {
            // The repeated rationale check is true here, as in the enclosing if, so the expression
            // reduces to false: the user can still be asked.
            doCallback(callback, genPermissionResult(cameraPermission, !hasCache(context, Manifest.permission.CAMERA) || ActivityCompat.shouldShowRequestPermissionRationale(context, Manifest.permission.CAMERA) ? false : true));
        } else {
            // With no rationale, the user was either never asked or refused for good, and the
            // record separates the two. For example, a record from an earlier prompted denial
            // gives cameraNotAskAgain true.
            doCallback(callback, genPermissionResult(cameraPermission, hasCache(context, Manifest.permission.CAMERA)));
        }

        //根据是否手动申请权限来看是否需要缓存
        cachePermissionResult(context, isFirstApply);
    }

    /**
     * 如果缓存中有即为 不询问，没有为第一次
     * @return true 永远拒绝 false 首次拒绝或者 同意
     */
    public static boolean hasCache(Context context, String permission) {
        // Any non-empty stored value counts as present; setCache writes "1".
        return !TextUtils.isEmpty(PreferencesUtil.getInstance(context).getValue(CACHE_PREFIX + permission));
    }

    public static void hasOcrPermission(FragmentActivity context, PermissionCallback callback) {
        List<String> permissionDenied = new ArrayList<>();
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            // 拿到未授予的权限, 这里是直接拿到未同意权限。 如果需要不询问再提醒 自己可以查询是否是首次提醒
            permissionDenied.add(Manifest.permission.CAMERA);
        }

        // 这里已经授予了相机权限, 可以走OCR 扫描
        if (permissionDenied.isEmpty()) {
            // Already granted, so it reports true and false without touching the record.
            doCallback(callback, genPermissionResult(true, false));
            return;
        }
        //2.还有权限未授予的情况
        handlePermissionDenied(context, false, callback);
    }

    /**
     * 申请必要权限
     */
    public static void requestOcrPermission(FragmentActivity context, PermissionCallback callback) {
        List<String> permissionDenied = new ArrayList<>();
        String[] permissionCheck = {Manifest.permission.CAMERA};
        // Request code 101 identifies this prompt. grantResults is read by the same index as
        // permissions, and any entry not granted sends the flow to handlePermissionDenied with
        // isFirstApply true.
        PermissionRequester.with(context).request(permissionCheck, 101, new LightEvent() {
            @Override
            public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                                   @NonNull int[] grantResults) {
                //1.遍历所有已选择的结果，若拿到授权的结果
                for (int i = 0; i < permissions.length; i++) {
                    if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                        permissionDenied.add(permissions[i]);
                    }
                }
                //这里已经授予了相机的权限, 并没有其他权限拒绝
                if (permissionDenied.isEmpty()) {
                    doCallback(callback, genPermissionResult(true, false));
                    return;
                }
                //2.还有权限未授予的情况
                handlePermissionDenied(context, true, callback);
            }
        });
    }

    public static void setCache(Context context, String permission) {
        PreferencesUtil.getInstance(context).setValue(CACHE_PREFIX + permission, "1");
    }

    public interface PermissionCallback {
        void onRequestPermissionsResult(JSONObject json);
    }
}
