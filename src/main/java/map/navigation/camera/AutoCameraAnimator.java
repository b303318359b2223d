/*
 * Runs a background thread that moves the map camera frame by frame toward descriptors pulled from
 * a CameraDescriptorSource. Each loop pass either applies a descriptor outright when the source
 * reports ready, or drains the source into previousDescriptor and targetDescriptor and blends
 * between them by time, handing each frame to the executor. lock guards the descriptor state and
 * is where the thread sleeps when idle until wakeUp; waitLock and the waiting flag hold the next
 * pass until the executor's end callback fires or one second passes. The thread starts in the
 * constructor, reset clears state and stopAnimation ends the loop.
 */
package map.navigation.camera;

import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import com.didi.hawaii.utils.HWSystem;
import com.didi.navi.core.auto.MapAutoCameraDescriptor;
import com.didi.navi.core.auto.OnMapAutoCameraExecutor;

import app.map.model.animation.MapAnimation.AnimationCallback;

public class AutoCameraAnimator extends Thread {
    public OnMapAutoCameraExecutor executor;

    // 动画插值器
    public Interpolator interpolator;
    // 动画源摄像限制
    public CameraDescriptorSource descriptorSource;
    // 动画目标descriptor
    public MapAutoCameraDescriptor targetDescriptor;
    // 动画上一动画结束的descriptor
    public MapAutoCameraDescriptor previousDescriptor;
    // 动画状态锁
    public Object lock = new byte[0];
    //需要等待的锁对象
    public Object waitLock = new byte[0];
    //等待的标志用来防止二次awit的发生
    public boolean waiting = false;

    // 线程管理
    public boolean running;
    /**
     * While true, both the ready path and interpolation are skipped; reset sets it back to false.
     */
    public boolean paused;
    // 单帧时间
    public int frameDelayMs;
    // 动画事件回调
    public CameraActionListener actionListener;

    public AutoCameraAnimator(OnMapAutoCameraExecutor executor, CameraDescriptorSource descriptorSource, CameraActionListener actionListener) {
        this.interpolator = new LinearInterpolator();
        // Pause in milliseconds after each pass; pollSource also uses it to place a new start
        // point one frame before now.
        this.frameDelayMs = 16;
        this.executor = executor;
        this.descriptorSource = descriptorSource;
        this.actionListener = actionListener;
        // Starting here means the thread runs as soon as the object exists; Thread.start may be
        // called only once, so startAnimation must not be called again.
        startAnimation();
    }

    /**
     * 等待被唤醒，然后清除等待标志
     */
    private void awaitFrame() {
        // Called while run already holds lock; wait releases it until wakeUp or another notify on
        // lock.
        synchronized (lock) {
            try {
                lock.wait();
            } catch (InterruptedException e) {
                e.printStackTrace();
                Thread.currentThread().interrupt();
            }
        }
        //唤醒
        synchronized (waitLock) {
            // Clears waiting because no action was issued this pass, so the next pass does not
            // block on waitLock.
            waiting = false;
            waitLock.notify();
        }

    }

    /**
     * 动画插值算法，根据传入参数返回一个通过插值计算过程的MapAutoCameraDescriptor
     *
     * @param process 当前插值
     */
    private MapAutoCameraDescriptor interpolateDescriptor(float process) {
        if (previousDescriptor == null || targetDescriptor == null
                || previousDescriptor.center == null || targetDescriptor.center == null) {
            return null;
        }

        MapAutoCameraDescriptor newDescriptor = new MapAutoCameraDescriptor();

        // The index moves to the target's only once the centers match exactly, otherwise the frame
        // keeps the previous index; left unset if either index is negative.
        if (previousDescriptor.index >= 0 && targetDescriptor.index >= 0) {
            if (previousDescriptor.center.latitude == targetDescriptor.center.latitude
                    && previousDescriptor.center.longitude == targetDescriptor.center.longitude) {
                newDescriptor.index = targetDescriptor.index;
            } else {
                newDescriptor.index = previousDescriptor.index;
            }
        }

        // Rotation is allowed 4 ms per degree of difference, capped at the whole segment: a 90
        // degree turn over a 1000 ms segment takes 360 ms.
        long rotateDuration = Math.min(
                (long) (Math.abs(GeoUtils.angleDiff(targetDescriptor.rotateAngle, previousDescriptor.rotateAngle)) * 4.0),
                targetDescriptor.endTime - previousDescriptor.endTime);

        float roateProcess = (float) (HWSystem.currentTime() - previousDescriptor.endTime) / (float) rotateDuration;
        if (roateProcess >= 1f) {
            newDescriptor.rotateAngle = targetDescriptor.rotateAngle;
        } else {
            roateProcess = interpolator.getInterpolation(roateProcess);
            // Blends along the shorter arc, e.g. from 350 to 10 degrees passes through 0.
            float rotateDiff = ((targetDescriptor.rotateAngle - previousDescriptor.rotateAngle) % 360f + 540f) % 360f - 180f;
            // Wraps the result into 0 to 360: from 350 with a difference of 20 at half progress
            // gives 360, which becomes 0.
            newDescriptor.rotateAngle = ((previousDescriptor.rotateAngle + roateProcess * rotateDiff) % 360f + 360f) % 360f;
        }

        // Scale is blended only when both ends have one; otherwise the new descriptor keeps its
        // default.
        if (targetDescriptor.scale != 0 && previousDescriptor.scale != 0) {

            // The expression is 720 ms, so zoom takes at most 720 ms, or the segment length if
            // shorter.
            long scaleDuration = Math.min(
                    1000 * 720 / 1000,
                    targetDescriptor.endTime - previousDescriptor.endTime);

            long zoomDuration = scaleDuration;
            float zoomProcess = (float) (HWSystem.currentTime() - previousDescriptor.endTime) / (float) zoomDuration;
            if (zoomProcess >= 1f) {
                newDescriptor.scale = targetDescriptor.scale;
            } else {
                zoomProcess = interpolator.getInterpolation(zoomProcess);
                // Blends in log2 space so zoom changes at an even visual rate: from scale 1 to 4
                // at progress 0.5 gives 2^1 = 2.
                double zoomLogValue = (1 - zoomProcess) * (Math.log10(previousDescriptor.scale) / Math.log10(2.0))
                        + zoomProcess * (Math.log10(targetDescriptor.scale) / Math.log10(2.0));
                newDescriptor.scale = (float) Math.pow(2.0, zoomLogValue);
            }
        }

        process = interpolator.getInterpolation(process);
        newDescriptor.center = new LatLngInterpolator().interpolate(process, previousDescriptor.center, targetDescriptor.center);

        return newDescriptor;
    }

    private AnimationCallback createStepEndCallback(final MapAutoCameraDescriptor newDescriptor) {
        return new AnimationCallback() {
            @Override
            public void onAnimationEnd() {
                // Releasing waitLock lets the next run pass go ahead without its one-second
                // timeout.
                synchronized (waitLock){
                    waiting = false;
                    waitLock.notify();
                }
                if (actionListener != null) {
                    actionListener.onStepEnd(newDescriptor);
                }
            }

            @Override
            public void onAnimationStart() {

            }
        };
    }

    private AnimationCallback createFinishCallback(final MapAutoCameraDescriptor newDescriptor) {
        return new AnimationCallback() {
            @Override
            public void onAnimationEnd() {
                synchronized (waitLock){
                    waiting = false;
                    waitLock.notify();
                }
                // Clearing the target stops the next pass from applying the same descriptor again.
                synchronized (lock) {
                    targetDescriptor = null;
                }
                if (actionListener != null) {
                    actionListener.onFinish(newDescriptor);
                }
            }

            @Override
            public void onAnimationStart() {

            }
        };
    }

    /**
     * 消费regular descriptors数据队列
     *
     * @param time 当前时间
     */
    private void drainSource(long time) {
        // Keeps pulling while pollSource consumed something and stops at the first target that
        // still ends in the future; targets that are null or already over are passed by.
        while (pollSource(time)) {
            if (targetDescriptor == null || targetDescriptor.endTime <= time) {
                continue;
            }

            return;
        }
    }

    private boolean pollSource(long time) {
        // Pulls a new descriptor only when there is no target, the target has a negative index, or
        // it ended before time; returns false when nothing was pulled, which ends drainSource.
        if (targetDescriptor == null || (targetDescriptor.index < 0 || targetDescriptor.endTime < time)) {
            if (descriptorSource != null && descriptorSource.hasNext()) {
                MapAutoCameraDescriptor descriptor = descriptorSource.next();

                if (descriptor != null && !descriptor.equals(targetDescriptor)) {

                    if (descriptor.index >= 0 && targetDescriptor != null) {

                        // An indexed descriptor that has already ended is dropped.
                        if (descriptor.endTime < time) {
                            return true;
                        }

                        // Moving from an unindexed target starts the blend from the camera's
                        // current state reported by the executor.
                        if (targetDescriptor.index < 0) {
                            targetDescriptor = descriptor;
                            previousDescriptor = executor.getContextParam();
                        } else {
                            if (descriptor.index == targetDescriptor.index) {
                                // For a repeat of the same index, the old target becomes the start
                                // only when there is no start yet or the old target is over.
                                if (previousDescriptor == null || (targetDescriptor != null && targetDescriptor.endTime < time)) {
                                    previousDescriptor = targetDescriptor;
                                    // Backdating the start to at most one frame before now keeps
                                    // progress near 0 instead of jumping: with time 5000 and an
                                    // old end of 4000, the start is placed at 4984.
                                    previousDescriptor.endTime = Math.max(previousDescriptor.endTime, time - frameDelayMs);
                                }

                                targetDescriptor = descriptor;
                            } else if (targetDescriptor.index == descriptor.index + 1) {
                                previousDescriptor = targetDescriptor;
                                previousDescriptor.endTime = Math.max(previousDescriptor.endTime, time - frameDelayMs);

                                targetDescriptor = descriptor;
                            } else {
                                previousDescriptor = targetDescriptor;
                                previousDescriptor.endTime = Math.max(previousDescriptor.endTime, time - frameDelayMs);

                                targetDescriptor = descriptor;
                            }
                        }

                        return true;
                    } else {
                        // With an unindexed descriptor or no target, it becomes the target; the
                        // start comes from the executor when the descriptor is unindexed or no
                        // start exists.
                        targetDescriptor = descriptor;

                        if (descriptor.index < 0 || previousDescriptor == null) {
                            previousDescriptor = executor.getContextParam();
                        }
                    }
                }

                return true;
            }
        }

        return false;
    }

    public void startAnimation() {
        running = true;

        start();
    }

    public void stopAnimation() {
        running = false;
        // Interrupting breaks any wait or sleep so the loop sees running is false without waiting
        // for a notify.
        interrupt();
    }

    public void wakeUp() {
        synchronized (lock) {
            lock.notifyAll();
        }
    }

    public void reset() {
        // After this the next target starts from the executor's current state, since
        // previousDescriptor is null.
        synchronized (lock) {
            targetDescriptor = null;
            previousDescriptor = null;
            paused = false;
        }
    }

    @Override
    public void run() {
        while (running) {
            //判断线程是否需要自旋等待或者进入正常的剩余流程
            synchronized (waitLock) {
                // Set on the previous pass means an action is still awaiting its end callback;
                // wait up to 1000 ms, then retry the pass without sleeping.
                if (waiting) {
                    //等待剩余的帧率
                    try{
                        waitLock.wait(1000);
                    }catch (InterruptedException e) {
                        e.printStackTrace();
                        Thread.currentThread().interrupt();
                    }
                    waiting = false;
                    continue;
                } else {
                    // Assume this pass issues an action; every path that issues none clears the
                    // flag again.
                    waiting = true;
                }
            }
            synchronized (lock) {
                // When the source is ready, the peeked descriptor is applied directly with no
                // interpolation, stamped with the current time as its end, falling back to the
                // current target if the peek has no center.
                if (descriptorSource != null && descriptorSource.isReady() &&
                        !paused) {
                    if (descriptorSource.hasNext()) {
                        MapAutoCameraDescriptor peekDescriptor = descriptorSource.peek();
                        if (peekDescriptor != null && peekDescriptor.center != null) {
                            targetDescriptor = peekDescriptor;
                        }
                    }

                    if (targetDescriptor != null && targetDescriptor.center != null) {
                        targetDescriptor.endTime = HWSystem.currentTime();
                        previousDescriptor = targetDescriptor;
                        executor.executeAction(previousDescriptor, createFinishCallback(previousDescriptor));
                        continue;
                    }
                }

                long currentTime = HWSystem.currentTime();
                // 消费queue regular axis中的  MapAutoCameraDescriptor   描述
                drainSource(currentTime);

                if (previousDescriptor == null && targetDescriptor != null) {
                    previousDescriptor = executor.getContextParam();
                }

                // the targetDescriptor has expired.
                if (previousDescriptor != null && previousDescriptor.endTime > currentTime &&
                        (targetDescriptor != null && previousDescriptor.endTime > targetDescriptor.endTime)) {
                    targetDescriptor = null;
                }

                //这里做插值
                if (targetDescriptor != null && previousDescriptor != null &&
                        !targetDescriptor.equals(previousDescriptor) && !this.paused) {
                    float vProcess = 0;

                    if (previousDescriptor.endTime > currentTime || previousDescriptor.endTime > targetDescriptor.endTime) {
                        // 还处在上一个描述的动画过程中
                        synchronized (waitLock) {
                            waiting = false;
                        }
                    } else {
                        if (targetDescriptor.endTime > currentTime &&
                                targetDescriptor.endTime != previousDescriptor.endTime) {
                            // Progress is the share of the segment elapsed: start 1000, target end
                            // 1400 and now 1100 give 0.25.
                            vProcess = (float) (currentTime - previousDescriptor.endTime) / ((float) (targetDescriptor.endTime - previousDescriptor.endTime));
                        } else {
                            // 1.1 forces the final-step branch when the target time has passed or
                            // the segment has zero length.
                            vProcess = 1.1f;
                        }

                        if (vProcess < 1.0f) {
                            // 执行插值算法
                            MapAutoCameraDescriptor newDescriptor = interpolateDescriptor(vProcess);
                            if (newDescriptor != null) {
                                newDescriptor.targetIndex = targetDescriptor.index;
                                executor.executeAction(newDescriptor, createStepEndCallback(newDescriptor));
                            }else
                                awaitFrame();

                        } else {
                            // Snaps to the target: it becomes the new start, and the finish
                            // callback clears targetDescriptor once the executor is done.
                            targetDescriptor.endTime = currentTime;
                            previousDescriptor = targetDescriptor;

                            executor.executeAction(previousDescriptor, createFinishCallback(previousDescriptor));
                        }
                    }
                } else {
                    // Nothing to blend, so the thread waits on lock until wakeUp.
                    awaitFrame();
                }

            }

            try {
                // 等待一帧
                Thread.sleep(frameDelayMs);
            } catch (InterruptedException e) {
                e.printStackTrace();
                Thread.currentThread().interrupt();
            }
        }
    }
}
