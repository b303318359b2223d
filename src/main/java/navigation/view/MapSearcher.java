/*
 * Draws short-lived route overlays on a map: a toll marker at a plan's origin point, an
 * inner-route bubble with a percentage label followed by a pulsing circle, a route start marker,
 * and a temporary animated route polyline. Public entry points find the navigation plan whose id
 * matches, place markers, and queue their swap or removal on a main-thread Handler, mostly with
 * 5-second delays. Bubble and pulse animations share one slot, bubbleAnimator, so starting one
 * cancels whichever ran before. The clear methods cancel animators, drop pending Handler callbacks
 * and remove markers; clearAll also drops the polyline, its pending sweep and the host's
 * route-animating state.
 */
package navigation.view;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.didi.hawaii.log.HWLog;
import com.didi.hawaii.utils.BitmapUtil;
import com.didi.map.hawiinavsdk.R;
import com.didi.map.outer.map.DidiMap;
import com.didi.map.outer.model.LatLng;
import com.didi.map.outer.model.PolylineOptions;

import app.map.mjo.NaviEvents;
import app.map.model.BitmapDescriptor2;
import app.map.model.BitmapDescriptorFactory;
import app.map.model.CameraController;
import app.map.model.MapMarker;
import app.map.model.MapOverlay2;
import app.map.model.MapPolyline;
import app.map.model.MarkerOptions;
import app.map.util.DensityUtils;
import app.map.util.GeoUtils;
import map.navigation.camera.BitmapConverter;
import map.navigation.camera.EngineConfig;
import map.navigation.camera.GeoUtils2;
import navigation.route.RouteResult;

import java.util.ArrayList;
import java.util.List;

public class MapSearcher {

    /**
     * Delay in milliseconds before addRoutePolyline starts its sweep; it is static, so
     * setPulseDuration changes it for every instance.
     */
    public static long pulseDuration = 800;
    /**
     * Starting scale for bubble and pulse markers, matching the 0.1 start value of their grow
     * animators so nothing jumps on the first frame.
     */
    public static final PointF minScale = new PointF(0.1f, 0.1f);
    public NaviMapController mapHost;
    public NavigationPlanner routeData;
    /**
     * Icons are built lazily on first use and then reused; tollIcon serves both the toll marker
     * and the route start marker.
     */
    public BitmapDescriptor2 tollIcon = null;
    public BitmapDescriptor2 bubbleIcon = null;
    public BitmapDescriptor2 circleIcon = null;
    /**
     * Each marker field is null while its marker is not on the map, and every removal path nulls
     * it again after remove().
     */
    public MapMarker tollMarker;
    public MapMarker bubbleMarker;
    public MapMarker pulseMarker;
    public MapMarker routeStartMarker;

    /**
     * The single animator slot used by playAnimator for the bubble grow, pulse loop and bubble
     * fade; cancelling it stops whichever is current.
     */
    public ValueAnimator bubbleAnimator;
    public MapPolyline routePolyline;
    /**
     * Runs the sweep of the most recent routePolyline; a new sweep cancels the old one before
     * replacing it.
     */
    public ValueAnimator polylineAnimator;

    /**
     * Main-looper Handler for the delayed marker swaps; clearTollMarkers and clearAll drop all of
     * its pending tasks with removeCallbacksAndMessages(null).
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Kept apart from handler so clearTollMarkers does not drop a pending polyline sweep; only
     * clearAll clears it.
     */
    private final Handler sweepHandler = new Handler(Looper.getMainLooper());
    /**
     * -1 until showInnerRoute first runs; it tracks the toll event only when the route id differs
     * from the previous call.
     */
    public long lastRouteId = -1;
    /**
     * Refreshed from the route downloader's traceId before each tracking call, and keeps its last
     * value when no result is available.
     */
    public String routeTag = "";
    /**
     * Running it when no toll marker exists does nothing, so it can be both posted and called
     * directly.
     */
    public Runnable clearTollTask = new Runnable() {
        @Override
        public void run() {
            if (tollMarker != null) {
                tollMarker.remove();
                tollMarker = null;
            }
        }
    };

    /**
     * The animator is cancelled before the markers are removed, because the pulse loop repeats
     * forever and would otherwise keep running for a marker that is gone.
     */
    public Runnable clearAllTask = new Runnable() {
        @Override
        public void run() {
            if (bubbleAnimator != null) {
                bubbleAnimator.cancel();
            }

            if (bubbleMarker != null) {
                bubbleMarker.remove();
                bubbleMarker = null;
            }

            if (pulseMarker != null) {
                pulseMarker.remove();
                pulseMarker = null;
            }
        }
    };

    /**
     * Cancels the current animator (usually the endless pulse), removes the pulse at once, then
     * shrinks the bubble from scale 1 to 0.1 over 450 ms and removes it at the end.
     */
    public Runnable fadeOutTask = new Runnable() {
        @Override
        public void run() {
            if (bubbleAnimator != null)
                bubbleAnimator.cancel();
            if (pulseMarker != null) {
                pulseMarker.remove();
                pulseMarker = null;
            }

            // The animated value is applied as both x and y scale, not as opacity.
            ValueAnimator bubbleFadeOutAnim = ValueAnimator.ofFloat(1f, 0.1f);
            bubbleFadeOutAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float alpha = (float) animation.getAnimatedValue();
                    if (bubbleMarker != null)
                        bubbleMarker.setScale(new PointF(alpha, alpha));
                }
            });

            bubbleFadeOutAnim.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                // Android also calls onAnimationEnd after a cancel, so the bubble is removed even
                // if a later playAnimator call cuts this fade short.
                @Override
                public void onAnimationEnd(Animator animation) {
                    if (bubbleMarker != null) {
                        bubbleMarker.remove();
                        bubbleMarker = null;
                    }
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });

            // Routed through startAnimator, which stores this animator in bubbleAnimator,
            // cancelling anything still playing there.
            startAnimator(bubbleFadeOutAnim, 450, false);
        }
    };

    /**
     * addRoutePolyline uses index 0 for a selected route and index 2 for an unselected one.
     */
    public static final String[] textureFiles =
            new String[]{
                    "color_texture.png", "color_texture_night.png", "color_texture_unselected.png", "color_texture_unselected_night.png"
            };

    /**
     * getMap returns null when mapHost is null, and the drawing methods treat a null map as
     * nothing to draw.
     */
    public MapSearcher(NaviMapController mapHost, NavigationPlanner routeData) {
        this.mapHost = mapHost;
        this.routeData = routeData;
    }

    /**
     * Returns a new list with at most two entries, the toll and bubble markers, and an empty list
     * when neither is shown.
     */
    public List<MapMarker> getTollMarkers() {
        List<MapMarker> markers = new ArrayList<>(2);
        if (this.tollMarker != null) {
            markers.add(this.tollMarker);
        }
        if (this.bubbleMarker != null) {
            markers.add(this.bubbleMarker);
        }
        return markers;
    }

    /**
     * Cancels first, then drops every pending handler task, including queued swaps and a draw
     * queued by drawRouteDelayed, so nothing re-adds a marker after the removals below;
     * routeStartMarker, routePolyline and sweepHandler are left alone.
     */
    public void clearTollMarkers() {
        HWLog.j("ccTestt", "clearTollAndInnerRouteMarker  inner:");
        //取消动画
        if (bubbleAnimator != null) {
            bubbleAnimator.cancel();
        }
        //清除所有延迟任务
        handler.removeCallbacksAndMessages(null);
        //清除收费站气泡
        clearTollTask.run();
        //清除内部大气泡和点
        clearAllTask.run();
    }

    /**
     * Full reset: everything clearTollMarkers does, plus cancelling and removing the polyline
     * sweep and telling the host that route animation has stopped.
     */
    public void clearAll() {
        HWLog.j("ccTestt", "clearAll  inner:");

        if (bubbleAnimator != null) {
            bubbleAnimator.cancel();
        }

        if (polylineAnimator != null) {
            polylineAnimator.cancel();
        }

        // Pending tasks are dropped before markers are removed so a queued swap cannot put a
        // marker back afterwards.
        handler.removeCallbacksAndMessages(null);
        sweepHandler.removeCallbacksAndMessages(null);

        if (routePolyline != null) {
            routePolyline.remove();
            routePolyline = null;
        }

        clearTollTask.run();
        clearAllTask.run();

        if (null != mapHost) {
            mapHost.setRouteAnimating(false);
        }
    }

    /**
     * Collects the toll, start, pulse and bubble markers in that order; the polyline is not
     * included.
     */
    public List<MapOverlay2> getAllMarkers() {
        List<MapOverlay2> markers = new ArrayList<>();
        if (this.tollMarker != null) {
            markers.add(this.tollMarker);
        }
        if (this.routeStartMarker != null) {
            markers.add(this.routeStartMarker);
        }
        if (this.pulseMarker != null) {
            markers.add(this.pulseMarker);
        }
        if (this.bubbleMarker != null) {
            markers.add(this.bubbleMarker);
        }
        return markers;
    }

    /**
     * Only the first plan whose id matches is used, and only a toll marker at its origin point is
     * shown. Example: calls with ids 7, 7, 8 track the event on the first and third calls only.
     */
    public void showInnerRoute(long routeId) {
        clearTollMarkers();

        if (routeData == null || routeData.getFocusRoute() == null) {
            return;
        }
        List<NavigationPlanDescriptor> infos = routeData.getNavigationPlans();
        DidiMap map = getMap();
        // A null or empty plan list or a missing map leaves the map cleared by the call above.
        if (infos == null || infos.size() == 0 || map == null) {
            return;
        }
        LatLng originPoint;
        for (NavigationPlanDescriptor info : infos) {
            if (routeId != Long.valueOf(info.getRouteId())) {
                continue;
            }

            originPoint = info.getOriginPoint();
            if (originPoint == null) {
                return;
            }

            boolean track = false;
            if (lastRouteId != routeId) {
                track = true;
                lastRouteId = routeId;
            }

            // The marker is removed again 5 seconds later by clearTollTask.
            addTollMarker(originPoint, track);
            //5秒后清除station
            handler.postDelayed(clearTollTask, 5000);
            return;
        }
    }

    /**
     * The start marker uses the toll icon but is stored in routeStartMarker, which
     * clearTollMarkers and clearAll do not touch, so it stays until clearRouteStartMarker runs.
     * Unlike showInnerRoute, it tracks the event on every call.
     */
    public void showRouteStartMarker(long routeId) {
        clearRouteStartMarker(routeId);
        clearTollMarkers();

        if (routeData == null || routeData.getFocusRoute() == null) {
            return;
        }
        List<NavigationPlanDescriptor> infos = routeData.getNavigationPlans();
        DidiMap map = getMap();
        if (infos == null || infos.size() == 0 || map == null) {
            return;
        }
        LatLng originPoint;
        for (NavigationPlanDescriptor info : infos) {
            if (routeId != Long.valueOf(info.getRouteId())) {
                continue;
            }
            originPoint = info.getOriginPoint();
            if (originPoint == null) {
                return;
            }
            if (tollIcon == null) {
                tollIcon = buildTollIcon();
            }
            if (tollIcon != null) {
                routeStartMarker = map.m(new MarkerOptions(new LatLng(originPoint))
                        .anchor(0.0f, 1.0f).icon(tollIcon).is3D(false).zIndex(10));

                EngineConfig config = getRouteInfo();
                if (null != routeData && null != routeData.getRouteDownloader() && null != routeData.getRouteDownloader().getResult()) {
                    routeTag = routeData.getRouteDownloader().getResult().traceId;
                }
                // Without route options the scene type passed is 5.
                NaviEvents.trackChargeBubbleShow((config == null) ? 5 : config.getSceneType(), routeTag);

                // 清除该路线的缓存数据
                info.route.cachedData = null;
            }
            return;
        }
    }

    /**
     * Removes the current start marker if there is one; nulling the field lets
     * showRouteStartMarker place a new one.
     */
    public void clearRouteStartMarker(long routeId) {
        if (routeStartMarker != null) {
            routeStartMarker.remove();
            routeStartMarker = null;
        }
    }

    /**
     * Clears first; a zero delay draws at once on the calling thread, otherwise the draw is posted
     * on handler, so a later clearTollMarkers or clearAll before it fires cancels it.
     */
    public void drawRouteDelayed(final long routeId, long delay) {
        clearTollMarkers();
        if (delay == 0) {
            drawTollAndInnerRoute(routeId);
        } else {
            handler.postDelayed(new Runnable() {
                public void run() {
                    drawTollAndInnerRoute(routeId);
                }
            }, delay);
        }
    }

    /**
     * Draws a temporary copy of the route and, after pulseDuration ms, sweeps its animation
     * progress from 0 to 1 over 800 ms, then removes it, restores old to full alpha and clears the
     * host's route-animating flag. A null map, route, points or trafficIndex logs and returns
     * without drawing.
     */
    public void addRoutePolyline(
            RouteResult route, boolean isSelected, float width, final MapPolyline old) {
        DidiMap map = getMap();
        if (map == null || route == null || route.points == null || route.trafficIndex == null) {
            HWLog.j("navoverlay", "addPolyLine_return");
            return;
        }
        PolylineOptions options = new PolylineOptions();
        ArrayList<LatLng> pointList = route.points;
        int size = pointList.size();
        List<LatLng> latLngList = new ArrayList<>(size);
        // Null points are skipped and the others copied, so points [A, null, B] give a two-point
        // line.
        for (int i = 0; i < size; i++) {
            LatLng latLng = pointList.get(i);
            if (latLng == null) {
                continue;
            }
            latLngList.add(new LatLng(latLng));
        }
        options.n0(latLngList);
        // Only reports the first null traffic entry, then stops looking; the entries are not
        // passed to the options here.
        for (Integer item : route.trafficIndex) {
            if (item == null) {
                NaviEvents.trackNavException(
                        "route.getRouteTrafficIndex() item == null, routeid = " + routeData.getNaviId());
                break;
            }
        }
        options.o0(route.getLineStyle());
        options.p0(0);
        options.h(true);
        // Selected and unselected routes differ only in these settings and in which texture file
        // they use.
        if (isSelected) {
            options.j(true);
            options.y0(50.0f);
            options.q0(true);
            options.h0(textureFiles[0], "", 1);
        } else {
            options.j(false);
            options.y0(10.0f);
            options.q0(false);
            options.h0(textureFiles[2], "", 1);
        }
        options.w0(true);
        options.c0(true).x0(width);
        options.g(0.0f);
        options.m0(true);
        // The previous polyline is removed before the field is replaced; its own sweep, if still
        // pending, keeps a reference to it.
        if (this.routePolyline != null) {
            this.routePolyline.remove();
        }
        this.routePolyline = map.i2(options);
        // Captured so every callback acts on this call's line even if routePolyline is replaced by
        // a later call.
        final MapPolyline line = this.routePolyline;
        // Posted on sweepHandler, so clearTollMarkers leaves it queued while clearAll drops it.
        sweepHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Cancelling an earlier sweep runs its cancel listener, which removes that sweep's
                // line and restores that sweep's old polyline.
                if (polylineAnimator != null) {
                    polylineAnimator.cancel();
                }
                polylineAnimator = ValueAnimator.ofFloat(0, 1);
                polylineAnimator.setDuration(800);
                polylineAnimator.setInterpolator(new LinearInterpolator());
                polylineAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        float value = (float) animation.getAnimatedValue();

                        if (null != line) {
                            line.setAnimationProgress(value);
                        }
                    }
                });

                polylineAnimator.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animator) {
                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        if (null != line) {
                            line.remove();
                        }
                        // The field is cleared only if no newer polyline has replaced this one.
                        if (routePolyline == line) {
                            routePolyline = null;
                        }

                        if (null != old) {
                            old.setAlpha(1.0f);
                        }

                        if (null != mapHost) {
                            mapHost.setRouteAnimating(false);
                        }
                    }

                    // Does the same cleanup as onAnimationEnd, so a cancelled sweep still removes
                    // its line and restores old.
                    @Override
                    public void onAnimationCancel(Animator animator) {
                        if (null != line) {
                            line.remove();
                        }
                        if (routePolyline == line) {
                            routePolyline = null;
                        }

                        if (null != old) {
                            old.setAlpha(1.0f);
                        }

                        if (null != mapHost) {
                            mapHost.setRouteAnimating(false);
                        }
                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {
                    }
                });

                polylineAnimator.start();
                mapHost.setRouteLevel(1);
                mapHost.setRouteMode(3);
            }
        }, pulseDuration);
    }

    /**
     * Chooses what to show for the matching plan: both the bubble and the toll marker, one after
     * the other, when both positions and a valid percentage exist; otherwise only the toll marker,
     * or only the bubble.
     */
    private void drawTollAndInnerRoute(long routeId) {
        HWLog.j("ccTestt", "drawTollAndInnerRouteMarkerInner  inner:");
        if (routeData == null || routeData.getFocusRoute() == null) {
            return;
        }
        List<NavigationPlanDescriptor> plans = routeData.getNavigationPlans();
        DidiMap map = getMap();
        if (plans == null || plans.size() == 0 || map == null) {
            return;
        }
        for (NavigationPlanDescriptor info : plans) {
            if (routeId != Long.valueOf(info.getRouteId())) {
                continue;
            }
            final LatLng originPoint = info.getOriginPoint();
            final LatLng innerRoutePos = info.getInnerRoutePos();
            float nextRoad = -1f;
            boolean validPct = false;
            try {
                // The text is parsed as a percentage and counts as valid only within -1 to 100:
                // "35" gives 35 and is valid, "150" is out of range, and "abc" leaves -1 with
                // validPct false.
                nextRoad = Float.valueOf(info.getNextRoad());
                validPct = nextRoad >= -1f && nextRoad <= 100f;
            } catch (NumberFormatException e) {
            }
            // Copied into a final variable because nextRoad is reassigned and the anonymous
            // Runnable below needs a value that does not change.
            final float percent = nextRoad;
            // 添加内部路径气泡&收费路段
            if (validPct && originPoint != null && innerRoutePos != null) {
                //定位点到收费站的距离和定位点到内部路径点的距离
                double distance1 = 0;
                double distance2 = 0;
                // The reference point is the camera position when a car marker exists, otherwise
                // the first route point; if neither is available both distances stay 0 and the
                // bubble goes first.
                CameraController mapCamera = this.mapHost.getCameraController();
                MapMarker carMarker = this.mapHost.getCarMarker();
                if (carMarker != null) {
                    LatLng cameraLatLng = mapCamera.getPosition();
                    distance1 = GeoUtils.distanceBetween(cameraLatLng, originPoint);
                    distance2 = GeoUtils.distanceBetween(cameraLatLng, innerRoutePos);
                } else {
                    List<LatLng> points = info.getRoutePoints();
                    if (points != null && points.size() > 0) {
                        distance1 = GeoUtils.distanceBetween(points.get(0), originPoint);
                        distance2 = GeoUtils.distanceBetween(points.get(0), innerRoutePos);
                    }
                }
                // 定位点距内部路径点不大于距收费站时,先显示内部路径气泡,反之先显示收费站气泡
                if (distance2 <= distance1) {
                    addBubbleMarker(innerRoutePos, nextRoad);
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            fadeOutTask.run();
                            showTollMarker(originPoint);
                            handler.postDelayed(clearTollTask, 5000);
                        }
                    }, 5000);
                } else {
                    // Toll first: at 5 s the toll marker goes and the bubble appears, and 5 s
                    // later the bubble fades out.
                    showTollMarker(originPoint);
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            clearTollTask.run();
                            {
                                addBubbleMarker(innerRoutePos, percent);
                                handler.postDelayed(fadeOutTask, 5000);
                            }
                        }
                    }, 5000);
                }
            } else if (originPoint != null) { // 添加气泡
                showTollMarker(originPoint);
                //5秒后清除station
                handler.postDelayed(clearTollTask, 5000);
            } else if (validPct && innerRoutePos != null) {
                addBubbleMarker(innerRoutePos, nextRoad);
                handler.postDelayed(fadeOutTask, 5000);
            }
            return;
        }
    }

    /**
     * Places the bubble at minScale, grows it from 0.1 to 1 over 450 ms, then adds a faint pulse
     * circle one z-level below it and scales that from 0.1 to 8 every 1000 ms until the animator
     * is cancelled.
     */
    private void addBubbleMarker(final LatLng position, float percent) {
        DidiMap map = getMap();
        if (map == null) {
            return;
        }
        if (circleIcon == null) {
            // Loaded from the asset once and cached for every later pulse.
            circleIcon = BitmapDescriptorFactory.fromBitmap(BitmapConverter.convert(GeoUtils2.loadAssetBitmap(map.O1().getContext(), "circle_bg.png", true)));
        }
        // A null result, from a null context or a failed view render, means no bubble is placed.
        Pair<Bitmap, Float> result = buildBubbleBitmap(map.O1().getContext(), percent);
        if (result == null) {
            return;
        }
        Bitmap bitmap = result.first;
        // Vertical anchor worked out by buildBubbleBitmap, so the bubble sits on the marker's
        // position.
        float anchorY = result.second;
        bubbleMarker = map.m(new MarkerOptions(new LatLng(position))
                .anchor(0.5f, anchorY)
                .icon(BitmapDescriptorFactory.fromBitmap(bitmap))
                .is3D(false)
                .flat(false)
                .scale(minScale)
                .zIndex(55));

        if (null != routeData && null != routeData.getRouteDownloader() && null != routeData.getRouteDownloader().getResult()) {
            routeTag = routeData.getRouteDownloader().getResult().traceId;
        }
        NaviEvents.trackInternalRouteIcon(routeTag);

        ValueAnimator bubbleShowAnim = ValueAnimator.ofFloat(0.1f, 1);
        bubbleShowAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float alpha = (float) animation.getAnimatedValue();
                if (bubbleMarker != null)
                    bubbleMarker.setScale(new PointF(alpha, alpha));
            }
        });
        bubbleShowAnim.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                DidiMap map = getMap();
                if (map != null) {
                    // Opacity 0.14 and zIndex 54, just under the bubble's 55, keep the pulse faint
                    // and behind the bubble.
                    pulseMarker = map
                            .m(new MarkerOptions(new LatLng(position))
                                    .anchor(0.5f, 0.5f)
                                    .icon(circleIcon)
                                    .alpha(0.14f)
                                    .is3D(true)
                                    .flat(true)
                                    .zIndex(54)
                                    .scale(minScale));
                }
                ValueAnimator animator = ValueAnimator.ofFloat(0.1f, 8f);
                animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        float scale = (float) animation.getAnimatedValue();
                        if (pulseMarker != null)
                            pulseMarker.setScale(new PointF(scale, scale));
                    }
                });
                // This endless loop takes over bubbleAnimator, which is how fadeOutTask and the
                // clear methods stop it.
                startAnimator(animator, 1000, true);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        startAnimator(bubbleShowAnim, 450, false);
    }

    /**
     * Affects every instance, but only for sweeps posted after the call.
     */
    public static void setPulseDuration(long duration) {
        MapSearcher.pulseDuration = duration;
    }

    /**
     * Android animators have to start on a Looper thread; off the main thread the start is posted
     * to handler, so a clear that runs first drops it.
     */
    private void startAnimator(final ValueAnimator animator, final long duration, final boolean repeat) {
        if (DensityUtils.isMainThread()) {
            playAnimator(animator, duration, repeat);
        } else {

            handler.post(new Runnable() {
                @Override
                public void run() {
                    playAnimator(animator, duration, repeat);
                }
            });
        }

    }

    /**
     * No marker is placed when the icon cannot be built; track controls only whether the show
     * event is reported.
     */
    private void addTollMarker(LatLng position, boolean track) {
        DidiMap map = getMap();
        if (map == null) {
            return;
        }

        if (tollIcon == null) {
            tollIcon = buildTollIcon();
        }

        if (tollIcon != null) {
            tollMarker = map.m(new MarkerOptions(new LatLng(position))
                    .anchor(0.0f, 1.0f).icon(tollIcon).flat(false).is3D(false).zIndex(10));

            if (track) {
                EngineConfig config = getRouteInfo();
                if (null != routeData && null != routeData.getRouteDownloader() && null != routeData.getRouteDownloader().getResult()) {
                    routeTag = routeData.getRouteDownloader().getResult().traceId;
                }
                NaviEvents.trackChargeBubbleShow((config == null) ? 5 : config.getSceneType(), routeTag);
            }
        }
    }

    /**
     * Null when there is no routeData, which callers turn into the fallback scene type.
     */
    private EngineConfig getRouteInfo() {
        if (routeData != null) {
            return routeData.getRouteOptions();
        }
        return null;
    }

    /**
     * One animator at a time: the previous one is cancelled before the field is replaced. Example:
     * while the pulse loops, starting the fade cancels the pulse.
     */
    private void playAnimator(final ValueAnimator animator, final long duration, final boolean repeat) {
        if (bubbleAnimator != null)
            bubbleAnimator.cancel();
        bubbleAnimator = animator;
        if (repeat) {
            bubbleAnimator.setRepeatMode(ValueAnimator.RESTART);
            bubbleAnimator.setRepeatCount(ValueAnimator.INFINITE);
        }
        bubbleAnimator.setDuration(duration);
        bubbleAnimator.start();
    }

    /**
     * 构建气泡位图
     *
     * @param context 上下文
     * @param percent 百分比
     * @return {@link Pair<Bitmap, Float>} bitmap 位图， second anchor y 锚点
     */
    public static Pair<Bitmap, Float> buildBubbleBitmap(Context context, float percent) {
        // A null context returns null and callers skip the bubble.
        if (context == null) {
            return null;
        }
        View view = LayoutInflater.from(context).inflate(R.layout.innerroute_bg_wrapper, null);
        TextView feesView = view
                .findViewById(R.id.inner_route_fees_bubble_tv);
        LinearLayout bgLayout = view.findViewById(R.id.layout_bg);
        ImageView bgImg = view.findViewById(R.id.inner_ic);

        // Zero or negative, including a parsed -1, uses the single background and hides the text.
        if (percent <= 0) { // 气泡无百分比
            bgLayout.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.single_bg));
            feesView.setVisibility(View.GONE);
        } else {
            // The percent is truncated, so 42.7 shows as "42%".
            String infoStr = (int) percent + "%";
            String text = String.format(context.getResources().getString(R.string.inner_route_str), infoStr);
            SpannableString spanTxt = new SpannableString(text);
            // Colors the characters from index 4 over the length of the percent text; for "42%"
            // that is indices 4 to 7, exclusive.
            int start = 4;
            spanTxt.setSpan(new ForegroundColorSpan(Color.parseColor("#555555")),
                    start, start + infoStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            feesView.setText(spanTxt);
        }
        Bitmap view2Bitmap = BitmapUtil.convertViewToBitmap(view);
        Bitmap lineBmp = BitmapUtil.convertViewToBitmap(bgImg);
        if (view2Bitmap != null && lineBmp != null) {
            // The line image height is halved with integer division before the float divide.
            // Example: a 120 px view with a 21 px line gives (120 - 10) / 120, about 0.917,
            // putting the anchor half the line image's height above the bottom.
            float anchorY = (float) (view2Bitmap.getHeight() - lineBmp.getHeight() / 2) / view2Bitmap.getHeight();
            return new Pair<>(view2Bitmap, anchorY);
        }
        return null;
    }

    /**
     * Returns the cached icon if it already exists, otherwise loads the asset and scales it by
     * density / 3, so at density 3 it is unchanged and at density 2 a 90 px image becomes 60 px.
     */
    private BitmapDescriptor2 buildTollIcon() {
        DidiMap map = getMap();
        if (map != null) {
            if (tollIcon == null) {
                Bitmap icon = GeoUtils2.loadAssetBitmap(map.O1().getContext(), "toll_main.png", true);
                float ratio = map.O1().getContext().getResources().getDisplayMetrics().density / 3.0f;
                Bitmap newBitmap = null;

                // If scaling throws IllegalArgumentException or OutOfMemoryError, newBitmap stays
                // null and the unscaled icon is used instead.
                if (ratio != 1) {
                    Matrix matrix = new Matrix();
                    float scale = ratio;
                    matrix.setScale(scale, scale);
                    try {
                        newBitmap = Bitmap.createBitmap(icon, 0, 0, icon.getWidth(), icon.getHeight(), matrix, true);
                        if (icon != null && (Build.VERSION.SDK_INT < 14)) {
                            icon.recycle();
                        }
                    } catch (IllegalArgumentException e) {
                    } catch (OutOfMemoryError e) {
                    }
                }

                if (newBitmap != null) {
                    tollIcon = BitmapDescriptorFactory.fromBitmap(newBitmap);
                } else if (icon != null) {
                    tollIcon = BitmapDescriptorFactory.fromBitmap(icon);
                }
            }
            return tollIcon;
        }
        return null;

    }


    /**
     * Null whenever mapHost is null, which the drawing methods treat as nothing to draw.
     */
    private DidiMap getMap() {
        return mapHost != null ? mapHost.getMap() : null;
    }

    /**
     * Always reports the show event, unlike showInnerRoute, which reports only on a route change.
     */
    private void showTollMarker(LatLng position) {
        addTollMarker(position, true);
    }

}
