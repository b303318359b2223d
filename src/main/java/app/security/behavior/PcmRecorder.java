/*
 * Records microphone audio as 16 kHz mono 16-bit PCM into a temporary .pcm file and turns it into
 * a .wav for the caller. start() picks the source. If AudioRecordManager is already recording,
 * this object registers as a PCM consumer and receives chunks through writePcmChunk (mode 2).
 * Otherwise it opens its own AudioRecord, read by a RecordingLoop thread (mode 1). Both paths
 * write to pcmStream and add a dB level to volumes every recordingVolumeCheckInterval
 * milliseconds. stopAndFinish stops capture and converts the file through RecorderCallback, while
 * cancel and stopAndCleanup only stop capture.
 */
package app.security.behavior;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import com.didi.sdk.audiorecorder.AudioRecordManager;
import com.didi.sdk.audiorecorder.helper.recorder.Supporter;
import com.didi.security.diaudio.model.DiAudioGuideResult;

import com.didichuxing.dfbasesdk.utils.FileUtils;
import com.didichuxing.dfbasesdk.utils.ThreadHelper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;

/**
 * PCM录制
 */
public class PcmRecorder implements Supporter.Pcm16kConsumer {

    /**
     * onStatus is sent here only with 1, when there is no .pcm file to convert. onError carries
     * the Throwable message from startAudioRecord, and onFileReady receives the live volumes list.
     */
    public interface RecorderCallback {
        void onStatus(int status, int mode);

        void onFileReady(String wavPath, int mode, ArrayList<Double> volumes);

        void onError(String error, int mode);
    }

    public static final int SAMPLE_RATE = 16000;
    public static final int BITS_PER_SAMPLE = 16;
    public static final int CHANNELS = 2;
    public static final float FLOAT_SCALE = 32768.0f;
    public static final int MIN_RECORD_SECONDS = 5;
    /**
     * Twice the platform minimum for 16 kHz mono 16-bit input. It is computed once at class load
     * and sizes the AudioRecord and both copy buffers.
     */
    public static final int BUFFER_SIZE;

    public final Context context;
    public final DiAudioGuideResult.Recording recordingConfig;

    public AudioRecord audioRecord;
    public FileOutputStream pcmStream;
    public File pcmFile;
    public Thread recordThread;

    /**
     * The same list object is passed to onFileReady and cleared by the next start(), so a callback
     * that keeps it will see it emptied.
     */
    public ArrayList<Double> volumes = new ArrayList<>();
    public long lastVolumeTime;

    /**
     * volatile because the RecordingLoop thread polls it while other threads clear it in
     * stopCapture.
     */
    public volatile boolean recording = false;
    /**
     * 1 means this object owns audioRecord; 2 means chunks come from AudioRecordManager.
     * releaseResources stops and releases audioRecord only in mode 1.
     */
    public int mode = 1;
    public int maxSeconds = 5;
    public RecorderCallback callback;
    public double lastVolume;

    static {
        int minBufferSize = AudioRecord.getMinBufferSize(
                SAMPLE_RATE,
                AudioFormat.CHANNEL_IN_MONO,
                AudioFormat.ENCODING_PCM_16BIT
        );
        BUFFER_SIZE = minBufferSize * 2;
    }

    public PcmRecorder(Context context) {
        this.context = context.getApplicationContext();
        this.recordingConfig = null;
    }

    public PcmRecorder(Context context, DiAudioGuideResult.Recording config, RecorderCallback callback) {
        this.context = context.getApplicationContext();
        this.recordingConfig = config;
        this.callback = callback;
    }

    private void patchWavHeader(File file, long pcmDataSize) {
        try (RandomAccessFile raf = new RandomAccessFile(file, "rw")) {
            int totalDataLen = (int) (pcmDataSize + 36);
            // 单声道 16 位
            int byteRate = SAMPLE_RATE * BITS_PER_SAMPLE / 8;
            short blockAlign = (short) (BITS_PER_SAMPLE / 8);

            raf.seek(0);
            raf.write("RIFF".getBytes());
            raf.writeInt(Integer.reverseBytes(totalDataLen));
            raf.write("WAVEfmt ".getBytes());
            raf.writeInt(Integer.reverseBytes(16));
            raf.writeShort(Short.reverseBytes((short) 1));
            raf.writeShort(Short.reverseBytes((short) 1));
            raf.writeInt(Integer.reverseBytes(SAMPLE_RATE));
            raf.writeInt(Integer.reverseBytes(byteRate));
            raf.writeShort(Short.reverseBytes(blockAlign));
            raf.writeShort(Short.reverseBytes((short) BITS_PER_SAMPLE));
            raf.write("data".getBytes());
            raf.writeInt(Integer.reverseBytes((int) pcmDataSize));
        } catch (Exception ignored) {}
    }

    /**
     * Writes a 44-byte little-endian RIFF header for mono 16-bit 16 kHz PCM, with byte rate 16000
     * × 2 = 32000 and block align 2. For one second of audio, a pcmDataSize of 32000 gives a RIFF
     * size of 32036.
     */
    private void writeWavHeaderTo(FileOutputStream out, int pcmDataSize) throws IOException {
        int totalDataLen = pcmDataSize + 36;
        // 单声道 16 位
        int byteRate = SAMPLE_RATE * BITS_PER_SAMPLE / 8;

        byte[] header = {
                'R', 'I', 'F', 'F',
                (byte) (totalDataLen & 0xff),
                (byte) ((totalDataLen >> 8) & 0xff),
                (byte) ((totalDataLen >> 16) & 0xff),
                (byte) ((totalDataLen >> 24) & 0xff),
                'W', 'A', 'V', 'E',
                'f', 'm', 't', ' ',
                16, 0, 0, 0,
                1, 0,
                1, 0,
                (byte) (SAMPLE_RATE & 0xff),
                (byte) ((SAMPLE_RATE >> 8) & 0xff),
                (byte) ((SAMPLE_RATE >> 16) & 0xff),
                (byte) ((SAMPLE_RATE >> 24) & 0xff),
                (byte) (byteRate & 0xff),
                (byte) ((byteRate >> 8) & 0xff),
                (byte) ((byteRate >> 16) & 0xff),
                (byte) ((byteRate >> 24) & 0xff),
                (byte) (BITS_PER_SAMPLE / 8), 0,
                (byte) BITS_PER_SAMPLE, 0,
                'd', 'a', 't', 'a',
                (byte) (pcmDataSize & 0xff),
                (byte) ((pcmDataSize >> 8) & 0xff),
                (byte) ((pcmDataSize >> 16) & 0xff),
                (byte) ((pcmDataSize >> 24) & 0xff)
        };
        out.write(header, 0, 44);
    }

    /**
     * Rebuilds signed samples from little-endian bytes (low byte masked, high byte sign-extended)
     * and takes the RMS of samples scaled to [-1, 1). It returns 90 + 20·log10(rms), floored at 0:
     * RMS 1.0 gives 90, RMS 0.01 gives 50, silence gives 0. A trailing odd byte is ignored, and
     * len below 2 yields NaN because Math.max passes NaN through.
     */
    private double calculateDb(byte[] buffer, int len) {
        short[] samples = new short[len / 2];
        int idx = 0;
        for (int i = 0; i < samples.length; i++) {
            samples[i] = (short) ((buffer[idx] & 0xFF) | (buffer[idx + 1] << 8));
            idx += 2;
        }

        double total = 0.0;
        for (int i = 0; i < samples.length; i++) {
            double normalized = samples[i] / FLOAT_SCALE;
            total += normalized * normalized;
        }
        return Math.max(0.0, 90.0 + 20.0 * Math.log10(Math.sqrt(total / samples.length)));
    }

    /**
     * Writes the .wav beside the source, with .pcm replaced by .wav in the name, taking the data
     * size from available() before copying. onFileReady runs before the .pcm file is deleted. An
     * IO error is rethrown unchecked and leaves the .pcm file in place.
     */
    private void convertPcmToWav(final File srcFile) {
        final File wavFile = new File(
                srcFile.getParent(),
                srcFile.getName().replace(".pcm", ".wav")
        );
        try (FileInputStream in = new FileInputStream(srcFile);
             FileOutputStream out = new FileOutputStream(wavFile)) {
            int pcmSize = in.available();
            writeWavHeaderTo(out, pcmSize);

            byte[] buffer = new byte[BUFFER_SIZE];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            callback.onFileReady(wavFile.getAbsolutePath(), mode, volumes);
            srcFile.delete();
        } catch (FileNotFoundException e) {
            throw new RuntimeException(e);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Names the file by the current time in milliseconds under the app temp directory, creating
     * the directory first.
     */
    private File createTempPcmFile() {
        File dir = FileUtils.getTempDir(context, "AccessSecurityTempDir/access_security_jalnovel");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return new File(dir, System.currentTimeMillis() + ".pcm");
    }

    private void finishRecording() {
        if (pcmFile != null && pcmFile.exists()) {
            convertPcmToWav(pcmFile);
        } else {
            callback.onStatus(1, mode);
        }
    }

    /**
     * Always nulls audioRecord and closes pcmStream, ignoring errors, so repeated calls do not
     * throw. In mode 2 the shared recorder is left untouched.
     */
    private void releaseResources() {
        if (mode == 1 && audioRecord != null) {
            try {
                if (audioRecord.getState() == 3) {
                    audioRecord.stop();
                }
                audioRecord.release();
            } catch (Exception ignored) {}
        }
        audioRecord = null;

        try {
            if (pcmStream != null) {
                pcmStream.flush();
                pcmStream.close();
            }
        } catch (IOException ignored) {}
    }

    /**
     * Clearing recording first makes RecordingLoop leave its loop, and the join waits up to 500 ms
     * for that before releaseResources closes the stream it writes to. Mode 2 unregisters from
     * AudioRecordManager before closing. If not recording, it returns at once.
     */
    private void stopCapture() {
        if (!recording) {
            return;
        }
        recording = false;

        if (mode == 2) {
            AudioRecordManager.get().unregister16kPcmConsumer(this);
            releaseResources();
        }
        if (recordThread != null) {
            try {
                recordThread.join(500);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            } finally {
                recordThread = null;
                releaseResources();
            }
        }
    }

    private void onCleanup() {}

    @Override
    public void setProvider(Supporter.Pcm16kProvider provider) {
        // no-op
    }

    /**
     * Called by AudioRecordManager in mode 2; it mirrors RecordingLoop's write and volume
     * sampling. An IOException is rethrown unchecked on the caller's thread.
     */
    @Override
    public void writePcmChunk(byte[] pcm, int len) {
        try {
            pcmStream.write(pcm, 0, len);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }

        if (recordingConfig != null && System.currentTimeMillis() - lastVolumeTime > recordingConfig.recordingVolumeCheckInterval) {
            lastVolumeTime = System.currentTimeMillis();
            lastVolume = calculateDb(pcm, len);
            volumes.add(lastVolume);
        }
    }

    /**
     * Stops capture without converting, so no callback fires and the .pcm file stays on disk.
     */
    public void cancel() {
        stopCapture();
        ThreadHelper.getMainHandler().removeCallbacks(recordThread);
    }

    public void stopAndCleanup() {
        stopCapture();
        onCleanup();
    }

    /**
     * Resets volumes and the sampling clock, opens a new .pcm file, then chooses the source.
     * maxSeconds takes recordingDuration only above 5: 8 gives 8, while 3 keeps the current value.
     * A FileNotFoundException is rethrown unchecked.
     */
    public void start() {
        try {
            volumes.clear();
            lastVolumeTime = System.currentTimeMillis();
            if (recordingConfig != null && recordingConfig.recordingDuration > 5) {
                maxSeconds = recordingConfig.recordingDuration;
            }
            pcmFile = createTempPcmFile();
            pcmStream = new FileOutputStream(pcmFile);

            if (AudioRecordManager.get().isRecording()) {
                mode = 2;
                recording = true;
                AudioRecordManager.get().register16kPcmConsumer(this);
            } else {
                mode = 1;
                startAudioRecord();
            }
        } catch (FileNotFoundException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Does nothing if already recording, and reuses an existing AudioRecord. recording is set
     * before the thread starts so the loop's first check passes. Any failure releases resources
     * and reports onError with the current mode instead of throwing.
     */
    public void startAudioRecord() {
        try {
            if (recording) {
                return;
            }
            if (audioRecord == null) {
                audioRecord = new AudioRecord(
                        MediaRecorder.AudioSource.MIC, SAMPLE_RATE,
                        AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT,
                        BUFFER_SIZE
                );
            }
            audioRecord.getState();
            audioRecord.startRecording();
            recording = true;

            RecordingLoop loop = new RecordingLoop();
            recordThread = new Thread(loop, "AudioRecorder Thread");
            recordThread.start();
        } catch (Throwable t) {
            releaseResources();
            callback.onError(t.getMessage(), mode);
        }
    }

    /**
     * Conversion runs on the calling thread after capture stops and the stream is closed. If no
     * .pcm file exists, onStatus(1) is sent instead.
     */
    public void stopAndFinish() {
        stopCapture();
        finishRecording();
    }

    public class RecordingLoop implements Runnable {

        public RecordingLoop() {}

        @Override
        public void run() {
            byte[] buffer = new byte[BUFFER_SIZE];
            while (PcmRecorder.this.recording) {
                int read = PcmRecorder.this.audioRecord.read(buffer, 0, buffer.length);
                // Results -6, -3 and -2 stop capture and end the loop; other non-positive reads
                // are skipped and the loop reads again.
                if (read == -6 || read == -3 || read == -2) {
                    PcmRecorder.this.stopCapture();
                    break;
                }
                // Volume is sampled from the chunk just written, at most once per
                // recordingVolumeCheckInterval. An IOException ends this thread with a
                // RuntimeException.
                if (read > 0) {
                    try {
                        PcmRecorder.this.pcmStream.write(buffer, 0, read);
                        if (PcmRecorder.this.recordingConfig != null
                                && System.currentTimeMillis() - PcmRecorder.this.lastVolumeTime
                                > PcmRecorder.this.recordingConfig.recordingVolumeCheckInterval) {
                            PcmRecorder.this.lastVolumeTime = System.currentTimeMillis();
                            PcmRecorder.this.lastVolume = PcmRecorder.this.calculateDb(buffer, read);
                            PcmRecorder.this.volumes.add(PcmRecorder.this.lastVolume);
                        }
                    } catch (IOException e) {
                        throw new RuntimeException(e);
                    }
                }
            }
        }
    }
}
