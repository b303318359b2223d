package idcard.idocr.sdk.core;

import android.content.Context;
import android.content.Intent;
import android.nfc.Tag;

import com.veltefen.idocr.sdk.bean.VeltefenInitParams;

import veltefen.idocr.api.OcrEngine;
import veltefen.idocr.api.callback.CipherCodec;
import veltefen.idocr.api.callback.ResultCallback;
import veltefen.idocr.api.callback.ScanCallback2;
import veltefen.idocr.api.callback.StringCallback;

// Stand-in for the eID reader vendor's engine (NFC reading of ID cards through the vendor's cloud service): the
// service and its account are not available here, so init fails (error 1001) and every reading ends with that error.

/** Makes the eID reading engine. */
public final class OcrEngineProvider {
    public static final int ERROR_UNAVAILABLE = 1001;
    private static final OcrEngineProvider INSTANCE = new OcrEngineProvider();

    public static OcrEngineProvider getInstance() {
        return INSTANCE;
    }

    public OcrEngine createEngine(VeltefenInitParams params, ResultCallback callback) {
        if (callback != null) {
            callback.onFailed(ERROR_UNAVAILABLE);
        }
        return new UnavailableEngine();
    }

    /** An engine whose service cannot be reached. */
    static final class UnavailableEngine implements OcrEngine {
        private static final String MESSAGE = "eID reading service is not available";

        @Override public void init(Context context, int mode) { }
        @Override public void attachContext(Context context) { }
        @Override public String scan(ScanRequest req) { return null; }
        @Override public String getVersion() { return "0"; }
        @Override public void setAutoFocus(boolean enabled) { }
        @Override public void setTorchEnabled(boolean enabled) { }
        @Override public void setTextCallback(StringCallback textCallback) { }
        @Override public void release() { }
        @Override public void stop() { }
        @Override public boolean isFeatureSupported(int feature) { return false; }
        @Override public void startScan(CipherCodec cipherCodec, ScanCallback2 callback) { fail(callback); }
        @Override public void scanNfcTag(Tag tag, ScanCallback2 callback) { fail(callback); }
        @Override public void scanFromIntent(Intent data, ScanCallback2 callback) { fail(callback); }
        @Override public void setVerbose(boolean verbose) { }
        @Override public void setTimeout(int seconds) { }
        @Override public void setVibrate(boolean vibrate) { }
        @Override public void setRetryCount(int count) { }

        private static void fail(ScanCallback2 callback) {
            if (callback != null) {
                callback.onError(ERROR_UNAVAILABLE, MESSAGE);
            }
        }
    }
}
