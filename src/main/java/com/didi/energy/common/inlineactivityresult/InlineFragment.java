/*
 * Fragment that lets callers start an activity or request permissions and get the answer through a
 * listener, without overriding result methods themselves. Each start method stores its listener in
 * a SparseArray keyed by request code before launching. The matching result callback looks the
 * listener up, removes it and then invokes it, so each registration fires at most once and its
 * code becomes free again.
 */
package com.didi.energy.common.inlineactivityresult;

import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import app.activityresult.ActivityResultListener;
import app.activityresult.PermissionResultListener;
import app.base.sdk.log.Logger;

public class InlineFragment extends Fragment {
    /**
     * Holds pending listeners by request code; an entry lives only from its start call until its
     * result arrives.
     */
    public SparseArray<ActivityResultListener> activityCallbacks = new SparseArray<>();
    public SparseArray<PermissionResultListener> permissionCallbacks = new SparseArray<>();

    public static InlineFragment newInstance() {
        return new InlineFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retaining the instance keeps both listener maps across a configuration change, so a
        // result delivered after rotation still finds its listener.
        setRetainInstance(true);
    }

    public void requestPermission(String[] permissions, int requestCode, PermissionResultListener callback) {
        // Only one pending request is allowed per code. A second call with a code that is already
        // pending is logged and dropped, and its listener is never registered.
        if (permissionCallbacks.get(requestCode) == null) {
            permissionCallbacks.put(requestCode, callback);
            requestPermissions(permissions, requestCode);
        } else {
            String error = "" + requestCode;
            Logger.info("There is already a permission request for requestCode " + error);
        }
    }

    public void startActivityWithCallback(Intent intent, int requestCode, ActivityResultListener callback) {
        // As with permissions, a request code that is already pending is logged and ignored.
        if (activityCallbacks.get(requestCode) == null) {
            activityCallbacks.put(requestCode, callback);
            startActivityForResult(intent, requestCode);
        } else {
            // You already started an activity with the same request code.
            String error = "" + requestCode;
            Logger.info("There is already a activity request for requestCode " + error);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ActivityResultListener callback = activityCallbacks.get(requestCode);
        // The entry is removed before the callback runs, so a listener may start a new request
        // with the same code straight away.
        activityCallbacks.remove(requestCode);
        if (callback != null) {
            callback.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A result whose code has no stored listener is ignored after the super call.
        PermissionResultListener callback = permissionCallbacks.get(requestCode);
        permissionCallbacks.remove(requestCode);
        if (callback != null) {
            callback.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
