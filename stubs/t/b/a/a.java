package t.b.a;

import net.lingala.zip4j.ZipFile;
import net.lingala.zip4j.exception.ZipException;

import java.io.IOException;

/**
 * The zip library's archive under the shrunk name the bundle installer calls (zip4j's ZipFile, from the registry):
 * {@link #p} unpacks the whole archive into a directory.
 */
public class a {

    private final String path;

    public a(String path) {
        this.path = path;
    }

    public void p(String destination) throws IOException {
        try (ZipFile zip = new ZipFile(path)) {
            zip.extractAll(destination);
        } catch (ZipException e) {
            throw new IOException(e);
        }
    }
}
