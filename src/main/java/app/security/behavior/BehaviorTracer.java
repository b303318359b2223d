/*
 * Collects face-behaviour data during a face check: per-flag counters, the highest-quality frame,
 * encoded frames in a bounded queue, and timings. It also drives a countdown through
 * TraceListener. The Builder creates the tracer, sets up the queue and its background thread when
 * steadyConfig enables them, and validates fps. start() arms the countdown and clears per-run
 * state. onFrame is the per-frame entry: it posts the frame for encoding, then handleFaceFlag
 * counts the flag and calls listener methods. stop() ends the countdown, and buildTrace() shuts
 * the encoding thread and packages the queued frames and timings.
 */
package app.security.behavior;

import android.os.CountDownTimer;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import com.didi.security.diaudio.AUDIO_PROCESS;
import com.didi.security.cysaro.behavior.BehaviorTraceData;
import com.didi.security.diaudio.behavior.FixedSizeQueue;
import com.didi.security.diaudio.model.DiAudioGuideResult;
import com.didichuxing.alphaonesdk.databean.DiFaceResultBean;
import com.didichuxing.omega.sdk.Omega;

import jalnovel.core.JalnoVel;
import face.util.FrameEncoder;
import face.audio.guide.FaceAudioGuide;
import com.didichuxing.dfbasesdk.utils.ThreadHelper;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONObject;

/**
 * 人脸行为数据采集
 */
public class BehaviorTracer {

    /**
     * Lower bound applied to keyPointsInterval in initBuffers; a configured 2 becomes 5.
     */
    public static final int MIN_KEY_INTERVAL = 5;
    /**
     * Upper bound, and fallback, for the key-point queue capacity in initBuffers.
     */
    public static final int MAX_BUFFER_SIZE = 80;
    public static final int MAX_FRAME_BYTES = 1024;

    public FaceAudioGuide host;
    /**
     * Read once from host in the constructor; when null, initBuffers creates nothing and
     * buildTrace returns null.
     */
    public final DiAudioGuideResult.Steady steadyConfig;

    public AtomicBoolean tracing;
    /**
     * Both arrays are indexed by raw face flag in handleFaceFlag. allFlagCounts has 19 slots, so
     * flag 12 and the -1 slot 15 fit; frameFlagCounts has 14 and records flag 12 at slot 8.
     */
    public int[] allFlagCounts;
    public int[] frameFlagCounts;

    /**
     * Stays null unless the behaviour and buffer flags in steadyConfig are both "1", in which case
     * sendFrameToQueue does nothing.
     */
    public FixedSizeQueue<String> keyPointBuffer = null;

    // 行为采集监听器
    public TraceListener listener;
    public CountDownTimer timer;
    // 累积采集帧数
    public AtomicInteger frameCounter;
    // onFace 回调间隔（毫秒）
    public int frameIntervalMs;
    // 连续事件累积帧数阈值
    public int skipThreshold;
    // 连续事件累积帧数
    public int consecutiveCount;
    // 上一次事件
    public int lastFlag;
    // 跳帧数，不能大于 fps
    public int frameSkip;
    // 采集帧率
    public int fps;
    // 倒计时剩余秒数
    public int remainingSeconds;
    public BestFrame bestFrame;
    public BestFrame fallbackFrame;
    public int maxDurationSeconds;
    /**
     * -1 means no frame has been processed since start(). onFrame sets it on the first frame
     * outside the audio phases, and buildTrace measures total time from it.
     */
    public long startTime = -1;
    public long endTime = -1;
    public double minQuality;
    public double maxQuality;
    public Map<String, String> actionConsumeTimes = new HashMap<>();
    public String mirrorsConsumeTime;

    public int keyPointsInterval;
    public int lastFaceFlag = -1;
    /**
     * Starts at 0, so the first frame always passes the frameIntervalMs throttle for onFace.
     */
    public long lastFrameTime;

    /**
     * Updated only while the host is in PRE_AUDIO; true when the latest frame there had face_flag
     * 0.
     */
    public boolean frontalFace = false;
    public String traceId;

    /**
     * Posted on the main handler 20 seconds after the first processed frame. It is removed when
     * flag -1 arrives or stop() runs, so it reports only if neither happens in time.
     */
    public Runnable frameUnavailableTask = new Runnable() {
        @Override
        public void run() {
            Omega.trackEvent("tech_sstg_jalnovel_frame_unavailable", JalnoVel.buildCommonParams(null));
        }
    };

    public HandlerThread traceThread = null;
    public Handler traceHandler = null;

    public int retryCount = 10;


    /**
     * Sets defaults only: a 500 ms onFace interval and a 60 s maximum duration. The buffers and
     * the timer are set up by Builder.
     */
    public BehaviorTracer(final FaceAudioGuide host) {
        this.host = host;
        this.steadyConfig =  host.getSteadyConfig();
        tracing = new AtomicBoolean(false);
        minQuality = 0.0;
        maxQuality = 0.0;
        frameFlagCounts = new int[14];
        allFlagCounts = new int[19];
        frameIntervalMs = 500;
        maxDurationSeconds = 60;
    }

    /**
     * Every setter writes straight into the single tracer instance, and build() returns that same
     * instance.
     */
    public static class Builder {
        public BehaviorTracer tracer;

        /**
         * The countdown is created here with the default 60 seconds, before any setter runs.
         * setMaxDuration recreates it with the new length and sets the remainingSeconds start
         * value that start() uses.
         */
        public Builder(FaceAudioGuide host) {
            tracer = new BehaviorTracer(host);
            tracer.initBuffers();
            tracer.createCountdown(tracer.maxDurationSeconds);
        }

        public Builder setListener(TraceListener listener) {
            tracer.listener = listener;
            return this;
        }
        public Builder setFrameIntervalMs(int intervalMs) {
            tracer.frameIntervalMs = intervalMs;
            return this;
        }
        public Builder setMaxDuration(int seconds) {
            tracer.maxDurationSeconds = seconds;
            tracer.createCountdown(seconds);
            return this;
        }
        public Builder setFps(int fps) {
            tracer.fps = fps;
            return this;
        }
        public Builder setFrameSkip(int skip) {
            tracer.frameSkip = skip;
            return this;
        }

        /**
         * fps starts at 0, so setFps must be called. For example, fps 15 with frameSkip 20 throws,
         * while fps 15 with frameSkip 15 passes.
         */
        public BehaviorTracer build() {
            if (tracer.fps <= 0) {
                throw new RuntimeException("fps is 0 or less than 0");
            }
            if (tracer.frameSkip > tracer.fps) {
                throw new RuntimeException("frameSkip is larger than fps");
            }
            return tracer;
        }
    }

    private void notifyFlag(int flag) {
        consecutiveCount = 0;
        frameCounter.addAndGet(1);
        if (lastFlag == flag) {
            if (listener != null) {
                listener.onStateChanged(flag);
            }
        } else {
            lastFlag = flag;
        }
    }

    private void notifyAction(int actionCode) {
        if (listener != null) {
            listener.onAction(actionCode);
        }
    }

    /**
     * Calls onFace at most once per frameIntervalMs, and only for flag 0. The timestamp advances
     * on any flag, so if the frame that opens a window is not 0, that window has no onFace. It
     * then branches: -1 finishes, 12 and 4–7 go to onAction, and 0–3 go through handleFrameSkip.
     * Other values are only stored in lastFaceFlag.
     */
    private void handleFaceFlag(DiFaceResultBean faceResult, byte[] faceData, int faceOffset, int faceLen) {
        int flag = faceResult.face_flag;
        if ((System.currentTimeMillis() - lastFrameTime)  > frameIntervalMs) {
            lastFrameTime = System.currentTimeMillis();
            if (flag == 0) {
                listener.onFace(flag);
            }
        }

        switch (flag) {
            // Flag -1 ends the check. It is counted in slot 15, the 20-second report is cancelled,
            // the frame competes for best frame, and onFinished fires.
            case -1:
                if (allFlagCounts != null && allFlagCounts.length > 15) {
                    allFlagCounts[15] += 1;
                }
                ThreadHelper.getMainHandler().removeCallbacks(frameUnavailableTask);
                recordBestFrame(faceData, faceResult, faceOffset, faceLen);
                notifyDone();
                break;
            default:
        }

        // Flag 12 is counted in frameFlagCounts slot 8 but in allFlagCounts slot 12.
        if (flag == 12) {
            if (frameFlagCounts.length > 8) {
                frameFlagCounts[8] += 1;
            }
            if (allFlagCounts != null && allFlagCounts.length > 12) {
                allFlagCounts[12] += 1;
            }
            notifyAction(flag); // 12动作
        } else if (flag >= 0 && flag <= 3) {
            if (flag < frameFlagCounts.length) {
                frameFlagCounts[flag] += 1;
            }
            if (allFlagCounts != null && allFlagCounts.length > flag) {
                allFlagCounts[flag] += 1;
            }
            handleFrameSkip(flag);
        } else if (flag >= 4 && flag <= 7) {
            if (flag < frameFlagCounts.length) {
                frameFlagCounts[flag] += 1;
            }
            if (allFlagCounts != null && allFlagCounts.length > flag) {
                allFlagCounts[flag] += 1;
            }
            notifyAction(flag);
        }

        lastFaceFlag = flag;
    }

    /**
     * Keeps the frame with the highest quality_score. Because bestFrame.quality starts at 0, a
     * score of 0 or below is never stored, and getBestFrame then returns fallbackFrame. The array
     * reference is kept, not copied.
     */
    private void recordBestFrame(byte[] frame, DiFaceResultBean faceResult, int sampleOffset, int sampleLen) {
        if (bestFrame == null) {
            bestFrame = new BestFrame();
        }
        float q = faceResult.quality_score;
        if (q > bestFrame.quality) {
            bestFrame.quality = q;
            bestFrame.data = frame;
            bestFrame.sampleOffset = sampleOffset;
            bestFrame.sampleLength = sampleLen;
        }
    }

    private void clearKeyPoints() {
        if (keyPointBuffer != null) {
            keyPointBuffer.clear();
        }
    }

    /**
     * Encoding runs on the trace thread, not the caller's. Once buildTrace nulls traceHandler, new
     * frames are dropped.
     */
    private void sendFrameToQueue(final byte[] frame) {
        if (keyPointBuffer == null || traceHandler == null) {
            return;
        }
        traceHandler.post(new Runnable() {
            @Override
            public void run() {
                keyPointBuffer.add(FrameEncoder.encode(frame));
            }
        });
    }

    /**
     * The queue and a HandlerThread are created only when isFaceBehaviorData and isFaceBufferData
     * are both "1". Capacity examples: "30" gives 30, while empty, "0" or "120" give 80. A
     * non-numeric isFaceKeyPointsInterval makes Integer.parseInt throw out of the Builder
     * constructor.
     */
    private void initBuffers() {

        if (steadyConfig != null && TextUtils.equals("1",steadyConfig.isFaceBehaviorData)) {

            TextUtils.equals("1",steadyConfig.isFaceKeyPointsData);
            TextUtils.equals("1",steadyConfig.isFaceActionData);
            // 行为视频流采集
            if (TextUtils.equals("1",steadyConfig.isFaceBufferData)) {
                this.keyPointsInterval = Integer.parseInt(steadyConfig.isFaceKeyPointsInterval);
                if (keyPointsInterval < MIN_KEY_INTERVAL) {
                    keyPointsInterval =  MIN_KEY_INTERVAL;
                }
                int bufferInterval = 0;
                if (!TextUtils.isEmpty(steadyConfig.isFaceKeyBufferInterval)) {
                    bufferInterval = Integer.valueOf(steadyConfig.isFaceKeyBufferInterval);
                }
                if (bufferInterval <= 0 || bufferInterval >= MAX_BUFFER_SIZE) {
                    bufferInterval = MAX_BUFFER_SIZE;
                }
                keyPointBuffer = new FixedSizeQueue<>(bufferInterval);
                traceThread = new HandlerThread("behavior_trace");
                traceThread.start();
                traceHandler = new Handler(traceThread.getLooper());
            }
        }
    }

    /**
     * PRE_AUDIO only refreshes frontalFace and AFT_AUDIO drops the frame. Counters, timing and
     * best frame therefore cover only frames outside those phases.
     */
    public void onFrame(DiFaceResultBean faceResult, byte[] faceData, int faceOffset, int faceLen) {

        if (AUDIO_PROCESS.PRE_AUDIO == host.getAudioProcess()) {
            frontalFace = faceResult != null && faceResult.face_flag == 0;
            return;
        } else if (AUDIO_PROCESS.AFT_AUDIO == host.getAudioProcess()) {
            return;
        }

        if (startTime < 0) {
            startTime = System.currentTimeMillis();
        }

        sendFrameToQueue(faceData);

        // frameCounter doubles as a first-frame marker and is created together with the 20-second
        // report. reset() zeroes it but never nulls it, so the report is scheduled once per
        // tracer.
        if (frameCounter == null) {
            // 20 秒后上报帧不可用事件，除非在此之前被移除
            ThreadHelper.getMainHandler().postDelayed(frameUnavailableTask, 20000);
            frameCounter = new AtomicInteger(0);
        }
        // Until a -1 frame creates bestFrame, the latest frame is kept as the fallback. This lets
        // getBestFrame return a frame even if the check never finishes.
        if (bestFrame == null) {
            if (fallbackFrame == null) {
                fallbackFrame = new BestFrame();
            }
            fallbackFrame.data = faceData;
            fallbackFrame.sampleOffset = faceOffset;
            fallbackFrame.sampleLength = faceLen;
        }
        handleFaceFlag(faceResult, faceData, faceOffset, faceLen);
    }

    private void createCountdown(int maxDuration) {

        // onTick counts down remainingSeconds, which start() sets, and ignores the millis
        // argument. With 60 seconds it decrements silently to 10, reports 10 down to 1, then a
        // tick at 0 reports 0 and cancels. onFinish is empty, so no 0 is sent if the timer runs
        // out first.
        timer = new CountDownTimer(maxDuration * 1000, 1000) {

            @Override
            public void onTick(long millis) {
                if (remainingSeconds <= 0) {
                    listener.onCountdown(remainingSeconds);
                    timer.cancel();
                } else if (remainingSeconds > 0 && remainingSeconds <= 10) {
                    listener.onCountdown(remainingSeconds);
                    remainingSeconds--;
                } else {
                    remainingSeconds--;
                }
            }

            @Override
            public void onFinish() { }
        };
    }

    /**
     * Increments frameCounter, which onFrame has already created before handleFaceFlag runs.
     */
    private void notifyDone() {
        consecutiveCount = 0;
        frameCounter.addAndGet(1);
        if (listener != null) {
            listener.onFinished();
        }
    }

    /**
     * consecutiveCount counts calls with any flag 0–3 since it was last zeroed. With skipThreshold
     * 2, the first two calls raise it to 2 and the third resets state and fires onStateChanged. At
     * 0, every call fires.
     */
    private void handleFrameSkip(int flag) {
        if (consecutiveCount == skipThreshold) {
            consecutiveCount = 0;
            this.reset();
            if (listener != null) {
                listener.onStateChanged(flag);
            }
        } else {
            consecutiveCount++;
        }
    }

    public void restart() {
        start();
    }

    /**
     * Sends -1 through onCountdown, a value onTick never produces because it stops at 0.
     */
    public void stop() {
        if (timer != null) {
            timer.cancel();
        }
        listener.onCountdown(-1);
        ThreadHelper.getMainHandler().removeCallbacks(frameUnavailableTask);
    }


    /**
     * Returns null when behaviour data is off or anything throws. quitSafely lets already-posted
     * encodes finish, and nulling traceHandler stops new posts. Queue contents go to m3 and
     * timings to m5, with actionConsumeTimes written as a JSON object string.
     */
    public BehaviorTraceData buildTrace() {
        try {
            if (steadyConfig == null || !TextUtils.equals("1",steadyConfig.isFaceBehaviorData)) {
                return null;
            }
            if (traceThread != null) {
                traceThread.quitSafely();
                traceHandler = null;
            }
            BehaviorTraceData data = new BehaviorTraceData();
            if (keyPointBuffer != null) {
                data.m3 = keyPointBuffer.getDeque();
            }
            BehaviorTraceData.ConsumeTimeData consumeTimeData
                    = new BehaviorTraceData.ConsumeTimeData();
            if (startTime >= 0) {
                consumeTimeData.totalConsumeTime = String.valueOf(System.currentTimeMillis() - startTime);
            }
            consumeTimeData.mirrorsConsumeTime = mirrorsConsumeTime;
            JSONObject json = new JSONObject();
            for (String key : actionConsumeTimes.keySet()) {
                json.put(key,actionConsumeTimes.get(key));
            }
            consumeTimeData.actionConsumeTime = json.toString();
            data.m5 = consumeTimeData;
            return data;
        } catch (Throwable e) {

        }
        return null;
    }

    /**
     * Sets remainingSeconds from maxDurationSeconds before starting the timer, so onTick begins at
     * the full duration. Clearing startTime makes the next processed frame restart the total-time
     * measurement.
     */
    public void start() {
        remainingSeconds = maxDurationSeconds;
        retryCount = 10;
        if (timer != null) {
            timer.start();
        }
        startTime = -1;
        reset();
    }

    /**
     * Also clears the static JalnoVel.startTime, which is shared beyond this instance. Flag
     * counters and best frame are not cleared here.
     */
    public void reset() {
        JalnoVel.startTime = -1;
        lastFlag = -1;
        clearKeyPoints();
        if (frameCounter != null) {
            frameCounter.set(0);
        }
    }

    public int[] getAllFlagCounts() {
        return allFlagCounts;
    }

    /**
     * Prefers bestFrame when it holds data, otherwise fallbackFrame, which is null if no frame was
     * processed.
     */
    public BestFrame getBestFrame() {
        return bestFrame == null || bestFrame.data == null ? fallbackFrame : bestFrame;
    }

    public int[] getFrameFlagCounts() {
        return frameFlagCounts;
    }

    public boolean isFrontal() {
        return frontalFace;
    }


    /**
     * onCountdown receives 10 down to 0 from the timer and -1 from stop(). onStateChanged comes
     * from handleFrameSkip, onAction from flags 4–7 and 12, onFace from flag 0, and onFinished
     * from flag -1.
     */
    public interface TraceListener {

        void onCountdown(int time);

        void onStateChanged(int state);

        void onAction(int action);

        void onFace(int face);

        void onFinished();
    }

    /**
     * sampleOffset and sampleLength are carried through from onFrame unchanged.
     */
    public class BestFrame {
        public double quality;
        public byte[] data;
        public int sampleOffset;
        public int sampleLength;
    }
}
