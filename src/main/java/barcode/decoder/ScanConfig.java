package barcode.decoder;

/** The decoder's tuning from remote settings: binarizer, inverted-frame sampling, OpenCV mode, decode threads. */
public interface ScanConfig {
    /** Index into BinarizerEnum; -1 for the default. */
    int getBinarizerIndex();

    /** Every this many frames one is decoded inverted; 0 for never. */
    int getSampleInterval();

    int getOpenCvMode();

    boolean isMultiThreadEnabled();
}
