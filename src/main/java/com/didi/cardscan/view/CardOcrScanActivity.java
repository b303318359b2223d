package com.didi.cardscan.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceView;

import com.didi.aoe.ocr.BankcardInfo;
import com.didi.cardscan.CardScan;

import cardscan.camera.CardCameraController;

/**
 * Camera screen that scans a bank card: the preview feeds CardCameraController, and the first
 * recognized card is returned to the caller as the result and to the scan's callback ({@link CardScan}).
 */
public class CardOcrScanActivity extends Activity {

    public static int previewWidth = 1280;
    public static int previewHeight = 720;

    private final Handler handler = new Handler(Looper.getMainLooper());
    public CardCameraController controller;
    private SurfaceView surfaceView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        surfaceView = new SurfaceView(this);
        setContentView(surfaceView);
        controller = new CardCameraController(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!controller.attachSurface(surfaceView.getHolder())) {
            CardScan.onResult(CardScan.RESULT_NOT_SUPPORTED, null);
            finish();
        }
    }

    @Override
    protected void onPause() {
        controller.stopCamera();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        controller.release();
        // Left without a card: the scan's caller hears it was cancelled (nothing if a result went already).
        CardScan.onResult(CardScan.RESULT_CANCELLED, null);
        super.onDestroy();
    }

    public void onPreviewStarted() {
    }

    public void postDelayed(Runnable runnable, long delayMillis) {
        handler.postDelayed(runnable, delayMillis);
    }

    public void onCardRecognized(BankcardInfo cardInfo) {
        Intent data = new Intent();
        data.putExtra("cardNumber", cardInfo.getCardNumber());
        data.putExtra("expiryDate", cardInfo.getExpiryDate());
        setResult(RESULT_OK, data);
        CardScan.onResult(CardScan.RESULT_OK, cardInfo.getCardNumber());
        finish();
    }
}
