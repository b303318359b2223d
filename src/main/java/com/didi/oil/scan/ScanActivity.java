/*
 * Runs the camera scan screen. It limits decoding to QR, EAN-13 and Code 128, hands each new
 * decoded text to ScanHelper.dispatchResult, then either closes the screen or restarts decoding.
 * lastScanResult drops a repeat of the same text, so a code held in front of the camera is
 * dispatched once. When camera permission is missing at creation, a handler shows the permission
 * tips after 500 ms. Any permission result, or destroying the screen, cancels that pending post,
 * and a permission result also hides the tips.
 */
package com.didi.oil.scan;

import android.Manifest;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.didi.commoninterfacelib.permission.PermissionUtil;
import com.didi.dqr.BarcodeFormat;
import com.didi.oil.R;
import com.didi.zxing.barcodescanner.DecoratedBarcodeView;
import com.didi.zxing.scan.BaseQrCodeScanActivity;

import common.config.toggle.api.Toggle;
import common.config.toggle.api.Toggles;
import common.energy.core.scan.ScanHelper;
import common.energy.qr.decode.DecodeResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ScanActivity extends BaseQrCodeScanActivity {
    /**
     * Formats handed to the barcode view in onCreate; being static, the list is shared by every
     * instance.
     */
    public static ArrayList<BarcodeFormat> supportedFormats = new ArrayList<BarcodeFormat>() {{
        add(BarcodeFormat.QR_CODE);
        add(BarcodeFormat.EAN_13);
        add(BarcodeFormat.CODE_128);
    }};

    public ImageView flashlightView;
    /**
     * Text last handed on. Null is used as the reset value, so after a rejected "ABC" is reset, a
     * second decode of "ABC" fails equals(null) and is dispatched again.
     */
    public String lastScanResult = "";
    public Handler handler = new Handler();
    public Runnable showPermissionTipsRunnable = new Runnable() {
        @Override
        public void run() {
            showPermissionTips();
        }
    };

    /**
     * Called with the new flash state; swaps between the on and off selector drawables.
     */
    @Override
    public void updateFlashlightIcon(boolean on) {
        if (on) {
            flashlightView.setImageResource(R.drawable.qr_code_flashlight_on_icon_selector);
        } else {
            flashlightView.setImageResource(R.drawable.qr_code_flashlight_icon_selector);
        }
    }

    @Override
    public void initViews() {
        ((TextView) findViewById(R.id.qr_code_title_bar_middle_tv)).setText(R.string.scan);
        flashlightView = findViewById(R.id.qr_code_iv_flash_light);

        findViewById(R.id.qr_code_title_bar_left_img).setOnClickListener(v -> {
            finish();
        });

        flashlightView.setOnClickListener(v -> {
            toggleFlashlight();
        });
    }

    @Override
    public void onDecodeResult(DecodeResult scanResult) {
        handleScanResult(scanResult);
    }

    private void handleScanResult(DecodeResult scanResult) {
        String result = scanResult.getText();

        // TextUtils.isEmpty also covers null, so an empty decode is dropped without restarting
        // decoding.
        if (!TextUtils.isEmpty(result)) {
            if (result.equals(lastScanResult)) {
                return;
            }
            lastScanResult = result;

            // The third argument is true only for QR_CODE. A false return means no handler took
            // the text, so scanning resumes; true closes the screen.
            if (!ScanHelper.dispatchResult(this,
                    result,
                    scanResult.getBarcodeFormat() == BarcodeFormat.QR_CODE)) {
                resetScanState();
            } else {
                // Kept set while finishing so a leftover decode arriving during teardown is
                // dropped as a repeat.
                lastScanResult = result;
                finish();
            }
        }
    }

    @Override
    public boolean isAutoLightEnabled() {
        // A toggle returned under this key decides auto light; only when none is returned does the
        // base class decide.
        Toggle autoLightConfig = Toggles.getToggle("home_scan_autolight", false);
        if (autoLightConfig != null) {
            return autoLightConfig.isAllowed();
        }

        return super.isAutoLightEnabled();
    }

    private void resetScanState() {
        // Clearing the last text lets the same code be accepted again once decoding restarts.
        lastScanResult = null;
        captureManager.restartDecode();
    }

    private void reportScanEvent(DecodeResult scanResult, String source) {
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put("format", scanResult.getBarcodeFormat());
        hashMap.put("source", source);
    }

    public void hidePermissionTips() {
        // Posting to the UI thread lets this be called from any thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                View permissionTipsC = findViewById(R.id.layout_permission_tips_c);
                permissionTipsC.setVisibility(View.GONE);
            }
        });
    }

    public void showPermissionTips() {

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                View permissionTipsC = findViewById(R.id.layout_permission_tips_c);
                permissionTipsC.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DecoratedBarcodeView barcodeView = findViewById(R.id.bv_scanner_container);
        if (barcodeView != null) {
            barcodeView.getBarcodeView().setDecodeFormats(supportedFormats);
        }

        //延迟一定时间，检查权限，是否显示权限引导
        String[] permissions = new String[]{Manifest.permission.CAMERA};
        // Only when camera permission is not granted is the tips runnable posted, 500 ms later.
        if (!PermissionUtil.checkPermissionAllGranted(this.getApplicationContext(), permissions)) {
            handler.postDelayed(showPermissionTipsRunnable, 500);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removing the pending post keeps the runnable from touching views after the screen is
        // gone.
        handler.removeCallbacks(showPermissionTipsRunnable);
        lastScanResult = null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_code_scan;
    }

    /**
     * 动态权限申请结果回调
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Granted or denied alike, the pending tips are cancelled and any shown tips are hidden.
        handler.removeCallbacks(showPermissionTipsRunnable);
        hidePermissionTips();
    }
}
