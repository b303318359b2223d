package app.bluetooth;

import android.content.Context;
import android.os.Process;

/** Whether the app holds a permission: 0 (PackageManager.PERMISSION_GRANTED) when it does. */
public final class PermissionChecker {
    private PermissionChecker() {
    }

    public static int checkPermission(Context context, String permission) {
        return context.checkPermission(permission, Process.myPid(), Process.myUid());
    }
}
