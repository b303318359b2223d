package vendor.mobile.cache.proxy.file;

import android.content.Context;

import java.io.File;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/** Downloaded files, kept under the app's cache, one per URL (named by the URL's MD5). */
public class CubeCache {

    private static final CubeCache INSTANCE = new CubeCache();
    private File dir;

    public static CubeCache getInstance() {
        return INSTANCE;
    }

    public synchronized void init(Context context) {
        dir = new File(context.getApplicationContext().getCacheDir(), "cube");
        dir.mkdirs();
    }

    /** Where the file of url is kept. */
    public File fileFor(String url) {
        try {
            byte[] md5 = MessageDigest.getInstance("MD5").digest(String.valueOf(url).getBytes(StandardCharsets.UTF_8));
            return new File(dir, String.format("%032x", new BigInteger(1, md5)) + ".apk");
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The kept file of url, or null when there is none. */
    public File exist(String url) {
        if (dir == null || url == null) {
            return null;
        }
        File file = fileFor(url);
        return file.isFile() && file.length() > 0 ? file : null;
    }
}
