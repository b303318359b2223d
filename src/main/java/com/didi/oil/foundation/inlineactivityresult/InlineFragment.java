/*
 * A headless Fragment that lets code start an activity or ask for permissions and get the answer
 * through a listener instead of overriding result methods. Each request stores its listener in a
 * SparseArray keyed by request code, then fires the platform request. The matching result callback
 * looks the listener up by that code, removes it, then invokes it. The two maps are separate, so
 * an activity request and a permission request may share a code. The fragment is retained, so
 * pending listeners outlive configuration changes.
 */
package com.didi.oil.foundation.inlineactivityresult;

import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import app.inlineresult.ActivityResultListener;
import app.inlineresult.PermissionResultListener;
import app.base.sdk.log.Logger;

public class InlineFragment extends Fragment {

    public SparseArray<ActivityResultListener> activityCallbacks = new SparseArray<>();
    public SparseArray<PermissionResultListener> permissionCallbacks = new SparseArray<>();

    public InlineFragment() {
    }

    public static InlineFragment newInstance() {
        return new InlineFragment();
    }


    public void requestPermission(String[] permissions, int requestCode, PermissionResultListener callback) {
        // Only one pending request per code: a second request with the same code is logged and
        // dropped, and its listener is never called.
        if (permissionCallbacks.get(requestCode) != null) {
            Logger.info("There is already a permission request for requestCode " + requestCode);
            return;
        }

        // The listener must be stored before the request goes out, so that it is there when the
        // result comes back.
        permissionCallbacks.put(requestCode, callback);
        requestPermissions(permissions, requestCode);
    }

    public void startActivityForCallback(Intent intent, int requestCode, ActivityResultListener callback) {
        if (activityCallbacks.get(requestCode) != null) {
            Logger.info("There is already a activity request for requestCode " + requestCode);
            return;
        }

        activityCallbacks.put(requestCode, callback);
        startActivityForResult(intent, requestCode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ActivityResultListener callback = activityCallbacks.get(requestCode);
        // Removing the listener before it is invoked frees the code, so the listener may reuse the
        // same code for a new request; results for unknown codes are ignored.
        activityCallbacks.remove(requestCode);
        if (callback != null) {
            callback.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionResultListener callback = permissionCallbacks.get(requestCode);
        permissionCallbacks.remove(requestCode);
        if (callback != null) {
            callback.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retaining the instance keeps both callback maps alive across configuration changes such
        // as rotation, so results that arrive after a recreate still find their listeners.
        setRetainInstance(true);
    }
}
