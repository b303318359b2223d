/*
 * Runs a QR-code scanning screen on top of a base scanner activity and limits decoding to QR
 * codes. Each decoded text goes to ScanHelper, which either consumes it, so the screen closes, or
 * rejects it, so scanning resumes. If the camera permission is missing at creation, a tips panel
 * appears after 500 ms and is hidden again when a permission result arrives. The base class calls
 * back here for the layout, the views, the auto-light setting, scan results and flashlight
 * changes. lastResult is the shared state that filters out repeated reads.
 */
package com.didi.energy.scan;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.didi.commoninterfacelib.permission.PermissionUtil;
import com.didi.dqr.BarcodeFormat;
import com.didi.zxing.barcodescanner.DecoratedBarcodeView;
import com.didi.zxing.scan.BaseQrCodeScanActivity;

import app.common.barcode.result.LightEvent;
import app.scan2.ScanHelper;
import configcenter.ConfigCenter;
import configcenter.ConfigItem;

import java.util.ArrayList;
import java.util.HashMap;

public class ScanActivity extends BaseQrCodeScanActivity {
    /**
     * Shared across instances; onCreate hands it to the barcode view so that only QR_CODE is
     * decoded.
     */
    public static ArrayList<BarcodeFormat> decodeFormats = new ArrayList<BarcodeFormat>() {
        {
            add(BarcodeFormat.QR_CODE);
        }
    };
    /**
     * Text of the most recent decode, used to drop repeats; resetScan and onDestroy clear it.
     */
    public String lastResult = "";
    public ImageView flashlightView;
    /**
     * Created with the activity on the main thread, so the delayed tips task runs there.
     */
    public Handler handler = new Handler();
    /**
     * Posted with a 500 ms delay when the camera permission is missing. It is removed on a
     * permission result or on destroy.
     */
    public Runnable showTipsTask = new Runnable() {
        @Override
        public void run() {
            ScanActivity.this.showPermissionTips();
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_code_scan;
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.qr_code_title_bar_middle_tv)).setText(R.string.scan);
        this.flashlightView = (ImageView) findViewById(R.id.qr_code_iv_flash_light);
        findViewById(R.id.qr_code_title_bar_left_img).setOnClickListener(view -> finish());
        // The icon's image changes later in onFlashlightChanged, following the state the base
        // class reports.
        this.flashlightView.setOnClickListener(view -> toggleFlashlight());
    }

    @Override
    public boolean isAutoLightEnabled() {
        // When the config center returns the "home_scan_autolight" toggle, that toggle decides;
        // otherwise the base class default applies.
        ConfigItem toggle = ConfigCenter.getToggle("home_scan_autolight", false);
        if (toggle != null) {
            return toggle.isAllowed();
        }
        return super.isAutoLightEnabled();
    }

    @Override
    public void onScanResult(LightEvent result) {
        handleScanResult(result);
    }

    @Override
    public void onFlashlightChanged(boolean isOn) {
        if (isOn) {
            this.flashlightView.setImageResource(R.drawable.qr_code_flashlight_on_icon_selector);
        } else {
            this.flashlightView.setImageResource(R.drawable.qr_code_flashlight_icon_selector);
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        DecoratedBarcodeView decoratedBarcodeView = (DecoratedBarcodeView) findViewById(com.didi.zxing.R.id.bv_scanner_container);
        // If the scanner container is absent from the layout, the QR-only limit is not applied.
        if (decoratedBarcodeView != null) {
            decoratedBarcodeView.getBarcodeView().setDecodeFormats(decodeFormats);
        }
        if (!PermissionUtil.checkPermissionAllGranted(getApplicationContext(), new String[]{"android.permission.CAMERA"})) {
            // A permission result that arrives before the 500 ms pass removes this task, so the
            // tips never show.
            this.handler.postDelayed(this.showTipsTask, 500);
        }
    }

    // Ignores repeats of the last result; resumes scanning when the result was not handled.
    private void handleScanResult(LightEvent result) {
        String text = result.getText();
        if (!TextUtils.isEmpty(text)) {
            if (text.equals(this.lastResult)) {
                return;
            }
            this.lastResult = text;
            // The second argument tells ScanHelper whether the code was read as QR. A true return
            // means the text was consumed and the screen finishes.
            if (!ScanHelper.handleScan(this, text, result.getBarcodeFormat() == BarcodeFormat.QR_CODE)) {
                resetScan();
                // resetScan clears lastResult, and this line sets it back to the rejected text.
                // While that same code stays in view, later reads of it return at the equality
                // check, and only a different text reaches ScanHelper again.
                this.lastResult = text;
                return;
            }
            finish();
        }
    }

    /**
     * scanController comes from the base class; resumeScan restarts decoding after a result was
     * not consumed.
     */
    private void resetScan() {
        this.lastResult = null;
        this.scanController.resumeScan();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.handler.removeCallbacks(this.showTipsTask);
        this.lastResult = null;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        this.handler.removeCallbacks(this.showTipsTask);
        hidePermissionTips();
    }

    /**
     * runOnUiThread keeps the visibility change on the main thread, whichever thread calls this.
     */
    public void showPermissionTips() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ScanActivity.this.findViewById(R.id.layout_permission_tips_c).setVisibility(View.VISIBLE);
            }
        });
    }

    public void hidePermissionTips() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ScanActivity.this.findViewById(R.id.layout_permission_tips_c).setVisibility(View.GONE);
            }
        });
    }

    private void buildResultMap(LightEvent result, String source) {
        HashMap params = new HashMap();
        params.put("format", result.getBarcodeFormat());
        params.put("source", source);
    }
}
