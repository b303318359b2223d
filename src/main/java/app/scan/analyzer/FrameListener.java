package app.scan.analyzer;

/**
 * Single-method callback that receives each AnalyzedFrame.
 */
public interface FrameListener {
    void onFrame(final AnalyzedFrame frame);
}
