/*
 * Turns Android touch events into pooled GestureEvent objects for the map view. Each MotionEvent
 * first goes to a GestureRecognizer, whose six registered listeners translate recognised gestures;
 * onTouchEvent then reports the raw down, move, up and cancel itself. Shove and scale endings do
 * not animate at once. They queue Runnables in pendingTasks, which are posted to the engine
 * handler on the next finger-up and dropped on down or cancel. Listeners also retune detector
 * thresholds, or switch other detectors off, when a gesture begins, and undo this in the matching
 * end callback.
 */
package app.map.render;

import android.content.Context;
import android.os.Handler;
import android.view.MotionEvent;

import app.gesture.GestureOptions;
import app.gesture.GestureRecognizer;
import app.gesture.GestureThresholds;
import app.gesture.MoveDetector;
import app.gesture.MultiFingerTapDetector;
import app.gesture.RotateDetector;
import app.gesture.ScaleDetector;
import app.gesture.ShoveDetector;
import app.gesture.StandardDetector;
import app.map.projection.Logger;

import com.didi.map.common.ApolloHawaii;
import com.didi.map.common.utils.GestureStatistic;
import com.didi.map.outer.model.LatLng;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * 触摸事件分发器
 */
final class TouchDispatcher {
    private static final String TAG = "TouchDispatcher";

    private final GestureRecognizer gestureRecognizer;
    private final MapView2 mapView;
    private final MapEngine mapEngine;
    private final MapSearcher mapSearcher;
    private final GestureConfig gestureConfig;
    private final Handler handler;
    /**
     * Set on the down of a double tap and cleared when a one-pointer scale begins; the double
     * tap's up zooms in only if it is still set.
     */
    private boolean doubleTapping;
    /**
     * Read once when the class loads and passed into the recognizer options, so changing the
     * remote value needs a new process to take effect.
     */
    private static final boolean USE_NEW_GESTURE = ApolloHawaii.isUseNewGesture();

    /**
     * Deferred end-of-gesture animations from onShoveEnd and onScaleEnd; posted and cleared on
     * ACTION_UP, discarded on ACTION_DOWN and ACTION_CANCEL.
     */
    private List<Runnable> pendingTasks = new ArrayList<>();

    TouchDispatcher(MapEngine mapEngine, MapSearcher mapSearcher) {
        this.mapEngine = mapEngine;
        this.mapSearcher = mapSearcher;

        // The engine supplies the context for the recognizer, and the view, config and handler
        // that the listeners below read when they run.
        Context context = mapEngine.getMapContext().getContext();
        GestureOptions config = new GestureOptions();
        config.useDefaults = true;
        config.useNewGesture = USE_NEW_GESTURE;
        gestureRecognizer = new GestureRecognizer(context, config);
        this.mapView = mapEngine.getMapView();
        this.gestureConfig = mapView.getGestureConfig();
        this.handler = mapEngine.getHandler();

        // Groups and listeners are installed before any touch event can arrive; without
        // registerListeners the recognizer would detect gestures but nothing would be dispatched.
        initGestureSets();
        registerListeners();
    }

    /**
     * 处理触摸事件
     */
    public boolean onTouchEvent(MotionEvent event) {
        // With gestures disabled the recognizer never sees the event, so its internal state does
        // not advance, and false tells the caller the event was not consumed.
        if (!gestureConfig.isGestureEnabled()) {
            return false;
        }
        // The recognizer runs before the switch, so a shove or scale that ends on this same
        // ACTION_UP queues its task before pendingTasks is flushed below.
        final boolean handled = gestureRecognizer.onTouchEvent(event);

        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                GestureStatistic.setMultiFinger(false);
                // A new touch drops tasks left from the previous gesture and halts any running map
                // animation, such as a fling or tilt.
                clearTouchState();
                GestureEvent gestureEvent = GestureEvent.obtain(event.getX(), event.getY(),
                        GestureEvent.EVENT_ACTION_DOWN, null);
                mapView.dispatchGestureEvent(gestureEvent);
                // Recycled straight after dispatch, so dispatchGestureEvent and anything it calls
                // must not keep the event.
                gestureEvent.recycle();
            }
            break;
            case MotionEvent.ACTION_MOVE: {
                GestureEvent gestureEvent = GestureEvent.obtain(event.getX(), event.getY(),
                        GestureEvent.EVENT_ACTION_MOVE, null);
                mapView.dispatchGestureEvent(gestureEvent);
                gestureEvent.recycle();
            }
            break;
            case MotionEvent.ACTION_UP: {
                // The zoom level is truncated to an int for the statistics, e.g. 15.8 is reported
                // as 15.
                GestureStatistic.onActionUp((int) mapView.getZoomLevel());
                if (!pendingTasks.isEmpty()) {
                    for (Runnable r : pendingTasks) {
                        // Posting, not running inline, makes the animation start after this touch
                        // event finishes on the handler's thread.
                        handler.post(r);
                    }
                    pendingTasks.clear();
                }
                GestureEvent gestureEvent = GestureEvent.obtain(event.getX(), event.getY(),
                        GestureEvent.EVENT_ACTION_UP, null);
                mapView.dispatchGestureEvent(gestureEvent);
                gestureEvent.recycle();
            }
            break;
            case MotionEvent.ACTION_CANCEL: {
                // A cancelled gesture discards its queued animations without running them.
                pendingTasks.clear();
                GestureEvent gestureEvent = GestureEvent.obtain(event.getX(), event.getY(),
                        GestureEvent.EVENT_ACTION_CANCEL, null);
                mapView.dispatchGestureEvent(gestureEvent);
                gestureEvent.recycle();
            }
            break;
            // Other actions, such as a second pointer going down or up, are reported only through
            // the TwoFingerListener callbacks.
            default:
        }
        // The result is the recognizer's, not whether the map view handled the raw down, move, up
        // or cancel events.
        return handled;
    }

    private void clearTouchState() {
        pendingTasks.clear();
        mapView.stopAnimation();
    }

    private void initGestureSets() {
        // 手势类型分组，交给识别器
        Set<Integer> single = new HashSet<>();
        single.add(3);
        single.add(13);
        Set<Integer> multiDown = new HashSet<>();
        multiDown.add(3);
        multiDown.add(1);
        Set<Integer> multiMove = new HashSet<>();
        multiMove.add(3);
        multiMove.add(2);
        Set<Integer> twoFingerUp = new HashSet<>();
        twoFingerUp.add(1);
        twoFingerUp.add(6);
        // The four sets are passed by position, so their order in this call decides which group
        // each set configures in the recognizer.
        gestureRecognizer.setGestureGroups(single, multiDown, multiMove, twoFingerUp);
    }

    private void registerListeners() {
        gestureRecognizer.setStandardListener(new GestureListener());
        gestureRecognizer.setMoveListener(new ScrollListener());
        gestureRecognizer.setShoveListener(new ShoveListener());
        gestureRecognizer.setScaleListener(new ZoomListener());
        gestureRecognizer.setRotateListener(new RotateListener());
        gestureRecognizer.setMultiFingerTapListener(new TwoFingerListener());
    }

    /** 将单指手势类手势的监听事件都放置在此 */
    private final class GestureListener extends StandardDetector.SimpleListener {

        @Override
        public boolean onDown(MotionEvent event) {
            return super.onDown(event);
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            return super.onSingleTapUp(e);
        }

        @Override
        public void onShowPress(MotionEvent e) {
            super.onShowPress(e);
        }

        /**
         * The long-press point is converted to a LatLng through the map projection, and that
         * LatLng travels as the event data.
         */
        @Override
        public void onLongPress(MotionEvent event) {
            super.onLongPress(event);
            LatLng latLng = mapView.getProjection().screenToLatLng(event.getX(), event.getY());
            GestureEvent gestureEvent = GestureEvent.obtain(event.getX(), event.getY(),
                    GestureEvent.EVENT_LONG_PRESS, latLng);
            mapView.dispatchGestureEvent(gestureEvent);
            gestureEvent.recycle();
        }

        /**
         * Returns whatever the map view reports for the plain double tap; the zoom-in itself is
         * sent from onDoubleTapEvent.
         */
        @Override
        public boolean onDoubleTap(MotionEvent e) {
            GestureEvent gestureEvent = GestureEvent.obtain(e.getX(), e.getY(),
                    GestureEvent.EVENT_DOUBLE_TAP, null);
            boolean rst = mapView.dispatchGestureEvent(gestureEvent);
            gestureEvent.recycle();
            return rst;
        }

        /**
         * Down arms the flag, and up zooms in only if zoom is enabled and no one-pointer scale
         * cleared the flag in between. The up is swallowed with false otherwise. Events other than
         * down and up fall through to the default handling.
         */
        @Override
        public boolean onDoubleTapEvent(MotionEvent event) {
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                setDoubleTapping(true);
            }
            if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                if (gestureConfig.isZoomEnabled() && isDoubleTapping()) {
                    GestureEvent gestureEvent = GestureEvent.obtain(event.getX(), event.getY(),
                            GestureEvent.EVENT_DOUBLE_TAP_ZOOM_IN, null);
                    boolean zoomin = mapView.dispatchGestureEvent(gestureEvent);
                    gestureEvent.recycle();
                    GestureStatistic.setOnDoubleTapZoomIn((int) mapView.getZoomLevel());
                    return zoomin;
                }
                return false;
            }

            return super.onDoubleTapEvent(event);
        }

        /**
         * x and y of the event carry the scroll distances, not a screen point. Zero movement
         * defers to the default handler instead of dispatching an empty scroll.
         */
        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            if (!gestureConfig.isScrollEnabled()) {
                return false;
            }

            GestureStatistic.setScroll(true);

            if (distanceX == 0f && distanceY == 0f) {
                return super.onScroll(e1, e2, distanceX, distanceY);
            }
            GestureEvent gestureEvent = GestureEvent.obtain(distanceX, distanceY,
                    GestureEvent.EVENT_SCROLL, null);
            boolean rst = mapView.dispatchGestureEvent(gestureEvent);
            gestureEvent.recycle();
            return rst;

        }

        /**
         * Runs the hit test as a task on the map engine and blocks this thread up to 500 ms for
         * the result. A hit keeps the searcher's filled result. A miss returns type 0 with the
         * tapped point converted to a LatLng. The whole SearchResult becomes the event data, and
         * the marker, if found, is attached and also sent the event while it is added.
         */
        @Override
        public boolean onSingleTapConfirmed(final MotionEvent e) {
            Future<MapSearcher.SearchResult> future = mapEngine
                    .submit(new Callable<MapSearcher.SearchResult>() {
                        @Override
                        public MapSearcher.SearchResult call() throws Exception {
                            final MapSearcher.SearchResult result = new MapSearcher.SearchResult();
                            if (mapSearcher.hitTest((int) e.getX(), (int) e.getY(), result)) {
                                return result;
                            }
                            LatLng latlng = mapSearcher.screenToLatLng(e.getX(), e.getY());
                            result.type = 0;
                            result.latLng.latitude = latlng.latitude;
                            result.latLng.longitude = latlng.longitude;
                            return result;
                        }
                    });
            // submit may return null, in which case the tap is reported as not handled.
            if (future == null) {
                return false;
            }
            try {
                MapSearcher.SearchResult ret = future.get(500, TimeUnit.MILLISECONDS);
                if (ret != null) {
                    int id = ret.markerId;
                    MapMarker marker = mapEngine.findMarker(id);
                    // Falls back to the extra id only when the marker id finds nothing and the
                    // extra id is positive; the long is cast to int for the lookup.
                    if (marker == null && ret.extraId > 0) {
                        marker = mapEngine.findMarkerByExtraId((int) ret.extraId);
                    }
                    if (marker != null && ret.updateZIndex) {
                        marker.setZIndex(ret.zIndex);
                    }
                    GestureEvent.obtain(e.getX(), e.getY(), GestureEvent.EVENT_SINGLE_TAP, ret.latLng);
                    GestureEvent gestureEvent = GestureEvent.obtain(e.getX(), e.getY(),
                            GestureEvent.EVENT_SINGLE_TAP, ret);
                    gestureEvent.setMarker(marker);
                    boolean retval = mapView.dispatchGestureEvent(gestureEvent);
                    if(marker != null && marker.isAdded()) {
                        marker.dispatchGestureEvent(gestureEvent);
                    }
                    gestureEvent.recycle();

                    return retval;
                }
            } catch (InterruptedException exception) {
                Logger.error(TAG, exception.getMessage(), exception);
                // Restores the interrupt flag that the blocking get cleared, so code higher up can
                // still see the interruption.
                Thread.currentThread().interrupt();
            } catch (ExecutionException | TimeoutException exception) {
                // A failed or timed-out hit test is logged and the tap is reported as not handled.
                Logger.error(TAG, exception.getMessage(), exception);
            }
            return false;
        }

        /**
         * Dispatches a fling only when the larger velocity component exceeds 512: (300, -600)
         * gives 600 and flings, while (500, 400) gives 500 and does not. x and y carry the
         * velocities.
         */
        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            if (!gestureConfig.isScrollEnabled()) {
                return false;
            }
            GestureStatistic.setScroll(true);
            final float sumVelocity = Math.max(Math.abs(velocityX), Math.abs(velocityY));
            if (sumVelocity > 512) {
                GestureEvent gestureEvent = GestureEvent.obtain(velocityX, velocityY, GestureEvent.EVENT_FLING, null);
                boolean ret = mapView.dispatchGestureEvent(gestureEvent);
                gestureEvent.recycle();
                return ret;
            }
            return false;
        }
    }

    /** 将拖动类手势的监听事件都放置在此 */
    private class ScrollListener extends MoveDetector.SimpleListener {
        /**
         * Zero movement returns true, treated as consumed without dispatching, unlike onScroll,
         * which defers to the default handler.
         */
        @Override
        public boolean onMove(MoveDetector gesture, float dx, float dy) {
            if (!gestureConfig.isScrollEnabled()) {
                return false;
            }
            GestureStatistic.setScroll(true);
            if (dx == 0f && dy == 0f) {
                return true;
            }
            GestureEvent gestureEvent = GestureEvent.obtain(dx, dy, GestureEvent.EVENT_SCROLL, null);
            boolean ret = mapView.dispatchGestureEvent(gestureEvent);
            gestureEvent.recycle();
            return ret;
        }

        /**
         * Puts back the default move and shove thresholds that onMoveBegin changed, then applies
         * the same 512 rule as onFling, ignoring the map view's result.
         */
        @Override
        public void onMoveEnd(MoveDetector gesture, float velocityX, float velocityY) {
            if (!gestureConfig.isScrollEnabled()) {
                return;
            }
            if (gestureConfig.adjustOnMove()) {
                gestureRecognizer.getMoveDetector().setThreshold(GestureThresholds.MOVE_DEFAULT);
                gestureRecognizer.getShoveDetector().setThreshold(GestureThresholds.SHOVE_DEFAULT);
            }

            float sumVelocity = Math.max(Math.abs(velocityX), Math.abs(velocityY));
            if (sumVelocity > 512) {
                GestureEvent gestureEvent = GestureEvent.obtain(velocityX, velocityY, GestureEvent.EVENT_FLING, null);
                mapView.dispatchGestureEvent(gestureEvent);
                gestureEvent.recycle();
            }
        }

        /**
         * When adjustOnMove is set, this switches the move detector to its active threshold and
         * the shove detector to its while-moving threshold until onMoveEnd restores the defaults.
         */
        @Override
        public boolean onMoveBegin(MoveDetector gesture) {
            if (!gestureConfig.isScrollEnabled()) {
                return false;
            }

            if (gestureConfig.adjustOnMove()) {
                gestureRecognizer.getMoveDetector().setActiveThreshold(GestureThresholds.MOVE_ACTIVE);
                gestureRecognizer.getShoveDetector().setThreshold(GestureThresholds.SHOVE_WHILE_MOVING);
            }

            return super.onMoveBegin(gesture);
        }
    }

    /** 将旋转类手势的监听事件都放置在此 */
    private final class RotateListener extends RotateDetector.SimpleListener {
        /**
         * Sends x = 0 and y = 0.1 × startAngle, with startAngle boxed as the data. For example,
         * startAngle 30 gives y = 3.0.
         */
        @Override
        public boolean onRotate(RotateDetector detector, float startAngle, float curAngle) {
            final float delta = 0.1f;
            GestureEvent gestureEvent = GestureEvent.obtain(0, delta * startAngle,
                    GestureEvent.EVENT_ROTATE, startAngle);
            boolean ret = mapView.dispatchGestureEvent(gestureEvent);
            gestureEvent.recycle();
            return ret;
        }

        /**
         * Re-enables the three detectors that onRotateBegin switched off.
         */
        @Override
        public void onRotateEnd(RotateDetector detector, float startAngle, float curAngle) {
            gestureRecognizer.getStandardDetector().setEnabled(true);
            gestureRecognizer.getShoveDetector().setEnabled(true);
            gestureRecognizer.getMoveDetector().setEnabled(true);
            super.onRotateEnd(detector, startAngle, curAngle);
        }

        /**
         * Rotation runs alone: the standard, shove and move detectors stay disabled until
         * onRotateEnd. When rotation is disabled, nothing is switched off and false is returned.
         */
        @Override
        public boolean onRotateBegin(RotateDetector detector) {
            if (!gestureConfig.isRotateEnabled()) {
                return false;
            }
            gestureRecognizer.getStandardDetector().setEnabled(false);
            gestureRecognizer.getShoveDetector().setEnabled(false);
            gestureRecognizer.getMoveDetector().setEnabled(false);

            return super.onRotateBegin(detector);
        }
    }

    /** 将推动类手势的监听事件都放置在此 */
    private final class ShoveListener extends ShoveDetector.SimpleListener {
        /**
         * canShove returns true, so only the shove setting in the config decides. With
         * adjustOnShove the detector is moved to its active threshold and reset before the shove
         * starts.
         */
        @Override
        public boolean onShoveBegin(ShoveDetector detector) {
            if (!gestureConfig.isShoveEnabled() || (!canShove())) {
                return false;
            }

            if (gestureConfig.adjustOnShove()) {
                gestureRecognizer.getShoveDetector().setThreshold(GestureThresholds.SHOVE_ACTIVE);
                gestureRecognizer.getShoveDetector().reset();
            }

            return super.onShoveBegin(detector);
        }

        /**
         * Restores the default shove threshold, then queues a tilt animation to run on the next
         * finger-up. The focal point is read when the task runs, not when the shove ends.
         */
        @Override
        public void onShoveEnd(ShoveDetector detector, final float dx, final float dy, final float velocity) {
            super.onShoveEnd(detector, dx, dy, velocity);

            if (gestureConfig.adjustOnShove()) {
                gestureRecognizer.getShoveDetector().setThreshold(GestureThresholds.SHOVE_DEFAULT);
            }

            Runnable task = new Runnable() {
                @Override
                public void run() {
                    if (dx == 0 && dy == 0) {
                        mapView.stopAnimation();
                    } else {
                        // Pitch is velocity squared clamped to [1.5, 20]. Velocity 2 gives 4 and a
                        // duration of 500·ln 5 ≈ 804 ms. Velocity 0.5 gives 0.25, raised to 1.5,
                        // with 500·ln 2.5 ≈ 458 ms. A positive velocity tilts by the negative
                        // pitch.
                        float pitch = Math.min(20f, Math.max(
                                (float) Math.pow(velocity, 2d), 1.5f));

                        long duration = (long) (500d * Math.log(1 + pitch));
                        mapView.animateTiltBy(velocity > 0 ? -pitch : pitch, duration,
                                detector.getFocalPoint());
                    }
                }
            };
            pendingTasks.add(task);
        }

        /**
         * Position is the detector's focal point, and the data is the negated current angle.
         */
        @Override
        public boolean onShove(ShoveDetector detector, float curAngle) {
            GestureEvent gestureEvent = GestureEvent.obtain(detector.getFocalPoint().x, detector.getFocalPoint().y,
                    GestureEvent.EVENT_SHOVE, -curAngle);
            boolean ret = mapView.dispatchGestureEvent(gestureEvent);
            gestureEvent.recycle();
            return ret;
        }

        private boolean canShove() {
            return true;
        }
    }

    /** 将缩放类手势的监听事件都放置在此 */
    private final class ZoomListener extends ScaleDetector.SimpleListener {
        /**
         * True when the scale began with a single pointer. That mode sends clamped scale-only
         * events, and the two-finger mode sends focal-point zooms.
         */
        private boolean zooming;

        @Override
        public boolean onScaleBegin(ScaleDetector detector) {
            if (!gestureConfig.isZoomEnabled()) {
                return false;
            }
            // A one-pointer scale clears doubleTapping so the pending double-tap up does not also
            // zoom in, and keeps the standard detector off until onScaleEnd.
            zooming = detector.getPointerCount() == 1;
            if (zooming) {
                setDoubleTapping(false);
                gestureRecognizer.getStandardDetector().setEnabled(false);
            }
            if (gestureConfig.adjustOnZoom()) {
                gestureRecognizer.getMoveDetector().setThreshold(GestureThresholds.MOVE_WHILE_SCALING);
            }

            return super.onScaleBegin(detector);
        }

        @Override
        public boolean onScale(ScaleDetector detector) {
            float scale = detector.getScaleFactor();
            GestureEvent gestureEvent;
            if (zooming) {
                // Clamped to [0.8, 1.2] per step: 1.5 becomes 1.2 and 0.5 becomes 0.8. The event
                // has no screen point, so x and y are 0.
                scale = clampScale(scale);
                gestureEvent = GestureEvent.obtain(GestureEvent.EVENT_ZOOM_SCALE, scale);
            } else {
                gestureEvent = GestureEvent.obtain(detector.getFocalPoint().x, detector.getFocalPoint().y,
                        GestureEvent.EVENT_ZOOM, scale);
            }

            boolean ret = mapView.dispatchGestureEvent(gestureEvent);
            gestureEvent.recycle();
            // In one-pointer mode the statistics receive the clamped scale, not the raw factor.
            GestureStatistic.setZoom(scale, zooming);
            return ret;
        }

        private float clampScale(float scale) {
            return (Math.min(1.2f, Math.max(scale, 0.8f)));
        }

        @Override
        public void onScaleEnd(final ScaleDetector detector, final float velocityX, final float velocityY) {
            // Undoes what onScaleBegin did for one-pointer scales and, with adjustOnZoom, restores
            // the default move threshold. Then it queues the zoom fling for the next finger-up.
            if (zooming) {
                gestureRecognizer.getStandardDetector().setEnabled(true);
            }
            if (gestureConfig.adjustOnZoom()) {
                gestureRecognizer.getMoveDetector().setThreshold(GestureThresholds.MOVE_DEFAULT);
            }

            Runnable task = new Runnable() {
                @Override
                public void run() {
                    // Here the velocity components are summed, not maxed as in onFling. A sum of
                    // 800 or more flings whenever it is nonzero. Below 800, a scale speed over 4.5
                    // is needed, plus, when the detector's velocity threshold is 5 or more, a sum
                    // above that threshold. For example, (300, 200) sums to 500, so with threshold
                    // 3 it flings only if the speed exceeds 4.5.
                    float sumVelocity = Math.abs(velocityX) + Math.abs(velocityY);
                    boolean isFling = sumVelocity != 0;
                    if (sumVelocity < 800) {
                        if (detector.getVelocityThreshold() < 5) {
                            isFling = detector.getScaleSpeed() > 4.5f;
                        } else {
                            isFling = (detector.getScaleSpeed() > 4.5f && sumVelocity > detector.getVelocityThreshold());
                        }
                    }

                    if (!isFling) {
                        mapView.stopAnimation();
                    } else {
                        double velocity = computeZoom(sumVelocity, detector.isScalingOut());

                        // Duration is 400·|delta|/4 + 150 ms: a sum of 800 gives delta ln 5.5 ≈
                        // 1.705, so about 320 ms. The focal point is read when the task runs.
                        long duration = (long) (400d * Math.abs(velocity) / 4) + 150;
                        mapView.animateZoomBy((float) velocity, duration, detector.getFocalPoint());
                    }
                }
            };
            pendingTasks.add(task);
        }

        /**
         * Delta is ln(3.5 + v/400), never below ln 3.5 ≈ 1.25 for v ≥ 0. It is computed in double,
         * kept as a float and negated when scaling out.
         */
        private double computeZoom(double velocity, boolean zoomOut) {
            float deltaZoom = (float) Math.log(3.5d + (velocity / 400.0f));
            return zoomOut ? -deltaZoom : deltaZoom;
        }

    }

    /** 将双指类手势的监听事件都放置在此 */
    private final class TwoFingerListener implements MultiFingerTapDetector.Listener {

        /**
         * Marks the gesture as multi-finger for statistics and always reports the pointer-down as
         * handled.
         */
        @Override
        public boolean onPointerDown(MotionEvent event) {
            GestureStatistic.setMultiFinger(true);
            GestureEvent gestureEvent = GestureEvent.obtain(event.getX(), event.getY(),
                    GestureEvent.EVENT_POINTER_DOWN, null);
            mapView.dispatchGestureEvent(gestureEvent);
            gestureEvent.recycle();

            return true;
        }

        /**
         * Always returns true; the zoom level is truncated to an int for statistics.
         */
        @Override
        public boolean onPointerUp(MotionEvent event) {
            GestureStatistic.onTwoFingerUp((int) mapView.getZoomLevel());
            GestureEvent gestureEvent = GestureEvent.obtain(event.getX(), event.getY(),
                    GestureEvent.EVENT_TWO_FINGER_UP, null);
            mapView.dispatchGestureEvent(gestureEvent);
            gestureEvent.recycle();

            return true;
        }

        /**
         * Only a two-finger tap with zoom enabled is dispatched, with the focal point as data and
         * x, y at 0. Other counts return false.
         */
        @Override
        public boolean onMultiFingerTap(MultiFingerTapDetector detector, int count) {
            if (gestureConfig.isZoomEnabled() && count == 2) {
                GestureEvent gestureEvent = GestureEvent.obtain(
                        GestureEvent.EVENT_TWO_FINGER_TAP_ZOOM_OUT, detector.getFocalPoint());
                boolean ret = mapView.dispatchGestureEvent(gestureEvent);
                gestureEvent.recycle();

                GestureStatistic.setTwoFingerSingleTapZoomOut((int) mapView.getZoomLevel());
                return ret;
            }
            return false;
        }
    }

    private boolean isDoubleTapping() {
        return doubleTapping;
    }

    private void setDoubleTapping(boolean doubleTapping) {
        this.doubleTapping = doubleTapping;
    }
}
