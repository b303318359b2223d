package vendor.mobile.upgrade.util;

import java.io.File;

/** Whether the app's storage has room for a package. */
public class StorageUtil {

    public static boolean hasEnoughSpace(long bytes) {
        File dir = DeviceInfo.context != null ? DeviceInfo.context.getFilesDir() : new File(System.getProperty("java.io.tmpdir"));
        return dir.getUsableSpace() >= bytes;
    }
}
