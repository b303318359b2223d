/*
 * Starts activities for a result and routes each result back to the callback given at start, keyed
 * by a random request code. startForResult() stores the callback under a fresh code, and
 * onActivityResult() looks it up and removes it. setRetainInstance keeps the pending map alive
 * across configuration changes.
 */
package com.didi.energy.scan;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;

import app.scan2.ScanResultCallback;

import java.util.Random;

public class ScanRouterFragment extends Fragment {
    /**
     * Callbacks waiting for a result, keyed by request code.
     */
    public SparseArray<ScanResultCallback> pendingCallbacks = new SparseArray<>();
    public Random random = new Random();

    // Picks a random request code not yet pending, giving up after 10 tries.
    private int nextRequestCode() {
        int requestCode;
        int attempts = 0;
        do {
            // nextInt(65535) yields 0 to 65534, so every code fits in 16 bits.
            requestCode = this.random.nextInt(65535);
            attempts++;
            if (this.pendingCallbacks.indexOfKey(requestCode) < 0) {
                break;
            }
        } while (attempts < 10);
        return requestCode;
    }

    public static ScanRouterFragment newInstance() {
        return new ScanRouterFragment();
    }

    public void startForResult(Intent intent, ScanResultCallback scanResultCallback) {
        int nextRequestCode = nextRequestCode();
        // The callback is stored before the launch so that the result can always find it.
        this.pendingCallbacks.put(nextRequestCode, scanResultCallback);
        startActivityForResult(intent, nextRequestCode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // The entry is removed before the call, so each code is answered at most once. An unknown
        // code finds null and is ignored.
        ScanResultCallback scanResultCallback = this.pendingCallbacks.get(requestCode);
        this.pendingCallbacks.remove(requestCode);
        if (scanResultCallback != null) {
            scanResultCallback.onResult(resultCode, intent);
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Keeps this instance, and with it pendingCallbacks, alive when the host activity is
        // recreated.
        setRetainInstance(true);
    }
}
