package barcode.decoder.task;

import com.didi.zxing.barcodescanner.SourceData;

/** One frame's decode, run on the decode pool; a task can be reused for the next frame. */
public abstract class DecodeTask implements Runnable {
    private SourceData sourceData;

    public DecodeTask(SourceData sourceData) {
        this.sourceData = sourceData;
    }

    public SourceData getSourceData() {
        return sourceData;
    }

    public void setSourceData(SourceData sourceData) {
        this.sourceData = sourceData;
    }

    public abstract void process();

    @Override
    public void run() {
        process();
    }
}
