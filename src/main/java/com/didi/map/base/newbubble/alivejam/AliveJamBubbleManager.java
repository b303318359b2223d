/*
 * Keeps one live-jam bubble on the map as a collision marker built from a ClickBlockBubbleParam
 * and forwards taps on it to the map's click handlers. addBubble clears the previous bubble and
 * draws the descriptors JamBitmapLoader returns right away. On the loader's callback it either
 * rebuilds the whole bubble or only restyles it, depending on a flag, and either path is skipped
 * once a different event is current. Visibility is recomputed on every refreshBubble from the
 * stored scale level and minimum show level.
 */
package com.didi.map.base.newbubble.alivejam;

import android.content.Context;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.didi.hawaii.log.HWLog;
import com.didi.map.MapApolloHawaii;
import com.didi.map.base.newbubble.BaseBubbleManager;
import com.didi.map.base.newbubble.SCTXBubbleRelationship;
import com.didi.map.core.element.ClickBlockBubbleParam;
import com.didi.map.outer.map.DidiMap;
import com.didi.map.outer.map.DidiMapExt;
import com.didi.map.outer.model.AnchorBitmapDescriptor;
import com.didi.map.outer.model.CollisionMarker;
import com.didi.map.outer.model.CollisionMarkerOption;

import map.bubble.loader.BaseBitmapLoader;
import map.bubble.loader.jam.JamBitmapLoader;
import map.sdk.core.event.handler.ClickHandler;

import java.util.List;

@Keep
public class AliveJamBubbleManager extends BaseBubbleManager {
    public static final String TAG = "AliveJamBubbleManager";
    /**
     * Defaults of 16 and 0 make a new bubble visible on refresh until the caller supplies real
     * levels.
     */
    public int currentScaleLevel;
    public int currentMinShowLevel;
    @NonNull
    public final JamBitmapLoader aliveJamBubbleDrawer;
    /**
     * The current bubble's param; callbacks compare only its eventId, and clearBubble nulls it so
     * stale loads are dropped.
     */
    @Nullable
    public ClickBlockBubbleParam curParam;

    public AliveJamBubbleManager(@NonNull Context context, @NonNull DidiMap didiMap) {
        super(context, didiMap);
        this.currentScaleLevel = 16;
        this.currentMinShowLevel = 0;
        this.aliveJamBubbleDrawer = new JamBitmapLoader(context);
    }

    public void setCurrentScaleLevel(int scaleLevel) {
        this.currentScaleLevel = scaleLevel;
    }

    public void setMinShowLevel(int minShowLevel) {
        this.currentMinShowLevel = minShowLevel;
    }

    public void addBubble(final ClickBlockBubbleParam param) {
        HWLog.j(TAG, "addBubble: " + param);
        if (param != null) {
            // Clearing before recording the new param means a re-add from the callback below
            // starts from an empty state.
            clearBubble();
            this.curParam = param;
            CollisionMarkerOption option = new CollisionMarkerOption(param.latLng);
            option.is3D(false).zIndex(800.0f).flat(true);
            option.setPriority(300);
            option.setType(256);
            option.setGlandTag(32);
            option.setGlandTagGroup(SCTXBubbleRelationship.getGlandTagGroup(32));
            List<AnchorBitmapDescriptor> list = this.aliveJamBubbleDrawer.loadDescriptors(param, new BaseBitmapLoader.BitmapListCallback() {
                public void onLoaded(@Nullable List<AnchorBitmapDescriptor> bitmapDescriptors) {
                    // The flag selects re-adding the whole bubble instead of only updating its style
                    if (MapApolloHawaii.NOT_FIX_SCTX_BUG) {
                        // On a matching event, addBubble runs again with the same param, clearing
                        // and rebuilding the marker and requesting descriptors again with a new
                        // callback.
                        if (AliveJamBubbleManager.this.curParam != null && AliveJamBubbleManager.this.curParam.eventId == param.eventId) {
                            HWLog.j(AliveJamBubbleManager.TAG, "async addBubble");
                            AliveJamBubbleManager.this.addBubble(param);
                            return;
                        }
                        HWLog.j(AliveJamBubbleManager.TAG, "not the same point and return");
                    } else if (AliveJamBubbleManager.this.curParam != null && AliveJamBubbleManager.this.curParam.eventId == param.eventId) {
                        HWLog.j(AliveJamBubbleManager.TAG, "async update");
                        AliveJamBubbleManager.this.updateBubbleStyle(bitmapDescriptors);
                    } else {
                        HWLog.j(AliveJamBubbleManager.TAG, "not the same point and return");
                    }
                }
            });
            for (AnchorBitmapDescriptor descriptor : list) {
                option.addAnchorBitmap(descriptor);
            }
            // Visibility is not set here; it takes effect when refreshBubble runs.
            this.curMarker = getCollisionGroup().addCollisionOverlay(option);
            this.curMarker.setOnClickListener(new DidiMap.OnMarkerClickListener() {
                public boolean onMarkerTapped(CollisionMarker marker, float x, float y) {
                    return false;
                }

                public boolean onMarkerClick(CollisionMarker marker) {
                    notifyPointClicked();
                    return true;
                }

                private void notifyPointClicked() {
                    HWLog.j(AliveJamBubbleManager.TAG, "click point = " + ClickBlockBubbleParam.simpleToString(param));
                    // Requires the map to be a DidiMapExt; the bubble stays on the map after a
                    // click, because this path does not clear it.
                    List<ClickHandler> handlers = ((DidiMapExt) AliveJamBubbleManager.this.didiMap).getClickHandlers();
                    if (handlers != null) {
                        for (ClickHandler clickHandler : handlers) {
                            if (clickHandler != null) {
                                clickHandler.onClickBlockBubble(param);
                            }
                        }
                    }
                }
            });
        }
    }

    private void updateBubbleStyle(List<AnchorBitmapDescriptor> descriptors) {
        // Empty lists are ignored as well as null, so a load that yields nothing keeps the current
        // bitmaps.
        if (descriptors != null && !descriptors.isEmpty()) {
            HWLog.j(TAG, "update bubble style");
            if (this.curMarker != null) {
                this.curMarker.setAnchorBitmap(descriptors);
            }
        }
    }

    public void clearBubble() {
        super.clearBubble();
        // Logs only when a bubble was actually shown.
        if (this.curParam != null) {
            HWLog.j(TAG, "clearBubble param = " + ClickBlockBubbleParam.simpleToString(this.curParam));
        }
        this.curParam = null;
    }

    public void refreshBubble() {
        // Sets visibility on every call, not only on a change. For example, scale 12 with minimum
        // 12 hides the bubble, and scale 13 shows it.
        if (this.curMarker != null) {
            this.curMarker.setVisible(isVisible());
        }
    }

    private boolean isVisible() {
        if (this.curParam == null) {
            return false;
        }
        if (this.currentScaleLevel > this.currentMinShowLevel) {
            return true;
        }
        return false;
    }

    @Nullable
    public ClickBlockBubbleParam getClickBlockBubbleParam() {
        return this.curParam;
    }
}
