package base.map.util.io;

import android.content.Context;

import com.didi.hawaii.basic.HWContextProvider;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * Text files of the map SDK in the app's private files directory, by name.
 */
public final class FileUtils {

    private FileUtils() {
    }

    /** The file's text, or "" when it is missing or unreadable. */
    public static String readString(String name) {
        Context context = HWContextProvider.getContext();
        if (context == null) {
            return "";
        }
        try (FileInputStream in = context.openFileInput(name)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return "";
        }
    }

    /** Replaces the file's text; false when it could not be written. */
    public static boolean writeString(String name, String text) {
        Context context = HWContextProvider.getContext();
        if (context == null) {
            return false;
        }
        try (FileOutputStream out = context.openFileOutput(name, Context.MODE_PRIVATE)) {
            out.write((text == null ? "" : text).getBytes(StandardCharsets.UTF_8));
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
