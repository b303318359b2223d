/*
 * Runs a continuous camera decode loop: the camera callback posts each preview frame to a
 * dedicated HandlerThread, whose handler wraps it in a pooled DecodeTask for a BalanceExecutor.
 * Each task crops the frame, picks or alternates a binarizer, decodes with either a multi-QR
 * reader or a single ZxingReader, notifies ScanListener services, and posts a success with a
 * thumbnail, or a failure, to the result handler. The running flag and lock gate frame posting
 * against start, pause and stop. start must run before pause or stop, which use the thread and
 * executor it creates. Pool size and queue capacity are saved to preferences on pause and read
 * back on start.
 */
package barcode.decoder;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;

import com.didi.dqr.BarcodeFormat;
import com.didi.dqr.BinarizerEnum;
import com.didi.dqr.DecodeHintType;
import com.didi.dqr.multi.qrcode.QRCodeMultiReader;
import com.didi.util.QRCodeMode;
import com.didi.zxing.R;
import com.didi.zxing.barcodescanner.SourceData;
import com.didi.zxing.barcodescanner.executor.BalanceExecutor;

import barcode.core.BarcodeResult;
import com.google.zxing.BinaryBitmap;
import barcode.core.DecodeOptions;
import com.google.zxing.LuminanceSource;
import barcode.core.LuminanceSource2;
import barcode.core.OpenCvBinarizer;
import barcode.core.ZxingReader;
import barcode.core.common.GlobalHistogramBinarizer;
import barcode.core.common.HybridBinarizer;
import app.dqr.statistics.DqrStatistics;
import barcode.decoder.camera.CameraCallback;
import com.didi.zxing.barcodescanner.camera.CameraInstance;
import barcode.decoder.storage.ScanPreferences;
import barcode.decoder.task.DecodeTask;
import barcode.extension.ScanConfigHolder;
import barcode.extension.ScanListener;
import e.h.i.services.ServiceLoader2;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.List;
import java.util.Map;

public class MultiDecoder implements ScannerController {

    /**
     * 子线程Handler的Tag
     */
    public static final String THREAD_NAME = "MultiDecoderThread";
    /**
     * Passed as the executor's first size argument in both branches of start, and used as the
     * default stored pool size.
     */
    public static final int DEFAULT_POOL_SIZE = 3;

    public CameraInstance cameraInstance;
    public Decoder decoder;
    public DecodeOptions decodeOptions;

    public Handler decoderHandler;
    public Handler resultHandler;
    public HandlerThread decoderThread;

    /**
     * Cleared by pause and stop before other work, so queued frames and decodes already running
     * are dropped: the handler callback and decodeByZxing both return early when it is false.
     */
    public volatile boolean running;
    /**
     * Taken both when posting to decoderHandler and when stop clears its messages and quits its
     * thread, so no frame is posted in between.
     */
    public final Object lock = new Object();
    public volatile int failCount = 0;
    public Rect cropRect;

    public Context appContext;
    public long startTime;
    public String productId;
    /**
     * Incremented once per handled frame; decodeByZxing uses it to pick the frames decoded
     * inverted.
     */
    public volatile int frameCount;

    /**
     * The binarizer kind chosen for the latest frame; the alternating modes read it to choose the
     * other kind next, so it is shared across decode threads.
     */
    public volatile BinarizerEnum binarizer;
    public BalanceExecutor<DecodeTask> executor;
    public QRCodeMode qrCodeMode = QRCodeMode.ZXING;
    /**
     * Fixed at construction; only the matching reader, multiReader or zxingReader, is created.
     */
    public boolean useMultiReader = false;

    public List<ScanListener> listeners;
    public ZxingReader zxingReader;
    public volatile boolean busy;
    public QRCodeMultiReader multiReader;
    /**
     * lastResultTime and lastResultText suppress repeat reports of the same text within
     * sameResultIntervalMillis; both are checked and updated inside synchronized(this).
     */
    public volatile long lastResultTime;
    public String lastResultText;
    public int sameResultIntervalMillis = 2000;
    public boolean checkEnabled = true;


    /**
     * Runs on the decoder thread and always returns true, so every message counts as handled.
     * Messages are ignored once running is false. Only zxing_decode is acted on;
     * zxing_preview_failed is consumed without effect.
     */
    public final Handler.Callback handlerCallback = new Handler.Callback() {
        @Override
        public boolean handleMessage(final Message msg) {
            try {
                if (msg == null || !running) {
                    return true;
                }
                if (msg.what == R.id.zxing_decode) {
                    // Reuse a pooled task when one is available
                    DecodeTask task = executor.pollIdle();
                    if (task == null) {
                        // Tasks created here call handleFrame on their current source data, so a
                        // reused task decodes the frame set on it in the else branch.
                        task = new DecodeTask((SourceData) msg.obj) {
                            @Override
                            public void process() {
                                try {
                                    handleFrame(getSourceData());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        };
                    } else {
                        task.setSourceData((SourceData) msg.obj);
                    }
                    executor.execute(task);
                }
            } catch (Exception e) {
                // ignored
            }
            return true;
        }
    };

    /**
     * Runs on an executor thread. It copies this decoder's crop rect, which may be null, onto the
     * frame. Only the ZXING mode decodes; in other modes the frame is counted and nothing more
     * happens.
     */
    private void handleFrame(final SourceData sourceData) {
        frameCount++;
        sourceData.setCropRect(cropRect);

        if (qrCodeMode == QRCodeMode.ZXING) {
            decodeByZxing(sourceData);
        }
    }

    /**
     * shouldSkipFrame returning false lets every frame through to onPreviewFrame.
     */
    public final CameraCallback cameraCallback = new CameraCallback() {

        @Override
        public void onPreviewFrame(SourceData sourceData) {
            synchronized (lock) {
                if (running) {
                    // Only post a message if decoding is active
                    decoderHandler.obtainMessage(R.id.zxing_decode, sourceData).sendToTarget();
                }
            }
        }

        @Override
        public boolean shouldSkipFrame() {
            return false;
        }

        @Override
        public void onError(Exception e) {
            synchronized (lock) {
                if (running) {
                    // Only post a message if decoding is active
                    decoderHandler.obtainMessage(R.id.zxing_preview_failed).sendToTarget();
                }
            }
        }
    };

    /**
     * Both branches build hints from the decoder's options through createHintMap, which can also
     * write QR_CODE into those options' formats.
     */
    public MultiDecoder(Context appContext, CameraInstance cameraInstance, Decoder decoder, Handler resultHandler, QRCodeMode qrCodeMode, boolean useMultiReader) {
        MapSettings.ensureInitialized();
        this.appContext = appContext.getApplicationContext();
        this.cameraInstance = cameraInstance;
        this.decoder = decoder;
        this.resultHandler = resultHandler;
        this.qrCodeMode = qrCodeMode;
        this.useMultiReader = useMultiReader;
        if (useMultiReader) {
            multiReader = new QRCodeMultiReader();
            Map<DecodeHintType, ?> hints = createHintMap(decoder.getDecodeOptions());
            // The hints go through a fresh DecodeConfig whose own hints overwrite them, so
            // TRY_HARDER ends up true and POSSIBLE_FORMATS becomes that config's formats. The
            // binarizer is chosen from ScanConfig.
            decodeOptions = new DecodeConfig().createDecoder(hints).getDecodeOptions();
        } else {
            Map<DecodeHintType, ?> hints = createHintMap(decoder.getDecodeOptions());
            // The single reader keeps the createHintMap hints unchanged, with TRY_HARDER false.
            zxingReader = new ZxingReader();
            zxingReader.setHints(hints);
            zxingReader.setDecodeOptions(decoder.getDecodeOptions());
        }
        //初始化监听者
        ServiceLoader2<ScanListener> serviceLoader = ServiceLoader2.load(ScanListener.class);
        // listeners stays null when the loader returns null, and every use checks for that.
        if (serviceLoader != null) {
            listeners = new ArrayList<ScanListener>();
            for (ScanListener listener : serviceLoader) {
                listeners.add(listener);
            }
        }
    }

    /**
     * Copies the options' hints, then forces POSSIBLE_FORMATS and TRY_HARDER false, and also
     * CHARACTER_SET when one is set, overriding copied values. For null or empty formats it writes
     * a QR_CODE-only set back into the options object itself.
     */
    private Map<DecodeHintType, ?> createHintMap(DecodeOptions options) {
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);

        if (options.hints != null) {
            hints.putAll(options.hints);
        }

        //use only one QRCODE formats for preference
        if (options.formats == null || options.formats.isEmpty()) {
            options.formats = EnumSet.of(BarcodeFormat.QR_CODE);
        }
        hints.put(DecodeHintType.POSSIBLE_FORMATS, options.formats);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.FALSE);
        if (options.characterSet != null) {
            hints.put(DecodeHintType.CHARACTER_SET, options.characterSet);
        }
        return hints;
    }


    /**
     * These static helpers read fields or run handleFrame for a given instance; processFrame
     * decodes synchronously on the caller's thread.
     */
    public static boolean isRunning(MultiDecoder MultiDecoder) {
        return MultiDecoder.running;
    }

    public static BalanceExecutor getExecutor(MultiDecoder MultiDecoder) {
        return MultiDecoder.executor;
    }

    public static void processFrame(MultiDecoder MultiDecoder, SourceData obj) {
        MultiDecoder.handleFrame(obj);
    }

    public static Object getLock(MultiDecoder MultiDecoder) {
        return MultiDecoder.lock;
    }

    public static Handler getDecoderHandler(MultiDecoder MultiDecoder) {
        return MultiDecoder.decoderHandler;
    }

    // Stores a JPEG thumbnail of the frame and its scale relative to the original width.
    public static void putBitmapToBundle(LuminanceSource2 scaledSourceData, Bundle bundle) {
        int width = scaledSourceData.getWidth();
        int height = scaledSourceData.getHeight();
        int[] pixels = scaledSourceData.getPixels();
        // Reads the pixel array as ARGB_8888 rows with a stride equal to width.
        Bitmap bitmap = Bitmap.createBitmap(pixels, 0, width, width, height, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 50, output);
        byte[] result = output.toByteArray();
        bundle.putByteArray("barcode_bitmap", result);
        // For example, a 320-pixel-wide source from a 1280-wide original gives 0.25, the ratio of
        // thumbnail width to original width.
        float factor = (float) width / scaledSourceData.getOriginalWidth();
        bundle.putFloat("barcode_scaled_factor", factor);
    }

    /**
     * Decodes one frame on an executor thread. It builds a binary bitmap with the configured
     * binarizer, decodes with whichever reader exists, and resets that reader even when decoding
     * throws. A thrown exception leaves rawResult null, which counts as failure.
     */
    private void decodeByZxing(SourceData sourceData) {
        DqrStatistics.getInstance().setDecodeProvider("zxing");
        LuminanceSource source = getBinaryImage(sourceData);

        BarcodeResult[] rawResult = null;
        BinaryBitmap bitmap;
        if (source != null) {
            GlobalHistogramBinarizer binarizerInstance;
            // Fixed modes record their kind in binarizer. Alternating modes read the previous
            // frame's kind and take the other one, so consecutive frames use different binarizers.
            switch (decoder.getDecodeOptions().binarizer) {
                case HybridBinarizer:
                    binarizer = BinarizerEnum.HybridBinarizer;
                    binarizerInstance = new HybridBinarizer(source);
                    break;
                case GlobalHistogramBinarizer:
                    binarizer = BinarizerEnum.GlobalHistogramBinarizer;
                    binarizerInstance = new GlobalHistogramBinarizer(source);
                    break;
                case CommixtureWithOpenCV:
                    // Alternates OpenCV and Hybrid; without OpenCV it behaves like Commixture
                    if (!OpenCvBinarizer.isUnavailable()) {
                        // Example: the previous frame used OpenCV, so this one uses Hybrid; the
                        // next frame sees HybridBinarizer and switches back to OpenCV.
                        if (binarizer == BinarizerEnum.OpenCV) {
                            binarizer = BinarizerEnum.HybridBinarizer;
                            binarizerInstance = new HybridBinarizer(source);
                            break;
                        }
                        binarizer = BinarizerEnum.OpenCV;
                        OpenCvBinarizer openCvBinarizer = new OpenCvBinarizer(source);
                        binarizerInstance = openCvBinarizer;
                        ScanConfig scanConfig = ScanConfigHolder.getConfig();
                        if (scanConfig != null) {
                            openCvBinarizer.setOpenCvMode(scanConfig.getOpenCvMode());
                        }
                        break;
                    }
                // Reached directly, or by falling through from CommixtureWithOpenCV when OpenCV is
                // unavailable; global histogram and Hybrid then alternate.
                case Commixture:
                    if (binarizer == BinarizerEnum.GlobalHistogramBinarizer) {
                        binarizer = BinarizerEnum.HybridBinarizer;
                        binarizerInstance = new HybridBinarizer(source);
                    } else {
                        binarizer = BinarizerEnum.GlobalHistogramBinarizer;
                        binarizerInstance = new GlobalHistogramBinarizer(source);
                    }
                    break;
                // This mode leaves the binarizer field unchanged.
                case OpenCV:
                    //不可用时用Hybrid替代
                    if (!OpenCvBinarizer.isUnavailable()) {
                        OpenCvBinarizer openCvBinarizer = new OpenCvBinarizer(source);
                        binarizerInstance = openCvBinarizer;
                        ScanConfig scanConfig = ScanConfigHolder.getConfig();
                        if (scanConfig != null) {
                            openCvBinarizer.setOpenCvMode(scanConfig.getOpenCvMode());
                        }
                        break;
                    }
                default:
                    binarizerInstance = new HybridBinarizer(source);
                    break;
            }
            // Every sample interval frames, decode the inverted image
            if (ScanConfigHolder.getConfig() != null && ScanConfigHolder.getConfig().getSampleInterval() != 0 && frameCount % ScanConfigHolder.getConfig().getSampleInterval() == 0) {
                // When OpenCV is available and the binarizer field is not OpenCV, the inverted
                // pass uses a fresh OpenCvBinarizer with no mode set; otherwise the chosen
                // binarizer is inverted.
                if (!OpenCvBinarizer.isUnavailable() && binarizer != BinarizerEnum.OpenCV) {
                    binarizerInstance = new OpenCvBinarizer(source);
                }
                binarizerInstance.setInverted(true);
            }

            bitmap = new BinaryBitmap(binarizerInstance);
        } else {
            bitmap = null;
        }

        String traceString = "decodeByZxing: " + useMultiReader;
        //解码主体
        if (useMultiReader) {
            try {
                rawResult = multiReader.decodeAll(bitmap, decodeOptions);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                multiReader.reset();
            }
        } else {
            try {
                BarcodeResult result = zxingReader.decode(bitmap);
                rawResult = new BarcodeResult[1];
                rawResult[0] = result;
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                zxingReader.reset();
            }
        }

        // A stop or pause during decoding drops this frame's result and the listener calls.
        if (!running) {
            return;
        }
        boolean success = rawResult != null && rawResult.length > 0;
        // Measured from the latest start() call, not from this frame.
        long costTime = SystemClock.elapsedRealtime() - startTime;

        //通知监听者
        notifyListeners(sourceData, success, costTime, SystemClock.elapsedRealtime());

        if (success) {
            // Example: text reported at 1000 ms and seen again at 2500 ms is dropped (1500 <
            // 2000). The stored time is not refreshed on a drop, so the same text at 3100 ms is
            // reported. A dropped frame posts no failure either.
            synchronized (this) {
                if (TextUtils.equals(lastResultText, rawResult[0].getText()) && SystemClock.elapsedRealtime() - lastResultTime < sameResultIntervalMillis) {
                    //ignore same result
                    return;
                }
                lastResultText = rawResult[0].getText();
                lastResultTime = SystemClock.elapsedRealtime();
            }
            long timestamp = System.currentTimeMillis();
            if (resultHandler != null) {
                int width;
                int height;
                // Rotated frames swap dimensions, so a 1280x720 buffer at 90 degrees posts 720 as
                // arg1 and 1280 as arg2.
                if (sourceData.getRotation() == 90 || sourceData.getRotation() == 270) {
                    width = sourceData.getDataHeight();
                    height = sourceData.getDataWidth();
                } else {
                    width = sourceData.getDataWidth();
                    height = sourceData.getDataHeight();
                }
                // obj carries the whole result array. The bundle holds the frame, a JPEG thumbnail
                // with its scale factor, and isZxing set to true.
                Message message = Message.obtain(resultHandler, R.id.zxing_multi_decode_succeeded, width, height, rawResult);
                Bundle bundle = new Bundle();
                bundle.putParcelable("sourceData", sourceData);
                putBitmapToBundle(sourceData.createSource(), bundle);
                bundle.putBoolean("isZxing", true);
                message.setData(bundle);
                message.sendToTarget();
            }
        } else if (resultHandler != null) {
            // Failures, including a null result array, post zxing_decode_failed with no payload.
            Message message = Message.obtain(resultHandler, R.id.zxing_decode_failed);
            message.sendToTarget();
        }
    }

    /**
     * Each listener gets onDecodeSuccess or onDecodeFailure with the cost since start(). The
     * parameter named startTime receives the elapsed time at notification.
     */
    private void notifyListeners(SourceData sourceData, boolean success, long costTime, long startTime) {
        if (listeners != null && listeners.size() > 0) {
            for (ScanListener listener : listeners) {
                if (success) {
                    listener.onDecodeSuccess(startTime, costTime, sourceData);
                } else {
                    listener.onDecodeFailure(startTime, costTime, sourceData);
                }
            }
        }
    }

    /**
     * Request another previewFrame.
     */
    private void requestPreviewCallback() {
        // Does nothing when the camera is absent or closed.
        if (cameraInstance != null && cameraInstance.isOpen()) {
            cameraInstance.requestPreview(cameraCallback);
        }
    }

    @Override
    public void setProductId(String productId) {
        // A null id becomes the string notSet.
        this.productId = productId == null ? "notSet" : productId;
    }

    @Override
    public void setDecoder(Decoder decoder) {
        this.decoder = decoder;
    }

    @Override
    public void setCheckEnabled(boolean flag) {
        this.checkEnabled = flag;
    }

    /**
     * Returns the luminance source of the frame, cropped to the whole frame when no crop rect is set.
     */
    public LuminanceSource getBinaryImage(SourceData sourceData) {
        // handleFrame has already copied cropRect onto the frame, so a null cropRect leads here to
        // a whole-frame rect such as 0,0,1280,720.
        if (cropRect == null && sourceData.getCropRect() == null) {
            sourceData.setCropRect(new Rect(0, 0, sourceData.getDataWidth(), sourceData.getDataHeight()));
        }
        LuminanceSource source = sourceData.createSource();
        return source;
    }

    public Rect getCropRect() {
        return cropRect;
    }

    public Decoder getDecoder() {
        return decoder;
    }

    /**
     * Pauses the decode action.
     */
    @Override
    public void pause() {
        // Clears running before closing the camera, so late frames are ignored. It saves the
        // executor's queue capacity and pool size under the keys start reads back, so start must
        // have created the executor.
        running = false;
        if (cameraInstance != null && cameraInstance.isOpen()) {
            cameraInstance.close();
        }
        ScanPreferences.getInstance().putInt(appContext, "key_interval", executor.getQueueCapacity());
        ScanPreferences.getInstance().commitInt(appContext, "key_poolSize", executor.getPoolSize());
    }

    @Override
    public void setCropRect(Rect cropRect) {
        this.cropRect = cropRect;
        if (cropRect != null) {
            cropRect.toString();
        }
    }

    /**
     * Starts the decode action.
     */
    @Override
    public void start() {
        MapSettings.ensureInitialized();
        // The thread, handler and executor are built only when no thread exists. start after pause
        // reuses them, while start after stop rebuilds them.
        if (decoderThread == null) {
            // 启动子线程
            decoderThread = new HandlerThread(THREAD_NAME);
            decoderThread.start();
            decoderHandler = new Handler(decoderThread.getLooper(), handlerCallback);
            ScanConfig scanConfig = ScanConfigHolder.getConfig();
            // Defaults to 100 when nothing was stored by pause.
            int poolQueueCapacity = ScanPreferences.getInstance().getInt(appContext, "key_interval", 100);
            if (scanConfig != null && scanConfig.isMultiThreadEnabled()) {
                int cpuCount = Runtime.getRuntime().availableProcessors();
                //线程池大小
                int poolSize = ScanPreferences.getInstance().getInt(appContext, "key_poolSize", DEFAULT_POOL_SIZE);
                // The third argument is max(3, cores + 2), for example 10 on an 8-core device. The
                // other branch ignores the stored values and uses 3 throughout with a capacity of
                // 100.
                executor = new BalanceExecutor<DecodeTask>(appContext, DEFAULT_POOL_SIZE, Math.max(DEFAULT_POOL_SIZE, cpuCount + 2), poolSize, poolQueueCapacity);
            } else {
                executor = new BalanceExecutor<DecodeTask>(appContext, DEFAULT_POOL_SIZE, DEFAULT_POOL_SIZE, DEFAULT_POOL_SIZE, 100);
            }
        }
        // Set before requesting frames so the first preview frame is posted rather than dropped.
        running = true;

        //请求预览帧
        requestPreviewCallback();
        startTime = SystemClock.elapsedRealtime();
        DqrStatistics.getInstance().start(2);
    }

    @Override
    public void stop() {
        // Needs a prior start, since it uses decoderHandler, decoderThread and executor. Listeners
        // get onCancel first. Under lock, pending messages are removed, the thread quits and the
        // executor shuts down. Clearing decoderThread makes the next start build new ones.
        MapSettings.ensureInitialized();
        running = false;
        if (listeners != null && listeners.size() > 0) {
            for (ScanListener l : listeners) {
                l.onCancel();
            }
        }
        synchronized (lock) {
            decoderHandler.removeCallbacksAndMessages(null);
            decoderThread.quit();
            decoderThread = null;

            executor.shutdown();
        }
        DqrStatistics.getInstance().finish();
    }
}
