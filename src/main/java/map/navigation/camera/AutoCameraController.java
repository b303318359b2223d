/*
 * Makes a camera follow a route's point list. `updateCamera` turns each reported position (a route
 * index plus a coordinate) into one of two outcomes: a direct move, or a list of per-vertex steps
 * handed to a `CameraAnimator`. The animator reports each step's start and end back through the
 * constructor's listener as `onLocation` calls. `setRouteResult` must first supply a non-empty
 * route, or `updateCamera` does nothing. Both methods are synchronized and share the progress
 * state (`currentIndex`, `lastCenter`, `started`) with `moveCameraTo`. `stepSpeed` scales both the
 * jump threshold and the animation duration.
 */
package map.navigation.camera;

import com.didi.hawaii.utils.HWSystem;
import com.didi.map.outer.model.LatLng;
import com.didi.navi.core.auto.MapAutoCameraDescriptor;

import app.map.model.MapMarker;
import app.map.util.GeoUtils;
import map.navigation.route.RouteResult;

import java.util.ArrayList;
import java.util.List;

public class AutoCameraController {
    public RouteResult routeResult;
    /**
     * Index of the route point the camera last reached, or -1 before any move on the current
     * route; `updateCamera` ignores positions behind it.
     */
    public int currentIndex;
    /**
     * Coordinate the camera was last placed at; it is null until the first move and again after a
     * route change or `destroy`.
     */
    public LatLng lastCenter;
    /**
     * Cleared by `setRouteResult`, so the first accepted `updateCamera` after a new route jumps
     * instead of animating.
     */
    public boolean started;
    /**
     * With the default 3, a path longer than 3 * 50 = 150 (`GeoUtils.distanceBetween` units) makes
     * the camera jump, and each animation is given 3 * 1000 = 3000.
     */
    public int stepSpeed;
    public CameraAnimator animator;

    public AutoCameraController(final MapMarker carMarker, final OnRouteLocationListener listener) {
        this.started = false;
        this.currentIndex = -1;
        this.lastCenter = null;
        this.stepSpeed = 3;
        // A step start is reported with -1 as the target index and true; a step end is reported
        // with the descriptor's `targetIndex` and false.
        this.animator = new CameraAnimator(new MapCameraExecutor(carMarker), new CameraActionListener() {
            @Override
            public void onStepStart(final MapAutoCameraDescriptor descriptor) {
                if (listener != null) {
                    listener.onLocation(descriptor.index, -1, descriptor.center, true);
                }
            }

            @Override
            public void onStepEnd(final MapAutoCameraDescriptor descriptor) {
                if (listener != null) {
                    listener.onLocation(descriptor.index, descriptor.targetIndex, descriptor.center, false);
                }
            }
        });
    }

    public RouteResult getRouteResult() {
        return this.routeResult;
    }

    /**
     * Records the index and center as the new progress, then sends one descriptor stamped with the
     * current time to `animator.moveTo`, so there is no multi-step animation; `updateCamera` uses
     * this for skips, first calls and long jumps.
     */
    public void moveCameraTo(final int index, final LatLng center, final float rotateAngle) {
        this.currentIndex = index;
        this.lastCenter = center;
        final MapAutoCameraDescriptor descriptor = new MapAutoCameraDescriptor();
        descriptor.center = this.lastCenter;
        descriptor.index = this.currentIndex;
        descriptor.rotateAngle = rotateAngle;
        descriptor.endTime = HWSystem.currentTime();
        this.animator.moveTo(descriptor);
    }

    public synchronized void updateCamera(final int index, final LatLng end, final float rotate, final boolean skip) {
        // Rejects, silently, a negative or past-the-end index, a null end, an index behind
        // `currentIndex` (so the camera never moves backward) and a missing or empty route.
        // Example: with 10 points and `currentIndex` 4, indexes 3 and 10 are ignored.
        if (index >= 0 && end != null && this.currentIndex <= index && this.routeResult != null && this.routeResult.points != null && this.routeResult.points.size() != 0 && index <= this.routeResult.points.size() - 1) {
            // `skip` forces a direct move regardless of the `started` flag.
            if (skip) {
                this.moveCameraTo(index, end, rotate);
                return;
            }
            if (!this.started) {
                this.moveCameraTo(index, end, rotate);
                this.started = true;
                return;
            }
            // Falls back to the route's first point when no index has been recorded yet.
            if (this.currentIndex < 0) {
                this.currentIndex = 0;
                this.lastCenter = new LatLng(this.routeResult.points.get(0));
            }
            // Rebuilds a missing `lastCenter` from the route point at `currentIndex`.
            if (this.lastCenter == null) {
                this.lastCenter = new LatLng(this.routeResult.points.get(this.currentIndex));
                if (this.lastCenter == null) {
                    return;
                }
            }
            // skip a position that is not ahead of the last one on the same route point
            if (this.lastCenter != null && this.currentIndex == index && index <= this.routeResult.points.size() - 1) {
                final LatLng endPoint = new LatLng(this.routeResult.points.get(index));
                // Proceeds only if the new position is more than 0.1 farther from that route point
                // than the last one. Example: last at 5 and end at 5.05 returns (5.1 > 5.05); end
                // at 6 continues.
                if ((float)GeoUtils.distanceBetween(this.lastCenter.latitude, this.lastCenter.longitude, endPoint.latitude, endPoint.longitude) + 0.1 > (float)GeoUtils.distanceBetween(end.latitude, end.longitude, endPoint.latitude, endPoint.longitude)) {
                    return;
                }
            }
            // Accumulates the path length from `lastCenter` through every vertex passed up to the
            // vertex at `index`.
            float distance = 0.0f;
            final List<MapAutoCameraDescriptor> sections = new ArrayList<MapAutoCameraDescriptor>();
            LatLng start = this.lastCenter;
            // True only when the new index passes at least one vertex beyond the current one;
            // otherwise just the final section is built.
            if (this.currentIndex + 1 <= index) {
                final LatLng first = new LatLng(this.routeResult.points.get(this.currentIndex + 1));
                distance = distance + (float)GeoUtils.distanceBetween(start.latitude, start.longitude, first.latitude, first.longitude);
                start = first;
                // Adds one section per passed vertex, centered on it and facing the next vertex;
                // the loop stops before the route's last point because that point has no next
                // vertex.
                for (int i = this.currentIndex + 1; i <= index && i + 1 <= this.routeResult.points.size() - 1; ++i) {
                    final LatLng next = new LatLng(this.routeResult.points.get(i + 1));
                    final MapAutoCameraDescriptor section = new MapAutoCameraDescriptor();
                    section.index = i;
                    section.center = start;
                    section.rotateAngle = BearingUtil.computeBearing(start, next);
                    sections.add(section);
                    // `distance` and `start` advance only up to vertex `index`. Example: with
                    // `currentIndex` 2 and index 4, distance = last→p3 + p3→p4, sections sit at p3
                    // (facing p4) and p4 (facing p5), and `start` ends at p4.
                    if (i < index) {
                        distance += (float)GeoUtils.distanceBetween(start.latitude, start.longitude, next.latitude, next.longitude);
                        start = next;
                    }
                }
            }
            if (start != null && end != null) {
                // too far to animate: jump straight to the new position
                if (distance + (float)GeoUtils.distanceBetween(start.latitude, start.longitude, end.latitude, end.longitude) > this.stepSpeed * 50) {
                    sections.clear();
                    this.moveCameraTo(index, end, rotate);
                    return;
                }
                // The final section lands on the reported position with the caller's rotation
                // rather than a computed bearing.
                final MapAutoCameraDescriptor section = new MapAutoCameraDescriptor();
                section.index = index;
                section.center = end;
                section.rotateAngle = rotate;
                sections.add(section);
            }
            // Progress is updated as soon as the sections are handed off, not when the animation
            // ends, so the next call measures from `end`.
            this.animator.animate(sections, this.stepSpeed * 1000L);
            this.currentIndex = index;
            this.lastCenter = end;
            return;
        }
    }

    /**
     * Null or empty routes are ignored, keeping the previous route and its progress.
     */
    public synchronized void setRouteResult(final RouteResult result) {
        if (result == null || result.points == null || result.points.size() == 0) {
            return;
        }
        this.routeResult = result;
        this.currentIndex = -1;
        this.lastCenter = null;
        this.started = false;
    }

    public void setPaused(final boolean b) {
        this.animator.setPaused(b);
    }

    public synchronized void stop() {
        this.animator.stop();
    }

    public synchronized void setStepSpeed(final int stepSpeed) {
        this.stepSpeed = stepSpeed;
    }

    /**
     * Stops and clears the animator but keeps the route and progress fields.
     */
    public synchronized void reset() {
        this.animator.stop();
        this.animator.clear();
    }

    /** Stops the animator and drops the route: the controller is not used again. */
    public synchronized void destroy() {
        reset();
        this.routeResult = null;
        this.lastCenter = null;
    }

    public void release() {
        destroy();
    }
}
