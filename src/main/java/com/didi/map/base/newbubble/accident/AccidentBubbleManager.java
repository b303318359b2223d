/*
 * Keeps a single accident bubble on the map as a collision marker and tracks its point, so that
 * late thumbnail loads and clicks apply only to that point. addBubble replaces any previous bubble
 * and draws it with whatever thumbnail is available now. It swaps in the full style when the image
 * loads and schedules an auto-hide on the main thread. Zoom changes go through
 * setCurrentScaleLevel and then refreshBubble, which toggles visibility only when the point's
 * minShowLevel threshold is crossed.
 */
package com.didi.map.base.newbubble.accident;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.didi.hawaii.log.HWLog;
import com.didi.map.base.TrafficEventRoutePoint;
import com.didi.map.base.newbubble.BaseBubbleManager;
import com.didi.map.base.newbubble.SCTXBubbleRelationship;
import com.didi.map.outer.map.DidiMap;
import com.didi.map.outer.map.DidiMapExt;
import com.didi.map.outer.model.AnchorBitmapDescriptor;
import com.didi.map.outer.model.CollisionMarker;
import com.didi.map.outer.model.CollisionMarkerOption;

import map.bubble.loader.BaseBitmapLoader;
import map.sdk.core.event.handler.TrafficEventPoint;
import map.sdk.core.event.handler.ClickHandler;

import java.util.List;

@Keep
public class AccidentBubbleManager extends BaseBubbleManager {
    public static final String TAG = "AccidentBubbleManager";
    @NonNull
    public final AccidentBubbleListener listener;
    /**
     * Both default to 16; the previous level is kept so refreshBubble can tell whether a zoom
     * change crossed the show threshold.
     */
    public int lastScaleLevel = 16;
    public int currentScaleLevel = 16;
    /**
     * Seconds the bubble stays visible before the delayed hide fires; hideBubbleAfterShowTime
     * converts it to milliseconds.
     */
    public int bubbleShowTime = 3;
    @NonNull
    public final AccidentBubbleDrawer accidentBubbleDrawer;
    /**
     * Identity of the bubble on screen; image callbacks compare against it by route id and event
     * id, and once it is null every late callback is dropped.
     */
    @Nullable
    public TrafficEventRoutePoint curPoint;
    /**
     * Bound to the main looper, so the delayed hide runs on the UI thread whichever thread
     * schedules it.
     */
    @NonNull
    public final Handler uiHandler;

    @Keep
    public interface AccidentBubbleListener {
        void onClick(TrafficEventRoutePoint trafficEventRoutePoint);
    }

    public AccidentBubbleManager(@NonNull Context context, @NonNull DidiMap didiMap, @NonNull AccidentBubbleListener listener) {
        super(context, didiMap);
        this.listener = listener;
        this.accidentBubbleDrawer = new AccidentBubbleDrawer(context);
        this.uiHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * Call before refreshBubble; calling it twice with the same level makes last and current
     * equal, so the next refresh sees no crossing.
     */
    public void setCurrentScaleLevel(int scaleLevel) {
        this.lastScaleLevel = this.currentScaleLevel;
        this.currentScaleLevel = scaleLevel;
    }

    public void setBubbleShowTime(int time) {
        HWLog.j(TAG, "setBubbleShowTime time = " + time);
        this.bubbleShowTime = time;
    }

    public void addBubble(final TrafficEventRoutePoint point) {
        HWLog.j(TAG, "addAccidentBubble: point = " + point);
        if (point != null) {
            // Clearing first removes the old marker, cancels its pending hide and nulls its point,
            // so an earlier image callback fails the identity check below.
            clearBubble();
            this.curPoint = point;
            CollisionMarkerOption option = new CollisionMarkerOption(point.pos);
            option.is3D(false).zIndex(799.0f).flat(true);
            option.setPriority(450);
            option.setType(256);
            option.setGlandTag(8);
            option.setGlandTagGroup(SCTXBubbleRelationship.getGlandTagGroup(8));
            // Type 0 is ACCIDENT_BUBBLE_TYPE_SCTX. The returned list is drawn now, and the
            // callback restyles the marker only if the same route and event is still shown. For
            // example, a callback for event 7 that arrives after addBubble switched to event 9 is
            // logged and dropped.
            List<AnchorBitmapDescriptor> list = this.accidentBubbleDrawer.genBitmapDescriptorList(new AccidentBubbleParam(point, 0), new BaseBitmapLoader.BitmapListCallback() {
                public void onLoaded(@Nullable List<AnchorBitmapDescriptor> bitmapDescriptors) {
                    if (AccidentBubbleManager.this.curPoint != null && AccidentBubbleManager.this.curPoint.mRouteId == point.mRouteId && AccidentBubbleManager.this.curPoint.eventId == point.eventId) {
                        AccidentBubbleManager.this.updateBubbleStyle(bitmapDescriptors);
                    } else {
                        HWLog.j(AccidentBubbleManager.TAG, "not the same point and return");
                    }
                }
            });
            for (AnchorBitmapDescriptor descriptor : list) {
                option.addAnchorBitmap(descriptor);
            }
            option.setAnimatiomSetting(1, 400, 0);
            this.curMarker = getCollisionGroup().addCollisionOverlay(option);
            // The marker starts hidden when the current zoom is not above the point's
            // minShowLevel, yet the hide timer below still starts.
            this.curMarker.setVisible(isVisible());
            setClickListener(point);
            hideBubbleAfterShowTime();
        }
    }

    private void setClickListener(@NonNull final TrafficEventRoutePoint point) {
        if (this.curMarker != null) {
            this.curMarker.setOnClickListener(new DidiMap.OnMarkerClickListener() {
                public boolean onMarkerTapped(CollisionMarker marker, float x, float y) {
                    return false;
                }

                public boolean onMarkerClick(CollisionMarker marker) {
                    notifyPointClicked();
                    return true;
                }

                private void notifyPointClicked() {
                    HWLog.j(AccidentBubbleManager.TAG, "click point = " + point);
                    // Assumes the map is a DidiMapExt; any other DidiMap type fails here with
                    // ClassCastException.
                    List<ClickHandler> handlers = ((DidiMapExt) AccidentBubbleManager.this.didiMap).getClickHandlers();
                    if (handlers != null) {
                        TrafficEventPoint trafficEventPoint = TrafficEventPoint.fromRoutePoint(point);
                        for (ClickHandler clickHandler : handlers) {
                            if (clickHandler != null) {
                                clickHandler.onTrafficEventClick(trafficEventPoint);
                            }
                        }
                    }
                    // Runs after every handler has been notified; it passes the point to the
                    // listener and then removes the bubble.
                    AccidentBubbleManager.this.clearBubble(true);
                }
            });
        }
    }

    private void hideBubbleAfterShowTime() {
        // Cancelling every pending message first means only the newest schedule fires, so each
        // show restarts the full countdown.
        this.uiHandler.removeCallbacksAndMessages(null);
        // The long cast makes the multiplication happen in long arithmetic; with the default of 3
        // seconds the hide fires after 3000 ms.
        this.uiHandler.postDelayed(new Runnable() {
            public void run() {
                if (AccidentBubbleManager.this.curMarker != null) {
                    HWLog.j(AccidentBubbleManager.TAG, "hide bubble when show time out.");
                    AccidentBubbleManager.this.curMarker.setVisible(false);
                }
            }
        }, ((long) this.bubbleShowTime) * 1000);
    }

    /**
     * A failed load delivers null, which leaves the current anchor bitmaps in place.
     */
    private void updateBubbleStyle(List<AnchorBitmapDescriptor> descriptors) {
        if (descriptors != null) {
            HWLog.j(TAG, "update bubble style");
            if (this.curMarker != null) {
                this.curMarker.setAnchorBitmap(descriptors);
            }
        }
    }

    /**
     * The listener is told before clearBubble() runs, because that call sets curPoint to null.
     */
    public void clearBubble(boolean click) {
        if (click) {
            this.listener.onClick(this.curPoint);
        }
        clearBubble();
    }

    public void clearBubble() {
        super.clearBubble();
        // Removing callbacks stops a pending hide from acting on the marker of a bubble added
        // later.
        this.uiHandler.removeCallbacksAndMessages(null);
        this.curPoint = null;
    }

    public void refreshBubble() {
        if (this.curMarker != null && this.curPoint != null) {
            boolean visible = isVisible();
            // Acts only when visibility at the new level differs from the old one. Example: with
            // minShowLevel 14, last 14 is hidden and current 15 is shown, so the marker becomes
            // visible and the timer restarts. A move from 15 to 16 changes nothing, so a bubble
            // already hidden by the timer stays hidden.
            if (visible != visibleByScaleLevel(this.lastScaleLevel, this.curPoint)) {
                this.curMarker.setVisible(visible);
                if (visible) {
                    hideBubbleAfterShowTime();
                }
            }
        }
    }

    private boolean isVisible() {
        if (this.curPoint == null) {
            return false;
        }
        return visibleByScaleLevel(this.currentScaleLevel, this.curPoint);
    }

    /**
     * Strictly greater: a level equal to minShowLevel hides the bubble.
     */
    private boolean visibleByScaleLevel(int scaleLevel, @NonNull TrafficEventRoutePoint point) {
        return scaleLevel > point.minShowLevel;
    }

    @Nullable
    public TrafficEventRoutePoint getCurrentTrafficEventRoutePoint() {
        return this.curPoint;
    }
}
