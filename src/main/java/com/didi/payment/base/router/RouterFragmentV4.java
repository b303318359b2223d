/*
 * Does the same routing as RouterFragment on an androidx Fragment. Each start stores its callback
 * under a fresh request code, and the result for that code takes the callback out and runs it.
 */
package com.didi.payment.base.router;

import androidx.fragment.app.Fragment;
import android.content.Intent;
import android.util.SparseArray;

import pay.base.launcher.ActivityLauncher;

/**
 * A support-library fragment without a view that starts an activity for its result and hands the result to the caller's callback.
 */
public class RouterFragmentV4 extends Fragment {

    private final SparseArray<ActivityLauncher.ActivityResultCallback> callbacks = new SparseArray<>();
    /**
     * Codes count up from 1, one per startForResult call, and are never reused during this
     * fragment's life.
     */
    private int nextRequestCode = 1;

    public static RouterFragmentV4 newInstance() {
        return new RouterFragmentV4();
    }

    public void startForResult(Intent intent, ActivityLauncher.ActivityResultCallback callback) {
        int requestCode = nextRequestCode++;
        callbacks.put(requestCode, callback);
        startActivityForResult(intent, requestCode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ActivityLauncher.ActivityResultCallback callback = callbacks.get(requestCode);
        // Removing the entry first means a repeated result for the same code finds no callback and
        // is ignored.
        callbacks.remove(requestCode);
        if (callback != null) {
            callback.onActivityResult(resultCode, data);
        }
    }
}
