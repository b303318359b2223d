package barcode.extension;

import com.didi.zxing.barcodescanner.SourceData;

/** Hears each decoded or failed frame of a scan session (modules register it), and the session's end. */
public interface ScanListener {
    void onDecodeSuccess(long time, long costTime, SourceData sourceData);

    void onDecodeFailure(long time, long costTime, SourceData sourceData);

    void onCancel();
}
