/*
 * Holds liveness mode, status and limit values as mutable statics, and reads the raw livenessmodel
 * resource into memory.
 */
package face.util;

import android.content.Context;

import com.didi.security.cysaro.R;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class LivenessConfig {
    public static int MODE_SILENT = 1;
    public static int MODE_SINGLE = 2;
    public static int MODE_MULTI = 3;
    public static int MODE_FULL = 4;
    public static int MODE_LAST = 5;

    /**
     * Returns false for modes 2 through 5 and for a value equal to FRAME_LIMIT. For example, 1
     * gives true, 3 gives false, and 10 gives false while FRAME_LIMIT is 10.
     */
    public static boolean isInvalidMode(int mode) {
        return !(FRAME_LIMIT == mode || (mode >= 2 && mode <= 5));
    }

    /** JalnoVel.startTime when the action stage begins: unset, so its clock starts afresh. */
    public static long LIVENESS_START_TIME = -1L;
    public static int RETRY_DEFAULT = 0;
    public static int STATUS_OK = 1;
    public static int STATUS_RETRY = 2;
    public static int TIMEOUT_SECONDS = 60;
    public static int MAX_RETRIES = 8;
    public static int FRAME_LIMIT = 10;
    public static int QUALITY_THRESHOLD = 75;

    //活体文件
    public static byte[] readLivenessModel(Context context) {
        // Reads in 1 KB chunks, so a 2500-byte model arrives as 1024, 1024 and 452 bytes. On an
        // IOException the bytes read so far are returned, never null. A missing resource throws
        // Resources.NotFoundException, which is not caught here.
        ByteArrayOutputStream outStream = new ByteArrayOutputStream();
        InputStream inputStream = null;
        byte[] data = new byte[1024];
        int count;
        try {
            inputStream = context.getResources().openRawResource(R.raw.livenessmodel);
            while ((count = inputStream.read(data)) != -1) {
                outStream.write(data, 0, count);
            }
            outStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return outStream.toByteArray();
    }

}
