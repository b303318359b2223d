/*
 * Drives a countdown display for one traffic light from a schedule of daily light cycles, and
 * reports show, update and hide states to the listeners of the dispatcher base class. Traffic
 * events arrive in onTrafficEvent and lead to showPhase, updatePhase or hide. showPhase and
 * delayed restarts call startCycle, which finds the cycle for the current second of the day and
 * builds a CycleTimer placed inside it. The timer ticks once per second through its stages and
 * calls notifyLight on each tick; notifyLight notifies listeners only of red countdowns that pass
 * its bounds. The timer callbacks and the event methods share isRed, greenShown, trafficStopped,
 * redOverCount, lastLightTime and the inherited state.
 */
package map.route.traffic;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import map.route.common.util.StringUtil;
import app.navi.route.model.LightPhaseData;
import app.navi.route.model.LightPhaseData.LightCycle;
import app.map.trafficlight.TrafficLightManager;
import app.map.overlay3.OverlayOptions;
import app.map.overlay3.RenderFlags;

import com.didi.hawaii.log.HWLog;
import com.didi.hawiinav.travel.light.HandlerTimerAccurate;
import com.didi.hawiinav.travel.light.time.TimeTips;

/**
 * 功能描述：红绿灯通知管理
 */

public class RouteTrafficLight extends TrafficLightDispatcher {
    private static final String TAG = "RouteTrafficLight";
    /**
     * The running CycleTimer reads lightId, margin, position, timestamp and name from this on
     * every tick, so replacing it in updatePhase changes what later ticks report without
     * restarting the timer.
     */
    public LightPhaseData lightData;
    /**
     * Red light type; also sent to notifyListener as the hide state and stored in state after a
     * hide. Green is the literal 1 throughout.
     */
    public static final int RED_LIGHT = 3;
    public static final int YELLOW_LIGHT = 2;
    /**
     * If two ticks are further apart than this on the elapsedRealtime clock, notifyLight rebuilds
     * the cycle from the wall clock.
     */
    public static final long RESTART_THRESHOLD_MS = 2000L;
    /**
     * Supplies maxSize, the smallest red countdown in seconds at which a new display may start.
     */
    public final RenderFlags config;
    /**
     * Set when a red tick is notified; while set, a timer built with canShowGreen also counts its
     * green stage.
     */
    public boolean isRed = false;
    /**
     * Set when a red stage ends in checkStage, passed as the visibility flag of each tick, and
     * cleared by the first green tick that sees it.
     */
    public boolean greenShown = false;
    /**
     * Set when a tick is hidden or rejected; the next red tick in update state is then reported as
     * a fresh show.
     */
    public boolean trafficStopped = false;
    public int redOverCount;
    /**
     * Realtime of the last accepted tick, where 0 means none; stopCycle restores 0 so that a new
     * timer is never taken as stalled.
     */
    public long lastLightTime;
    @NonNull
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * The one active timer; every path that replaces it stops the previous one first.
     */
    public CycleTimer cycle;

    public RouteTrafficLight(@NonNull RenderFlags config) {
        this.config = config;
    }

    /**
     * 根据新数据触发新的显示信息
     */
    private void showPhase(LightPhaseData newData) {
        if (newData == null) {
            return;
        }
        log("show:" + newData.toString());
        // Data without a name is ignored, and any running timer and display stay in place.
        if (StringUtil.isEmpty(newData.name)) {
            log("show-empty");
            return;
        }
        //重置
        hideLastStatus(false);
        // The old timer is cancelled before the flags are cleared, so none of its queued ticks can
        // run against the new data.
        if (cycle != null) {
            cycle.stop();
            cycle = null;
        }
        isRed = false;
        greenShown = false;
        lightData = newData;
        startCycle();
    }

    /**
     * 按当前时间查找周期并启动计时
     */
    private void startCycle() {
        TimeTips timeTips = new TimeTips();
        int secondsOfDay = timeTips.getSecondsOfDay();
        //检查红绿灯周期
        LightCycle cycle = lightData.findCycle(timeTips.getSecondsOfDay());
        int firstRedToGreen;
        // With no cycle covering the current second, the display is force-hidden and no timer runs
        // until the next event.
        if (cycle == null) {
            //没有红绿灯
            handleNoFitPhase();
            return;
        }
        boolean allowsYellow = lightData.allowsYellow();
        //周期开始时间
        firstRedToGreen = cycle.getStartSeconds();
        //当前时间已经在周期之内
        if (firstRedToGreen <= secondsOfDay) {
            //当前位于第几个周期
            int cycleIndex = cycleIndex(secondsOfDay, firstRedToGreen, cycle);
            //周期长度
            int cycleLength = cycle.cycleLength;
            //获取当前周期内已经进行了多少秒
            int tail = (secondsOfDay - firstRedToGreen) % cycleLength;
            //计算周期的开始时间
            int nearbyCycleStartTime_ = firstRedToGreen + cycleLength * cycleIndex;
            // Example: a cycle starting at 3600 with length 60 and the clock at 3725 gives
            // cycleIndex 2, tail 5 and a current cycle start of 3720, so the timer begins 5
            // seconds into the cycle.
            log("firstRedToGreen:" + firstRedToGreen + " secondsOfDay:" + secondsOfDay + " cycleIndex:" + cycleIndex + " tail:" + tail + " nearbyCycleStartTime:" + nearbyCycleStartTime_);
            // This check only adds a log line; the timer starts either way.
            if (cycle.isOverPhase(nearbyCycleStartTime_ + tail)) {
                int seconds = cycle.endMinute * 60;
                log("overPhase:" + (seconds - secondsOfDay));
            }
            stopCycle();
            // The timer's yellow flag gets the negation of allowsYellow here, while canShowGreen
            // gets allowsYellow itself.
            this.cycle = new CycleTimer(!allowsYellow, cycle, nearbyCycleStartTime_, tail, allowsYellow);
            this.cycle.start();
            //没到开始周期
        } else {
            stopCycle();
            // Before the window's first cycle, the timer runs on the wall clock: startSecond is
            // the first red-to-green second, and red is placed just before it.
            this.cycle = new CycleTimer(cycle, cycle.startMinute * 60, firstRedToGreen, allowsYellow);
            this.cycle.start();
        }
    }

    private void stopCycle() {
        if (cycle != null) {
            cycle.stop();
            cycle = null;
        }
        lastLightTime = 0;
    }

    /**
     * Countdown engine with two modes chosen by the constructor. Positioned mode walks the green,
     * yellow and red stages from an offset inside a running cycle. Clock mode waits for the red
     * stretch that ends at the cycle's first start. One handler carries both the ticks and the
     * delayed red starts.
     */
    public class CycleTimer {
        @NonNull
        public final LightCycle phase;
        public final int cycleStartTime;
        /**
         * 0 before any stage is chosen, then 1 for green, YELLOW_LIGHT or RED_LIGHT.
         */
        public int phaseType = 0;
        /**
         * Offset into the cycle; each finished stage adds its length before the next stage is
         * chosen.
         */
        public int elapsedSeconds;
        public int startSecond;
        /**
         * Seconds left in the current stage; each tick reports it and then decrements it.
         */
        public int countdown;
        public final boolean canShowGreen;
        public HandlerTimerAccurate timer;
        public final boolean allowYellow;
        public final boolean useRedYellowGreen;
        /**
         * The no-argument Handler binds to the looper of the thread that builds the timer.
         */
        @NonNull
        public final Handler handler = new Handler();

        /**
         * 处理红灯和指定周期内的红绿灯状态显示
         */
        public CycleTimer(LightCycle cycle_, int startSecond, int startSeconds, boolean canShowGreen) {
            this.useRedYellowGreen = false;
            this.allowYellow = false;
            this.cycleStartTime = startSecond;
            this.startSecond = startSeconds;
            this.phase = cycle_;
            this.canShowGreen = canShowGreen;
        }

        /**
         * 处理绿灯场景内的红绿灯状态到指定周期内
         */
        public CycleTimer(boolean includeYellow, LightCycle cycle, int nearbyCycleStartTime, int tail, boolean canShowGreen) {
            this.useRedYellowGreen = true;
            this.allowYellow = includeYellow;
            //红绿灯周期
            this.phase = cycle;
            //周期开始时间
            this.cycleStartTime = nearbyCycleStartTime;
            //周期内当前进行到多少秒
            this.elapsedSeconds = tail;
            this.canShowGreen = canShowGreen;
        }

        /**
         * 检查当前周期内执行到什么阶段
         */
        private void checkStage() {
            // After red, the outer startCycle rebuilds the cycle from the wall clock and replaces
            // this timer. After green or yellow, start picks the next stage from the advanced
            // elapsedSeconds.
            if (phaseType == RED_LIGHT) {
                greenShown = true;
                startCycle();
            } else if (1 == phaseType || YELLOW_LIGHT == phaseType) {
                start();
            }
        }

        /**
         * Returns false only for green ticks when canShowGreen is set; notifyLight clears this
         * flag for red and yellow anyway.
         */
        private boolean allowsLight(int lightType) {
            return (!canShowGreen || 1 != lightType);
        }

        /**
         * 开始倒计时显示：红灯、红绿黄灯信息
         * 如果在绿灯时间段会等待切换，包括黄灯，如果到期显示黄灯到期后就显示红灯。
         */
        public void start() {
            if (useRedYellowGreen) {
                startRedYellowGreen();
            } else {
                startFromClock();
            }
        }

        /**
         * 开启定时器，按照周期触发显示红绿灯状态
         *
         * @param seconds 每个周期内的某个状态显示时间
         */
        private void startTimer(final int seconds) {
            //设置定时器开始时间
            countdown = seconds;
            //开始定时器之前先清理定时器
            cancelTimers();
            //每秒执行一次
            timer = new HandlerTimerAccurate();
            // The timer fires at once and then every second, and each firing is re-posted to
            // handler. A stage of n seconds notifies n ticks, from n down to 1, and ends on tick
            // n+1.
            timer.schedule(new Runnable() {
                @Override
                public void run() {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            //倒计时结束的场景
                            if (countdown <= 0) {
                                //停止此次倒计时任务
                                cancelTimers();
                                //计算一个周期内的结束秒数
                                elapsedSeconds += seconds;
                                //检查当前处于什么阶段
                                checkStage();
                            } else {
                                // 通知倒计时状态
                                notifyLight(phaseType, lightData.lightId, countdown, allowsLight(phaseType), greenShown, canShowGreen);
                                //每次执行一秒记录
                                countdown--;
                            }
                        }
                    });
                }
                //延迟0开始执行，每次执一秒
            }, 0, 1000);
        }

        /**
         * With green 30, yellow 3, red 27 and length 60, green covers offsets 0-29, yellow 30-32
         * and red 33-59. At offset 5 with green allowed, green counts 25 seconds. At offset 10
         * with green barred, the display hides and a 27-second red starts after 23 seconds.
         */
        private void startRedYellowGreen() {
            // An offset outside the cycle starts nothing, so the timer stays idle.
            if (elapsedSeconds < 0 || elapsedSeconds >= phase.cycleLength) {
                return;
            }
            int delay = -1;
            int greenStage = phase.greenSeconds;
            // 绿灯黄 == 绿灯时间、黄灯时间、红灯时间
            int includeYellow = greenStage + phase.yellowSeconds;
            int redStartTime = phase.cycleLength - phase.redSeconds;
            // 该变量用于在其他状态下显示绿灯和时长
            final boolean isCanShowGreen = !(canShowGreen && (!canShowGreen || !isRed));
            // isCanShowGreen reduces to !canShowGreen || isRed, so a timer with canShowGreen
            // counts green only after a red tick has been notified.
            log("greenStart:0 " + greenStage + " yellow:" + greenStage + " " + includeYellow + " red:" + redStartTime + " " + phase.cycleLength + " cycleStartTime:" + cycleStartTime + " isCanShowGreen:" + isCanShowGreen);
            if (isCanShowGreen && 0 <= elapsedSeconds && elapsedSeconds < greenStage) {
                delay = greenStage - elapsedSeconds;
                phaseType = 1;
            } else {
                if (allowYellow && greenStage <= elapsedSeconds && elapsedSeconds < includeYellow) {
                    delay = includeYellow - elapsedSeconds;
                    phaseType = YELLOW_LIGHT;
                } else if (redStartTime <= elapsedSeconds && elapsedSeconds < phase.cycleLength) {
                    delay = phase.cycleLength - elapsedSeconds;
                    phaseType = RED_LIGHT;
                } else {
                    // Offsets not covered by an allowed stage, such as a skipped green or yellow,
                    // pass hidden until red begins.
                    hideLastStatus(false);
                    int value = redStartTime - elapsedSeconds;
                    log("RedYellowGreenCycle-waitRed:" + value);
                    waitRed(value, phase.redSeconds);
                    return;
                }
            }

            log("RedYellowGreenCycle-start:" + phase.greenSeconds + " " + phase.yellowSeconds + " " + phase.redSeconds + " " + elapsedSeconds + " " + phaseType + " " + delay);
            if (delay >= 0) {
                startTimer(delay);
            }
        }

        /**
         * Starts a red countdown of nextPhase seconds after a delay of elapsed seconds; clearing
         * the handler first drops any earlier queued start or tick.
         */
        private void waitRed(int elapsed, final int nextPhase) {
            log("RedYellowGreenCycle-waitRed:" + elapsed + " " + nextPhase);
            handler.removeCallbacksAndMessages(null);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    phaseType = RED_LIGHT;
                    startTimer(nextPhase);
                }
            }, elapsed * 1000);
        }

        /**
         * Stops the periodic timer and discards queued ticks and delayed red starts together.
         */
        private void cancelTimers() {
            if (timer != null) {
                timer.cancel();
            }
            handler.removeCallbacksAndMessages(null);
        }

        /**
         * Red is taken to be the redSeconds before startSecond. With startSecond 3600 and red 27,
         * at 3580 tc is 7 and red counts the remaining 20 seconds at once. At 3500 tc is -73, so
         * the display hides and a full 27-second red starts 73 seconds later.
         */
        private void startFromClock() {
            int secondsOfDay = new TimeTips().getSecondsOfDay();
            int tc = secondsOfDay - (startSecond - phase.redSeconds);
            if (tc >= 0) {
                waitRed(0, startSecond - secondsOfDay);
            } else {
                hideLastStatus(false);
                waitRed(Math.abs(tc), phase.redSeconds);
            }
        }

        public void stop() {
            cancelTimers();
        }
    }

    /**
     * 计算当前时间距第一次切换已经过的完整周期数
     *
     * @param secondsOfDay    距离当前时分秒的秒数总量
     * @param firstRedToGreen 绿灯与红灯切换时分秒
     * @param phase           红灯绿灯周期
     * @return secondsOfDay 与 firstRedToGreen 的差值除以周期长度
     */
    private int cycleIndex(int secondsOfDay, int firstRedToGreen, LightCycle phase) {
        // Java division truncates toward zero, so a clock less than one cycle before the start
        // still gives 0; only earlier times give a negative index.
        return (secondsOfDay - firstRedToGreen) / phase.cycleLength;
    }

    private void updatePhase(LightPhaseData newData) {
        // 比较新数据按照新数据更新显示
        if (newData == null) {
            return;
        }
        // With no data held yet, the new data is only stored and no timer starts here.
        if (lightData == null) {
            lightData = newData;
        } else if (needsRestart(lightData, newData)) {
            //说明 有更新
            hide();
            lightData = newData;
            mainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    startCycle();
                }
            }, 1000);
            log("rest imm=" + newData.toString());
        } else if (!lightData.equals(newData)) {
            // Any other difference replaces the data but keeps the running timer.
            log("update data: " + newData.toString());
            lightData = newData; // 新数据
        } else {
            // 最新数据
            lightData.margin = newData.margin;
        }
    }

    /**
     * Clears the timer and flags, force-hides the display, and leaves state at RED_LIGHT, so the
     * next accepted tick counts as a fresh show.
     */
    private void hide() {
        log("hide");
        isRed = false;
        greenShown = false;
        stopCycle();
        handleNoFitPhase();
        state = RED_LIGHT;
    }

    private void handleNoFitPhase() {
        log("noFitPhase");
        forceHideStatus();
        greenShown = false;
    }

    private void forceHideStatus() {
        hideLastStatus(true);
    }

    private void hideLastStatus(boolean force) {
        // Unless forced, the hide is sent only while the dispatcher reports an active display.
        if (!force && !isActive()) {
            return;
        }
        log("hideLastPhaseStatus:" + state);
        OverlayOptions options = null;
        // Without data, the hide is sent with null options.
        if (lightData != null) {
            options = new OverlayOptions.Builder().setMargin(lightData.margin).setPosition(lightData.position).setTimestamp(lightData.timestamp).setSubtitle(lightData.getName()).build();
        }
        super.notifyListener(RED_LIGHT, options);
        state = RED_LIGHT;
    }

    /**
     * 计算最近的周期开始时间
     */
    private int nearestCycleStart(LightCycle phase, int secondsOfDay) {
        // Returns the latest cycle start at or before secondsOfDay, or firstRedToGreen itself when
        // the clock is less than one cycle before it. Earlier times give -1.
        int firstRedToGreen = phase.getStartSeconds();
        int cycleIndex = cycleIndex(secondsOfDay, firstRedToGreen, phase);

        if (cycleIndex < 0) {
            return -1;
        } else {
            return firstRedToGreen + phase.cycleLength * cycleIndex;
        }
    }

    /**
     * Measures how far apart the cycle starts of two schedules lie, modulo one cycle.
     * Integer.MAX_VALUE always forces a restart in needsRestart. -1, returned when the old window
     * does not start and end no later than the new one, never does.
     */
    private int calcPhaseOffset(int secondsOfDay, @NonNull LightCycle oldPhase_, @NonNull LightCycle newPhase_) {

        int oldCycleLength = oldPhase_.cycleLength;
        int newCycleLength = newPhase_.cycleLength;

        if (oldCycleLength != newCycleLength) {
            return Integer.MAX_VALUE;
        }

        if (oldPhase_.startMinute <= newPhase_.startMinute && oldPhase_.endMinute <= newPhase_.endMinute) {

            int oldNearbyTime = nearestCycleStart(oldPhase_, secondsOfDay);
            int newNearbyTime = nearestCycleStart(newPhase_, secondsOfDay);
            int futureSecond = secondsOfDay;

            // While either start is still unusable, the probe moves forward one cycle at a time
            // and gives up once it passes the end of the new window.
            while (oldNearbyTime < 0 || newNearbyTime < 0) {
                futureSecond += newCycleLength;
                oldNearbyTime = nearestCycleStart(oldPhase_, futureSecond);
                newNearbyTime = nearestCycleStart(newPhase_, futureSecond);

                if (futureSecond > newPhase_.endMinute * 60) {
                    break;
                }
            }

            if (oldNearbyTime < 0 || newNearbyTime < 0) {
                HWLog.j(TAG, "offset nearby start error=" + oldNearbyTime + "=" + newNearbyTime);
                return Integer.MAX_VALUE;
            }

            // Shifting the new start by one cycle either way finds the nearest alignment. Old 3720
            // and new 3702 with length 60 give 18, 78 and 42, so the offset is 18, which is above
            // the 3-second limit.
            int offset = Math.abs(oldNearbyTime - newNearbyTime);
            int offset2 = Math.abs(oldNearbyTime - (newNearbyTime - newCycleLength));
            int offset3 = Math.abs(oldNearbyTime - (newNearbyTime + newCycleLength));
            int retOffset = Math.min(Math.min(offset2, offset), offset3);
            return retOffset;
        }

        HWLog.j(TAG, "old =" + oldPhase_ + "==new==" + newPhase_);
        return -1;
    }

    private void restartCycle() {
        stopCycle();
        startCycle();
    }

    /**
     * Decides whether the cycle has to be restarted.
     * <p>
     * Never restarts when the old data has no phase for the current time.
     * <p>
     * Restarts when the new data has no phase for the current time, when the light or phase fields differ,
     * or when the cycle start offset is more than 3 seconds.
     *
     * @param oldPhase_ the phase that was being displayed
     * @param newPhase_ the new phase
     * @return true if it is necessary to restart the cycle
     */
    private boolean needsRestart(@NonNull LightPhaseData oldPhase_, @NonNull LightPhaseData newPhase_) {
        int second = new TimeTips().getSecondsOfDay();
        LightCycle oldCycle = oldPhase_.findCycle(second);
        LightCycle newCycle = newPhase_.findCycle(second);
        if (oldCycle == null) {
            return false;
        }
        if (newCycle == null) {
            HWLog.j(TAG, "new phase not fit");
            return true;
        }

        // A change in id, name, title or any stage length forces a restart even when the starts
        // are aligned.
        boolean phaseCompareResult = newPhase_.lightId == oldPhase_.lightId &&
                TextUtils.equals(newPhase_.getName(), oldPhase_.getName()) &&
                TextUtils.equals(newPhase_.title, oldPhase_.title) &&
                oldCycle.cycleLength == newCycle.cycleLength &&
                oldCycle.redSeconds == newCycle.redSeconds &&
                oldCycle.greenSeconds == newCycle.greenSeconds &&
                oldCycle.yellowSeconds == newCycle.yellowSeconds;

        if (!phaseCompareResult) {
            HWLog.j(TAG, "light phase update");
            return true;
        }

        int offset = calcPhaseOffset(second, oldCycle, newCycle);
        if (offset > 3) {
            HWLog.j(TAG, "offset over=:" + offset);
            return true;
        }
        return false;
    }

    @Override
    public void onTrafficEvent(TrafficLightHolder holder) {
        if (holder == null) {
            log("update-newEvent=null");
            return;
        }
        // Every event, whatever its kind, resets the count of finished red countdowns.
        redOverCount = 0;
        // sortIndex 1 shows, 2 refreshes and 3 hides; other values have no further effect.
        if (1 == holder.sortIndex) {
            showPhase(holder.source);
        } else if (3 == holder.sortIndex) {
            hide();
        } else if (2 == holder.sortIndex) {
            updatePhase(holder.source);
        }
    }

    @Override
    public void reset() {
        // Drops a delayed restart queued by updatePhase before stopping the timer.
        mainHandler.removeCallbacksAndMessages(null);
        stopCycle();
        // Unlike hide, reset sends nothing to listeners, and state 0 makes the next accepted tick
        // a fresh show.
        state = 0;
        isRed = false;
        greenShown = false;
    }

    /**
     * 清空红绿灯数据
     */
    @Override
    public void clearStatus() {
        // Sends a hide with no overlay data; flags and timer stay as they are.
        super.notifyListener(RED_LIGHT, null);
    }

    private void notifyLight(int lightType, int lightId, int second, boolean isShowCountDownTimer, boolean isShowTargetIcon, boolean zoomOut) {
        // A hidden or reset display is reported as a new show (1), otherwise as an update (2).
        int actualState = ((state == 0 || RED_LIGHT == state) ? 1 : 2);
        if (RED_LIGHT == lightType || 1 == lightType || YELLOW_LIGHT == lightType) {
            if (RED_LIGHT == lightType) {
                isRed = true;
            }
            // A larger gap between ticks means the countdown fell behind the clock, so the cycle
            // is rebuilt and this tick is not shown.
            if (lastLightTime != 0 && SystemClock.elapsedRealtime() - lastLightTime > RESTART_THRESHOLD_MS) {
                // 时间差过大，重新开始周期
                log(" sleep long restart");
                restartCycle();
                return;
            }
            lastLightTime = SystemClock.elapsedRealtime();


            if (RED_LIGHT == lightType || YELLOW_LIGHT == lightType) {
                isShowCountDownTimer = false;
            }
            lightId = mapDirection(lightId);
            String button = TrafficLightManager.getInstance().getResPath();

            // Besides the display fields, the options carry the light type in width, the mapped
            // direction in height and the remaining seconds in padding.
            OverlayOptions options = new OverlayOptions.Builder().setWidth(lightType).setHeight(lightId).setPadding(second).setMargin(lightData.margin).setClickable(isShowCountDownTimer).setVisible(isShowTargetIcon).setFadeIn(zoomOut).setPosition(lightData.position).setTitle(button).setTimestamp(lightData.timestamp).setSubtitle(lightData.getName()).build();

            // invalid second
            if (second >= 999) {
                // Countdowns of 999 or more are dropped without changing state.
                log("light second invalid");
                return;
            } else if (1 == lightType && isShowTargetIcon) {
                onRedLightWillGreen();
                greenShown = false;
            }
            // After two red countdowns have run to 1 with no new traffic event, the light is
            // hidden.
            if (redOverCount >= 2) {
                log("red over for data error");
                hide();
                return;
            }
            // Green and yellow are never shown; an active display is hidden instead.
            if (RED_LIGHT != lightType) {
                if (isActive()) {
                    forceHideStatus();
                }
                log("traffic not red");
                trafficStopped = true;
                return;
            }
            // A display in update state that was hidden since is reported as a new show, so the
            // bounds check below applies to it.
            if (trafficStopped && actualState == 2) {
                trafficStopped = false;
                actualState = 1;
            }
            // A new show needs a red countdown from config.maxSize up to margin minutes. With
            // maxSize 5 and margin 2, counts from 5 to 120 are shown, while 3 or 150 hide the
            // display.
            if (actualState == 1 && (second < config.maxSize || second > options.getMargin() * 60)) {
                forceHideStatus();
                trafficStopped = true;
                log("red light over :" + second + "=" + options.getMargin() + " or " + config.maxSize);
                return;
            }
            if (second == 1) {
                redOverCount++;
            }
            super.notifyListener(actualState, options);
            log(String.format("update light notify = %1$s, light= %2$s, dir = %3$s, count = %4$s", actualState, lightType, lightId, second));
        } else {
            log("Unknow light");
        }

        state = actualState;
    }

    private void onRedLightWillGreen() {
        log("redLightWillGreen:");
    }

    /**
     * 将方向编码归类：0 -> 1，1~3 -> 3，4~7 -> 2，其他 -> 0
     */
    public static int mapDirection(int direction) {
        if (direction == 0) {
            return 1;
        } else if (1 == direction || 2 == direction || 3 == direction) {
            return 3;
        } else if (4 == direction || 5 == direction || 6 == direction || 7 == direction) {
            return 2;
        } else {
            return 0;
        }
    }

    public static void log(String text) {
        HWLog.j(TAG, text);
    }
}
