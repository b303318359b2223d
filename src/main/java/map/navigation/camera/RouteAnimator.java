/*
 * Moves a map marker from its current position and rotation to a new car location with an
 * AnimatorSet. If the car has advanced past the index bound on the previous call on the same
 * route, one animator per route segment is built from lastBindIndex to the new index and played in
 * sequence. Otherwise a single straight animation is used. Every frame updates the marker and
 * reports the position and a segment index to PositionCallback. lastBindIndex carries the end
 * index from one call to the next.
 */
package map.navigation.camera;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.location.Location;

import app.map.model.MapMarker;
import app.navi.engine.CarLocation;
import com.didi.hawaii.log.HWLog;
import com.didi.map.outer.model.LatLng;
import map.navigation.route.RouteResult;
import navigation.view.FloatAngleEvaluator;
import navigation.view.LatLngEvaluator;

import java.util.ArrayList;
import java.util.List;

public class RouteAnimator {

    public final MapMarker marker;

    public final PositionCallback callback;

    public RouteResult route;

    public AnimatorSet animatorSet;

    /**
     * -1 means no usable previous index, which forces the straight animation.
     */
    public int lastBindIndex;

    public interface PositionCallback {

        void onPositionUpdate(LatLng latLng, int index);
    }

    public RouteAnimator(final MapMarker marker, int startIndex, PositionCallback callback) {
        this.marker = marker;
        this.callback = callback;
        this.lastBindIndex = startIndex;
    }

    /**
     * A route with the same id keeps the stored object and lastBindIndex. A different id replaces
     * it and clears the index, so the next animation is straight.
     */
    private void updateRoute(RouteResult newRoute) {
        if (route == null) {
            route = newRoute;
        } else if (!route.getRouteId().equals(newRoute.getRouteId())) {
            route = newRoute;
            lastBindIndex = -1;
        }
    }

    private boolean isSameCoordinate(double a, double b) {
        return Math.abs(a - b) < 0.00001;
    }

    public void startAnimation(final CarLocation carLocation, final RouteResult newRoute, final int slideTime) {
        // A null route leaves any running animation and the marker untouched.
        if (newRoute == null) {
            return;
        }

        updateRoute(newRoute);

        // The old set is cancelled, so two sets never drive the marker at once.
        if (null != animatorSet && animatorSet.isRunning()) {
            animatorSet.cancel();
        }
        animatorSet = new AnimatorSet();

        final int currentIndex = carLocation.index;
        final LatLng sPoint = marker.getPosition();
        final float sAngle = marker.getRotation();
        final LatLng ePoint = carLocation.point;
        final float eAngle = carLocation.direction;

        HWLog.j("NavRouteAnimation", "startPoint=" + sPoint + ",angle=" + sAngle + ", endPoint=" + ePoint + ",endAngle=" + eAngle + ", index="
                + currentIndex);
        HWLog.j("NavRouteAnimation", "sctxAnimator, current = " + currentIndex + "，lastBindIndex=" + lastBindIndex);
        // An equal or lower index, as when the car has not advanced, takes the straight animation.
        if (lastBindIndex != -1 && lastBindIndex < currentIndex) {
            // 有上次绑定点且当前点更靠后，按路线点构造分段动画
            final List<LatLng> points = newRoute.points;
            // 分段：lastBindIndex ~ current
            List<Animator> animators = new ArrayList<>();
            float subSAngle = sAngle;
            // The loop includes currentIndex, so lastBindIndex 2 to 5 builds four segments. The
            // first starts at the marker's current position and the last ends at the car point.
            for (int j= lastBindIndex; j  <= currentIndex ; j++) { // j 为起点，j+1 为终点
                // This returns without starting the new set or updating lastBindIndex, and the old
                // set has already been cancelled.
                if (j > points.size() - 1) {
                    return;
                }
                final int currentI = j;
                final LatLng iStart = j == lastBindIndex ? sPoint : points.get(j);
                LatLng iEnd = j == currentIndex ? ePoint : points.get(j + 1);
                float[] res = new float[2];
                Location.distanceBetween(iStart.latitude, iStart.longitude, iEnd.latitude, iEnd.longitude, res);
                // res[1] 为起点到终点的方位角
                float degree = res[1];
                // The final segment turns to the car's reported direction instead of the computed
                // bearing.
                if (j == currentIndex) {
                    degree = eAngle;
                    iEnd = ePoint;
                }

                float subSlideTime = slideTime;
                // 将总时长平均分给各段
                if (currentIndex != lastBindIndex) {
                    // Example: slideTime 3 from index 2 to 5 gives 3 / 4 = 0.75 s per segment.
                    subSlideTime = 1.0f * subSlideTime / (currentIndex - lastBindIndex + 1);
                }

                // A negative duration becomes 1 s.
                subSlideTime = subSlideTime < 0 ? 1 : subSlideTime;
                HWLog.j("sctxAnimator", "index=" + j + "iStart=" + iStart + ",iEnd=" + iEnd + ",sA="+subSAngle+",eA="+degree);
                // A segment with no movement and a zero bearing is skipped, and subSAngle keeps
                // its old value so the next segment turns from the last kept angle.
                if (iStart.equals(iEnd) ||
                    (isSameCoordinate(iStart.latitude,iEnd.latitude) && isSameCoordinate(iStart.longitude,iEnd.longitude) && degree == 0)) {
                    HWLog.j("sctxAnimator", "filter it " + "currentIndex=" + j);
                    continue;
                }

                PropertyValuesHolder latLngPropertyValuesHolder = PropertyValuesHolder.ofObject("position",
                    new LatLngEvaluator(), iStart, iEnd);
                PropertyValuesHolder anglePropertyValuesHolder = PropertyValuesHolder.ofObject("angle", FloatAngleEvaluator
                    .instance, subSAngle, degree);
                ValueAnimator animator = new ValueAnimator();
                animator.setValues(anglePropertyValuesHolder, latLngPropertyValuesHolder);
                // Seconds become milliseconds, so 0.75 gives 750 ms.
                animator.setDuration((long)(1000 * subSlideTime));
                animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        LatLng subLatLng = (LatLng)animation.getAnimatedValue("position");
                        float subAngle = (float)animation.getAnimatedValue("angle");
                        marker.setPosition(subLatLng);
                        marker.setRotation(subAngle);
                        // currentI is captured per iteration, so the callback reports the start
                        // index of the segment being played.
                        callback.onPositionUpdate(subLatLng,currentI);
                    }
                });

                animators.add(animator);
                // 缓存角度
                subSAngle = degree;
            }
            // Played in sequence, the segments add up to roughly slideTime when none are skipped.
            animatorSet.playSequentially(animators);
        } else {
            PropertyValuesHolder latLngPropertyValuesHolder = PropertyValuesHolder.ofObject("position",
                new LatLngEvaluator(), sPoint, ePoint);
            PropertyValuesHolder anglePropertyValuesHolder = PropertyValuesHolder.ofObject("angle", FloatAngleEvaluator
                    .instance, sAngle, eAngle);
            ValueAnimator animator = new ValueAnimator();
            animator.setValues(anglePropertyValuesHolder, latLngPropertyValuesHolder);
            // slideTime is in whole seconds, so 2 gives 2000 ms.
            animator.setDuration(slideTime * 1000);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    LatLng latLng = (LatLng) animation.getAnimatedValue("position");
                    float angle = (float) animation.getAnimatedValue("angle");
                    marker.setPosition(latLng);
                    marker.setRotation(angle);
                    callback.onPositionUpdate(latLng, currentIndex);
                }
            });
            animatorSet.playSequentially(animator);
        }

        animatorSet.start();
        // Set right after start, so the next call's segments begin from this index.
        lastBindIndex = currentIndex;
    }

    /**
     * Cancelling leaves the marker at its last animated position and keeps lastBindIndex.
     */
    public void cancelAnimation() {
        if (null != animatorSet) {
            animatorSet.cancel();
        }
    }
}
