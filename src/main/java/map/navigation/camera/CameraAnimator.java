/*
 * Queues camera steps for a lazily created animator thread. moveTo stores a single step to apply
 * at once and drops the queued ones. animate appends timed steps whose end times are spread evenly
 * over a duration. The thread reads steps back through the CameraDescriptorSource methods. Two
 * locks are used: the steps list guards the queue and jump, and this object guards thread and
 * paused.
 */
package map.navigation.camera;

import com.didi.hawaii.utils.HWSystem;
import com.didi.navi.core.auto.MapAutoCameraDescriptor;
import com.didi.navi.core.auto.OnMapAutoCameraExecutor;

import java.util.LinkedList;
import java.util.List;

/**
 * Hands the auto camera's steps to its animator thread (AutoCameraAnimator): a move is applied at
 * once, an animation's steps are timed evenly over its duration. The thread runs from the first
 * step until stop().
 */
public class CameraAnimator implements CameraDescriptorSource {
    public final OnMapAutoCameraExecutor executor;
    public final CameraActionListener listener;
    /**
     * This list is also the lock for jump, so the queue and the pending jump always change
     * together.
     */
    public final LinkedList<MapAutoCameraDescriptor> steps = new LinkedList<>();
    public MapAutoCameraDescriptor jump;
    public AutoCameraAnimator thread;
    public boolean paused;

    public CameraAnimator(OnMapAutoCameraExecutor executor, CameraActionListener listener) {
        this.executor = executor;
        this.listener = listener;
    }

    /**
     * Clearing the queue before setting jump means a jump cancels any animation still in progress.
     */
    public void moveTo(MapAutoCameraDescriptor descriptor) {
        synchronized (steps) {
            steps.clear();
            jump = descriptor;
        }
        if (listener != null) {
            listener.onStepStart(descriptor);
        }
        wakeUp();
    }

    /**
     * Integer division spreads the duration: 900 ms over 3 sections gives end times start+300,
     * +600 and +900, while 1000 ms gives 333 each and the last ends at start+999. Steps are
     * appended, so an earlier animation's queued steps still run first.
     */
    public void animate(List<MapAutoCameraDescriptor> sections, long duration) {
        if (sections == null || sections.isEmpty()) {
            return;
        }
        long start = HWSystem.currentTime();
        long step = duration / sections.size();
        synchronized (steps) {
            for (int i = 0; i < sections.size(); i++) {
                MapAutoCameraDescriptor section = sections.get(i);
                section.endTime = start + step * (i + 1);
                steps.add(section);
            }
        }
        if (listener != null) {
            listener.onStepStart(sections.get(0));
        }
        wakeUp();
    }

    /**
     * The flag is stored here as well, so a thread created later by wakeUp starts with the same
     * pause state.
     */
    public synchronized void setPaused(boolean paused) {
        this.paused = paused;
        if (thread != null) {
            thread.paused = paused;
            thread.wakeUp();
        }
    }

    /** Ends the animator thread; a later step starts a new one. */
    public synchronized void stop() {
        if (thread != null) {
            thread.stopAnimation();
            thread = null;
        }
    }

    /** Drops the steps not yet taken. */
    public void clear() {
        synchronized (steps) {
            steps.clear();
            jump = null;
        }
    }

    /**
     * Creates the thread on the first step, or after stop() has set it to null, then wakes it to
     * read the new steps.
     */
    private synchronized void wakeUp() {
        if (thread == null) {
            thread = new AutoCameraAnimator(executor, this, listener);
            thread.paused = paused;
        }
        thread.wakeUp();
    }

    @Override
    public boolean isReady() {
        synchronized (steps) {
            return jump != null;
        }
    }

    @Override
    public boolean hasNext() {
        synchronized (steps) {
            return jump != null || !steps.isEmpty();
        }
    }

    /**
     * Reading the step also clears it, so each jump is applied once, while isReady only checks it.
     */
    @Override
    public MapAutoCameraDescriptor peek() {
        synchronized (steps) {
            MapAutoCameraDescriptor descriptor = jump;
            jump = null;
            return descriptor;
        }
    }

    @Override
    public MapAutoCameraDescriptor next() {
        synchronized (steps) {
            return steps.poll();
        }
    }
}
