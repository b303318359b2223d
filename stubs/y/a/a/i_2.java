package y.a.a;

import java.io.File;

/** Stand-in for the image compressor's per-source callback (Luban OnNewCompressListener), under the names the code uses. */
public interface i_2 {

    void onStart();

    /** Done: the source's key and its output file (the source itself when it was not compressed). */
    void b(String source, File file);

    /** Failed: the source's key and why. */
    void a(String source, Throwable e);
}
