/*
 * Nests two callback interfaces: one receives a LightEvent when a permission request ends, the
 * other receives the new permission state.
 */
package app.permission.callback;

import app.qr.scanner.decode.LightEvent;

public interface PermissionCallbacks {
    interface PermissionRequestListener {
        void onRequestDone(LightEvent event);
    }

    interface PermissionStateListener {
        void onPermissionChanged(boolean hasPermission);
    }
}
