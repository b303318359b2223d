/*
 * Scan screen flow: onCreate inflates the subclass layout, calls initView, then finds the scanner
 * view and creates the controller. onResume starts the camera and a decode once camera permission
 * is granted, and otherwise asks for it. onRequestPermissionsResult starts the scan after a grant,
 * and onPause pauses the view. Each decode hands one result to onScanResult; the subclass calls
 * scanController.resumeScan to read another.
 */
package com.didi.zxing.scan;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.didi.commoninterfacelib.permission.PermissionUtil;
import com.didi.zxing.R;
import com.didi.zxing.barcodescanner.DecoratedBarcodeView;

import app.common.barcode.result.LightEvent;

/**
 * Scan screen base: shows the subclass's layout, asks for the camera, scans the scanner view
 * (id bv_scanner_container) for one code at a time and hands each to {@link #onScanResult}.
 */
public abstract class BaseQrCodeScanActivity extends Activity {
    private static final String[] CAMERA = {Manifest.permission.CAMERA};
    private static final int REQUEST_CAMERA = 1001;

    protected DecoratedBarcodeView barcodeView;
    protected ScanController scanController;
    /**
     * Set before the first request, so the onResume that follows the permission dialog does not
     * ask again after a denial. It lives only as long as this instance, so a recreated activity
     * asks again.
     */
    private boolean cameraPermissionRequested;

    public abstract int getLayoutId();

    public abstract void initView();

    public abstract void onScanResult(LightEvent result);

    public void onFlashlightChanged(boolean isOn) {
    }

    public boolean isAutoLightEnabled() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        initView();
        // Must come after setContentView. It is null if the layout lacks this id, and then every
        // guarded call on it does nothing.
        barcodeView = findViewById(R.id.bv_scanner_container);
        scanController = new ScanController();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (PermissionUtil.checkPermissionAllGranted(this, CAMERA)) {
            scanController.startScan();
        } else if (!cameraPermissionRequested) {
            cameraPermissionRequested = true;
            requestPermissions(CAMERA, REQUEST_CAMERA);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (barcodeView != null) {
            barcodeView.pause();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result is checked because only the camera permission is requested. After
        // a denial the scan stays stopped and is not asked for again while this instance lives.
        if (requestCode == REQUEST_CAMERA && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            scanController.startScan();
        }
    }

    public void toggleFlashlight() {
        if (barcodeView != null) {
            barcodeView.setTorch(!barcodeView.isTorchOn());
            // Reads the torch back after setting it, so the listener gets the state the view
            // reports rather than the requested one.
            onFlashlightChanged(barcodeView.isTorchOn());
        }
    }

    /** Starts the camera and the decoding of one code; resumeScan waits for the next code. */
    public class ScanController {
        public void startScan() {
            if (barcodeView != null) {
                barcodeView.resume();
                resumeScan();
            }
        }

        public void resumeScan() {
            if (barcodeView != null) {
                barcodeView.decodeSingle(BaseQrCodeScanActivity.this::onScanResult);
            }
        }
    }
}
