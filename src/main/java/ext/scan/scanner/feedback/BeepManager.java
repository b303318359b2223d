package ext.scan.scanner.feedback;

import android.content.Context;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.os.Vibrator;

/** Tells the user a code was read: a short beep and vibration. */
public class BeepManager {
    private static final long VIBRATE_MS = 200L;
    private final Context context;
    private boolean beepEnabled = true;
    private ToneGenerator toneGenerator;

    public BeepManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public void playBeepSoundAndVibrate() {
        try {
            if (toneGenerator == null) {
                toneGenerator = new ToneGenerator(AudioManager.STREAM_NOTIFICATION, 80);
            }
            toneGenerator.startTone(ToneGenerator.TONE_PROP_BEEP, 150);
        } catch (RuntimeException e) {
            // no tone on this device
        }
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator != null) {
            vibrator.vibrate(VIBRATE_MS);
        }
    }

    public void setBeepEnabled(boolean beepEnabled) {
        this.beepEnabled = beepEnabled;
    }

    /** A code was read: the beep and vibration, unless the beep was turned off. */
    public void playBeep() {
        if (beepEnabled) {
            playBeepSoundAndVibrate();
        }
    }

    /** Releases the tone generator kept between beeps; the next beep creates a new one. */
    public void close() {
        if (toneGenerator != null) {
            toneGenerator.release();
            toneGenerator = null;
        }
    }
}
