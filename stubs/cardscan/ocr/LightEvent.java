// Stand-in for the native bank-card recognizer (cardscan.ocr), an engine no registry serves: it takes frames and recognizes no card.
package cardscan.ocr;

import android.content.Context;

import com.didi.aoe.ocr.BankcardInfo;

public class LightEvent {

    public interface Callback {
        void onBankcardRecognized(BankcardInfo cardInfo);
    }

    private Callback callback;
    private LogConfig config;
    private boolean running;

    public LightEvent(Context context) {
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void setConfig(LogConfig config) {
        this.config = config;
    }

    public void start() {
        running = true;
    }

    /** No recognizer runs here, so no frame yields a card and the callback is never called. */
    public void processFrame(byte[] data, int width, int height, int rotation) {
    }

    public void release() {
        running = false;
        callback = null;
    }
}
