package app;

/** Device helpers of the web container's caches. */
public final class FileUtils {

    /** Below this VM heap limit a device counts as low-end, and the memory caches keep nothing. */
    private static final long LOW_END_HEAP_BYTES = 64L * 1024 * 1024;

    private FileUtils() {
    }

    public static boolean isLowEndDevice() {
        return Runtime.getRuntime().maxMemory() < LOW_END_HEAP_BYTES;
    }
}
