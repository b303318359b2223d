/*
 * Moves a MapView2's camera (center, rotation, scale, screen offset, skew) for a native caller,
 * either at once or through a ValueAnimator2 whose update listener writes each interpolated value
 * back to the view. An animated call first stops the view's running animation and then builds an
 * animator from the view's current value to the target. It hands that animator to setAnimator and
 * starts it with startAnimator. The end or cancel event goes back through the native
 * DGLMapAnimationDidStopCallback, carrying the caller's callbackId and context handles. The two
 * transition methods set the screen offset at once and then move the camera with animateCamera.
 */
package com.didi.hawaii.mapsdkv2.core;

import android.animation.Animator;
import android.animation.FloatEvaluator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.view.animation.LinearInterpolator;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.didi.map.outer.model.LatLng;

import app.map.projection.MathUtils;
import app.map.animation2.FloatEvaluator2;
import app.map.animation2.LatLngEvaluator;
import app.map.render.MapCameraParams;
import app.map.sdk.engine.view.MapView2;
import app.map.sdk.engine.view.ValueAnimator2;

@Keep
public final class VirtualMapDelegate {
    /**
     * The single view that every method reads from and writes to; the delegate keeps no camera
     * state of its own.
     */
    public final MapView2 baseMapView;

    public VirtualMapDelegate(MapView2 baseMapView) {
        this.baseMapView = baseMapView;
    }

    /**
     * Sets the location layer's angle on every call, but moves and rotates the location marker
     * only when the view returns one. The two offset values become the marker's LatLng as they
     * are, with no conversion.
     */
    public void updateValues(double baseOffsetLat, double baseOffsetLng, float baseAngle) {
        final LatLng offset = new LatLng(baseOffsetLat, baseOffsetLng);
        baseMapView.getLocationLayer().setAngle(baseAngle);
        if (baseMapView.getLocationMarker() != null) {
            baseMapView.getLocationMarker().setPosition(offset);
            baseMapView.getLocationMarker().setAngle(baseAngle);
        }
    }



    /**
     * Passes the view's current scale straight through, in the same units that setScale accepts.
     */
    public float getScale() {
       return baseMapView.getScale();
    }

    public float getScaleLevel() {
        return baseMapView.getScaleLevel();
    }

    /**
     * Sets the screen offset without animation, so that call fires no callback. It then animates
     * the camera to the target, and only that animation reports back. The target zoom comes in as
     * a level and is turned into a scale, unlike fullview2Overview.
     */
    public void overview2Fullview(double lat, double lng, float scaleLevel, float rotation, float skew, float offsetX, float offsetY, long duration, final long callbackId, final long context) {
        // Cancels any running animation first, so the new camera animation starts from wherever
        // the old one stopped.
        baseMapView.stopAnimation();
        setScreenCenterOffset(offsetX, offsetY, false, duration, callbackId, context);

        // the target is given as a scale level and converted to a scale here
        final double scale = MathUtils.levelToScale(scaleLevel);
        final MapCameraParams cameraParams = new MapCameraParams(new LatLng(lat, lng), (float)scale, rotation, skew);
        // The offsets go to animateCamera as well as to setScreenCenterOffset. Ending naturally
        // reports true and cancelling reports false, both with the same callbackId and context.
        baseMapView.animateCamera(cameraParams, offsetX, offsetY, duration, new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                DGLMapAnimationDidStopCallback(callbackId, true, context);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                DGLMapAnimationDidStopCallback(callbackId, false, context);
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    /**
     * Does the same as overview2Fullview except that the scale argument is already a scale and is
     * passed on without conversion.
     */
    public void fullview2Overview(double lat, double lng, float scale, float rotation, float skew, float offsetX, float offsetY, long duration, final long callbackId, final long context) {
        baseMapView.stopAnimation();
        setScreenCenterOffset(offsetX, offsetY, false, duration, callbackId, context);
        final MapCameraParams cameraParams = new MapCameraParams(new LatLng(lat, lng), scale, rotation, skew);
        baseMapView.animateCamera(cameraParams, offsetX, offsetY, duration, new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                DGLMapAnimationDidStopCallback(callbackId, true, context);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                DGLMapAnimationDidStopCallback(callbackId, false, context);
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    /**
     * Animated calls move the center from the view's present center to (lat, lng). Non-animated
     * calls jump straight there and never call the native callback.
     */
    public void setCenterMapPoint(double lat, double lng, boolean animated, long duration, final long callbackId, final long context) {
        baseMapView.stopAnimation();
        final LatLng latLng = new LatLng(lat, lng);
        // Read after stopAnimation, so the start point is the center the stopped animation left
        // behind.
        LatLng fromLatLng = baseMapView.getCenter();

        if (animated) {
            final ValueAnimator2 animator = new ValueAnimator2();
            animator.setDuration(duration);
            animator.setObjectValues(fromLatLng, latLng);
            // A linear interpolator keeps the pace steady. For example, halfway through the
            // duration LatLngEvaluator is asked for fraction 0.5 between the two points.
            animator.setInterpolator(new LinearInterpolator());
            animator.setEvaluator(new LatLngEvaluator());
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(@NonNull ValueAnimator animation) {
                    LatLng cur = (LatLng) animation.getAnimatedValue();
                    baseMapView.setCenter(cur);
                }

            });
            animator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    DGLMapAnimationDidStopCallback(callbackId, true, context);
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    DGLMapAnimationDidStopCallback(callbackId, false, context);
                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
            // The animator is registered with the view before it starts, so a later stopAnimation
            // call can cancel it and trigger onAnimationCancel.
            baseMapView.setAnimator(animator);
            baseMapView.startAnimator();
        }else{
            baseMapView.setCenter(latLng);
        }
    }

    /**
     * Rotates from the view's current angle to the target. Without animation the angle is set
     * directly and no callback fires.
     */
    public void setRotate(float rotate, boolean animated, long duration, final long callbackId, final long context) {
        baseMapView.stopAnimation();
        if (animated) {
            float fromAngle = baseMapView.getRotate();
            // nothing to animate when the angle does not change
            float delta = rotate - fromAngle;
            // The check uses exact float equality. Going from 90 to 450 (delta 360) or from 90 to
            // 90 returns early: no animator is started and the native callback is not called.
            // Going from 90 to 449.5 still animates the full 359.5 degrees.
            if (Math.abs(delta) == 360 || Math.abs(delta) == 0) {
                return;
            }
            ValueAnimator2 animator = new ValueAnimator2();
            animator.setDuration(duration);
            animator.setFloatValues(fromAngle, rotate);
            // Rotation uses the shared FloatEvaluator2.INSTANCE, while scale and skew use a new
            // android FloatEvaluator.
            animator.setEvaluator(FloatEvaluator2.INSTANCE);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(@NonNull ValueAnimator animation) {
                    float curValue = (float) animation.getAnimatedValue();
                    baseMapView.setRotate(curValue);
                }

            });
            animator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    DGLMapAnimationDidStopCallback(callbackId, true, context);
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    DGLMapAnimationDidStopCallback(callbackId, false, context);
                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
            baseMapView.setAnimator(animator);
            baseMapView.startAnimator();
        }else{
            baseMapView.setRotate(rotate);
        }
    }

    /**
     * Unlike setRotate, this has no early return, so animating to the current scale still runs for
     * the full duration and reports true when it ends.
     */
    public void setScale(float scale, boolean animated, long duration, final long callbackId, final long context) {
        baseMapView.stopAnimation();
        if (animated) {
            float fromScale = baseMapView.getScale();
            final ValueAnimator2 animator = new ValueAnimator2();
            animator.setDuration(duration);
            // The animation starts from the view's scale after stopAnimation, so an interrupted
            // zoom continues from its partial value.
            animator.setFloatValues(fromScale, scale);
            animator.setEvaluator(new FloatEvaluator());
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(@NonNull ValueAnimator animation) {
                    float curValue = (float) animation.getAnimatedValue();
                    baseMapView.setScale(curValue);
                }

            });
            animator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    DGLMapAnimationDidStopCallback(callbackId, true, context);
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    DGLMapAnimationDidStopCallback(callbackId, false, context);
                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
            baseMapView.setAnimator(animator);
            baseMapView.startAnimator();
        }else{
            baseMapView.setScale(scale);
        }
    }

    /**
     * Turns an integer zoom level into a scale and hands it to setScale. setScale calls
     * stopAnimation again, which does no harm because nothing is running by then.
     */
    public void setScaleLevel(int scaleLevel, boolean animated, long duration, final long callbackId, final long context) {
        baseMapView.stopAnimation();
        final double scale = MathUtils.levelToScale(scaleLevel);
        setScale((float) scale, animated, duration, callbackId, context);
    }

    /**
     * Animates both offsets together in one animator, so a single end or cancel callback covers
     * both axes. The non-animated path sets both offsets at once and fires no callback.
     */
    public void setScreenCenterOffset(float x, float y, boolean animated, long duration, final long callbackId, final long context) {
        baseMapView.stopAnimation();
        if (animated) {
            float toOffsetX = x;
            float fromOffsetX = baseMapView.getOffsetX();
            float toOffsetY = y;
            float fromOffsetY = baseMapView.getOffsetY();

            // The names "offsetX" and "offsetY" only serve as keys for getAnimatedValue in the
            // update listener, because the animator has no target object. Each name must match on
            // both sides, or the lookup fails to return that axis's value.
            PropertyValuesHolder xPvh = android.animation.PropertyValuesHolder.ofFloat("offsetX", fromOffsetX, toOffsetX);
            PropertyValuesHolder yPvh = android.animation.PropertyValuesHolder.ofFloat("offsetY", fromOffsetY, toOffsetY);

            ValueAnimator2 animator = new ValueAnimator2();
            animator.setValues(xPvh, yPvh);
            animator.setDuration(duration);
            // With linear timing, going from (0, 0) to (100, -50) reaches (50, -25) at half the
            // duration.
            animator.setInterpolator(new LinearInterpolator());
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float offsetX = (float) animation.getAnimatedValue("offsetX");
                    float offsetY = (float) animation.getAnimatedValue("offsetY");
                    // Both axes are applied in one setOffset call per frame, so the view never
                    // shows one axis updated without the other.
                    baseMapView.setOffset(offsetX, offsetY);
                }
            });

            animator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    DGLMapAnimationDidStopCallback(callbackId, true, context);
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    DGLMapAnimationDidStopCallback(callbackId, false, context);
                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
            baseMapView.setAnimator(animator);
            baseMapView.startAnimator();
        }else{
            baseMapView.setOffset(x, y);
        }
    }

    /**
     * Tilts the view from its current skew to the target using the same animator pattern as
     * setScale. There is no early return when the value is unchanged.
     */
    public void setSkew(float skew, boolean animated, long duration, final long callbackId, final long context) {
        baseMapView.stopAnimation();
        if (animated) {
            float fromSkew = baseMapView.getSkew();
            float toSkew = skew;
            ValueAnimator2 animator = new ValueAnimator2();
            animator.setDuration(duration);
            animator.setFloatValues(fromSkew, toSkew);
            animator.setEvaluator(new FloatEvaluator());
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(@NonNull ValueAnimator animation) {
                    float curValue = (float) animation.getAnimatedValue();
                    baseMapView.setSkew(curValue);
                }

            });
            animator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    DGLMapAnimationDidStopCallback(callbackId, true, context);
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    DGLMapAnimationDidStopCallback(callbackId, false, context);
                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
            baseMapView.setAnimator(animator);
            baseMapView.startAnimator();

        }else{
            // Sets the skew immediately, with no animator and no native callback.
            baseMapView.setSkew(skew);
        }
    }

    /**
     * Reports to the native side that an animation has stopped.
     *
     * @param callbackId callback handle passed in by the native caller
     * @param isFinished true when the animation ended, false when it was cancelled
     * @param contextId context handle passed in by the native caller
     */
    public native void DGLMapAnimationDidStopCallback(long callbackId, boolean isFinished, long contextId);
}
