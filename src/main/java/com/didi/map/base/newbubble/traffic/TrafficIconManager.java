/*
 * Places traffic-event icons on the map as collision markers and keeps their stacking order,
 * visibility and images in line with a shared display state. setTrafficEventData turns a
 * route-point list into keys, then clears and redraws every marker through addSingleBubble.
 * addSingleBubble asks TrafficIconDrawer for bitmaps and attaches a click listener that forwards
 * to the map's traffic-event click handlers. The setters for route, attach point and hidden event
 * only write currentTrafficIconState, so markers pick up those changes when refreshAllIcon runs or
 * the data is set again. clearBubble and the removeTrafficIcon overloads take markers off the map
 * and out of the marker map.
 */
package com.didi.map.base.newbubble.traffic;

import android.content.Context;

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
import com.didi.map.outer.model.CollisionGroupOption;
import com.didi.map.outer.model.CollisionMarker;
import com.didi.map.outer.model.CollisionMarkerOption;

import map.sdk.core.bubble.traffic.icon.TrafficIconDrawer;
import map.sdk.core.bubble.traffic.icon.TrafficIconRequest;
import map.sdk.core.bubble.traffic.icon.TrafficIconState;
import map.sdk.core.event.click.ClickHandler;
import map.sdk.core.event.click.TrafficEventPoint;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

@Keep
public class TrafficIconManager extends BaseBubbleManager {

    public static final String TAG = "TrafficIconManager";
    public static final int DEFAULT_ICON_SIZE = 32;
    /**
     * Values for the state argument of setCurrentRouteId. Only OTHER_ICON_STATE_HIDE (2) is tested
     * in this class, in isVisible. The state also reaches the drawer inside each
     * TrafficIconRequest.
     */
    public static final int OTHER_ICON_STATE_NOTHING = 0;
    public static final int OTHER_ICON_STATE_WEAK = 1;

    public static final int OTHER_ICON_STATE_HIDE = 2;

    public static final String ASSET_FOLDER = "map/";

    /**
     * Markers currently on the map, keyed by their point. Entries exist only for markers that
     * addCollisionOverlay actually created.
     */
    @NonNull
    public final Map<TrafficPointKey, CollisionMarker> allTrafficIconBubbleMap;
    @NonNull
    public final TrafficIconDrawer trafficIconDrawer;
    /**
     * Keys from the last setTrafficEventData call. The remove methods leave this set unchanged.
     */
    @NonNull
    public final Set<TrafficPointKey> originalPointSet;
    /**
     * Mutable display state shared by the visibility checks and by every drawer request. The
     * public setters write to it without redrawing anything.
     */
    @NonNull
    public final TrafficIconState currentTrafficIconState;

    public TrafficIconManager(@NonNull Context context, @NonNull DidiMap didiMap) {
        super(context, didiMap);
        allTrafficIconBubbleMap = new HashMap<>();
        originalPointSet = new HashSet<>();
        trafficIconDrawer = new TrafficIconDrawer(context);
        currentTrafficIconState = new TrafficIconState();
        // The collision group is created and registered here, before any marker is added, because
        // addSingleBubble obtains it through getCollisionGroup.
        CollisionGroupOption option = new CollisionGroupOption();
        option.setUseDefaultCollisionEngine(true);
        setCollisionGroup(didiMap.addCollisionGroup(option));
    }

    /**
     * Key for one traffic point. index holds the stacking offset assigned in setTrafficEventData.
     */
    public static class TrafficPointKey {
        @NonNull
        public final TrafficEventRoutePoint point;
        public final int index;

        @Nullable
        public static TrafficPointKey ofOrNull(TrafficEventRoutePoint point, int index) {
            if (point == null) {
                return null;
            }
            return new TrafficPointKey(point, index);
        }

        public static TrafficPointKey create(TrafficEventRoutePoint point, int index) {
            return ofOrNull(point, index);
        }

        public TrafficPointKey(@NonNull TrafficEventRoutePoint point, int index) {
            this.point = point;
            this.index = index;
        }

        /**
         * Equality and hashCode use only route id, event id and type, and ignore index. Two points
         * that share all three collapse into one set entry, and HashSet keeps the first one added.
         */
        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (obj != null && TrafficPointKey.class == obj.getClass()) {
                TrafficPointKey that = (TrafficPointKey) obj;
                return this.point.mRouteId == that.point.mRouteId && this.point.eventId == that.point.eventId
                        && this.point.mType == that.point.mType;
            }
            return false;
        }

        @Override
        public int hashCode() {
            return Objects.hash(point.eventId, point.mType, point.mRouteId);
        }
    }

    private void addSingleBubble(@NonNull TrafficPointKey pointMsg) {
        TrafficEventRoutePoint point = pointMsg.point;
        int index = pointMsg.index;
        CollisionMarkerOption iconOption = new CollisionMarkerOption(point.pos);
        boolean onTheMainRoute = isOnTheMainRoute(point);
        // Main-route icons get 50 more than other icons. For example, index 3 on the main route
        // gives 353, and off it gives 303.
        int zIndex = index + (onTheMainRoute ? 350 : 300);
        int priority = index + (!onTheMainRoute ? 300 : 350);

        iconOption
                .is3D(false)
                .zIndex(zIndex)
                .flat(true);
        iconOption.setPriority(priority);
        iconOption.setType(256);
        iconOption.setGlandTag(16);
        iconOption.setGlandTagGroup(SCTXBubbleRelationship.getGlandTagGroup(16));
        iconOption.setDisplayRegion(point.minShowLevel, 20);
        TrafficIconRequest request = new TrafficIconRequest(point, currentTrafficIconState);
        List<AnchorBitmapDescriptor> bitmapDescriptorList = trafficIconDrawer.genBitmapDescriptorList(request);
        for (AnchorBitmapDescriptor desc : bitmapDescriptorList) {
            iconOption.addAnchorBitmap(desc);
        }
        // If the group returns no marker, the point is skipped and gets no map entry, so
        // refreshAllIcon and the remove methods never see it.
        CollisionMarker trafficEventIcon = getCollisionGroup().addCollisionOverlay(iconOption);
        if (trafficEventIcon == null) {
            return;
        }
        // Visibility is set after creation from the current state, so hidden icons still exist and
        // can be shown later by refreshAllIcon.
        boolean visible = isVisible(point);
        HWLog.log(TAG, "visible = " + visible + ", point = " + point);
        trafficEventIcon.setVisible(visible);
        setClickListener(trafficEventIcon, point);

        allTrafficIconBubbleMap.put(pointMsg, trafficEventIcon);
    }

    private boolean isVisible(TrafficEventRoutePoint point) {
        if (point == null) {
            return false;
        }
        boolean routeCorrect = true;
        // The route filter applies only in HIDE state with a non-negative route id. In every other
        // case, icons on any route pass this check.
        if (currentTrafficIconState.state == 2) {
            long currentRouteId = currentTrafficIconState.routeId;
            if (currentRouteId >= 0) {
                routeCorrect = point.mRouteId == currentRouteId;
            }
        }
        int coorIdx = point.coorIdx;
        int attachIndex = currentTrafficIconState.attachIndex;
        // A point must lie strictly past the attach point. With attachIndex 5 and attachOffset
        // 0.3, a point with coorIdx 5 and shapeOffset 0.4 shows, while offset 0.3 or coorIdx 4
        // hides.
        boolean onPathCorrect = coorIdx > attachIndex || coorIdx == attachIndex && point.shapeOffset > currentTrafficIconState.attachOffset;
        // Hides the one event chosen by updateTrafficItemState. The point is hidden only when both
        // eventId and subId match.
        boolean differEvent = currentTrafficIconState.eventId != point.eventId || currentTrafficIconState.subId != point.mSubId;
        return routeCorrect && onPathCorrect && differEvent;
    }

    private void setClickListener(@NonNull CollisionMarker iconBubble, @NonNull TrafficEventRoutePoint point) {
        iconBubble.setOnClickListener(new DidiMap.OnCollisionMarkerClickListener() {
            @Override
            public boolean onMarkerClickAt(CollisionMarker collisionMarker, float v, float v1) {
                // Returning false leaves positional clicks unhandled, while onMarkerClick below
                // consumes the click by returning true.
                return false;
            }

            @Override
            public boolean onMarkerClick(CollisionMarker collisionMarker) {
                notifyClick();
                return true;
            }

            private void notifyClick() {
                // Requires the map to be a DidiMapExt, because the cast runs on every click. Null
                // handler lists and null entries are skipped.
                List<ClickHandler> allClickHandler = ((DidiMapExt) didiMap).getTrafficEventClickHandlers();
                if (allClickHandler == null) {
                    return;
                }
                final TrafficEventPoint eventPoint = TrafficEventPoint.fromRoutePoint(point);
                for (ClickHandler clickHandler : allClickHandler) {
                    if (clickHandler == null) {
                        continue;
                    }
                    HWLog.log(TAG, "click point = " + point);
                    clickHandler.onTrafficEventClick(eventPoint);
                }
            }
        });
    }

    private void drawAllBubble() {
        // Old markers are removed first, so each key ends up with exactly one new marker.
        clearBubble();
        for (TrafficPointKey pointKey : originalPointSet) {
            addSingleBubble(pointKey);
        }
    }

    public void setTrafficEventData(List<TrafficEventRoutePoint> data) {
        originalPointSet.clear();
        if (null != data) {
            for (int index = 0; index < data.size(); index++) {
                TrafficEventRoutePoint point = data.get(index);
                if (point == null) {
                    continue;
                }
                // Indices are reversed so earlier list items get larger offsets. In a list of 4,
                // item 0 gets 3 and item 3 gets 0, so earlier items draw above later ones.
                originalPointSet.add(TrafficPointKey.create(point, data.size() - index - 1));
            }
        }
        drawAllBubble();
    }

    @Override
    public void clearBubble() {
        // Removes each marker from the map before the map is cleared. Null values are skipped.
        for (Map.Entry<TrafficPointKey, CollisionMarker> trafficIconBubble : allTrafficIconBubbleMap.entrySet()) {
            CollisionMarker iconBubble = trafficIconBubble.getValue();
            if (iconBubble != null) {
                iconBubble.remove();
            }
        }
        allTrafficIconBubbleMap.clear();
    }

    public void clearTrafficEventData() {
        // Unlike setTrafficEventData, this empties the stored keys as well as the markers.
        clearBubble();
        originalPointSet.clear();
    }

    public void refreshAllIcon(boolean releaseCache) {
        for (Map.Entry<TrafficPointKey, CollisionMarker> trafficIconBubble : allTrafficIconBubbleMap.entrySet()) {
            TrafficPointKey pointKey = trafficIconBubble.getKey();
            CollisionMarker iconBubble = trafficIconBubble.getValue();
            if (iconBubble == null || pointKey == null) {
                continue;
            }
            // Recomputes stacking and visibility from the current route and state for every
            // existing marker. This is how the state setters take effect.
            boolean onTheMainRoute = isOnTheMainRoute(pointKey.point);
            int zIndex = pointKey.index + (onTheMainRoute ? 350 : 300);
            int priority = pointKey.index + (onTheMainRoute ? 350 : 300);
            iconBubble.setZIndex(zIndex);
            iconBubble.setPriority(priority);
            boolean visible = isVisible(pointKey.point);
            iconBubble.setVisible(visible);
            // Bitmaps are rebuilt only when the cache is released. In every other case markers
            // keep their current images.
            if (releaseCache) {
                TrafficIconRequest request = new TrafficIconRequest(pointKey.point, currentTrafficIconState);
                List<AnchorBitmapDescriptor> bitmaps = trafficIconDrawer.genBitmapDescriptorList(request);
                iconBubble.setAnchorBitmap(bitmaps);
            }
        }
    }

    public static String getFileName(int imgType, boolean isWeak) {
        final String fileName;
        // Selects an image by the hundreds digit of imgType. For example, 150 gives case 1.
        // Because Java division truncates, -50 gives case 0 and -150 goes to default.
        switch (imgType / 100) {
            case 0:
                fileName = ASSET_FOLDER + "traffic_yongdu_3x.png";
                break;

            case 1:
                // isWeak changes the file only in cases 1 to 3. The other cases always use a
                // single image.
                if (isWeak) {
                    fileName = ASSET_FOLDER + "weak_traffic_shigu_3x.png";
                } else {
                    fileName = ASSET_FOLDER + "traffic_shigu_3x.png";
                }
                break;

            case 2:
                if (isWeak) {
                    fileName = ASSET_FOLDER + "weak_traffic_shigong_3x.png";
                } else {
                    fileName = ASSET_FOLDER + "traffic_shigong_3x.png";
                }
                break;

            case 3:
                if (isWeak) {
                    fileName = ASSET_FOLDER + "weak_traffic_guanzhi_3x.png";
                } else {
                    fileName = ASSET_FOLDER + "traffic_guanzhi_3x.png";
                }
                break;

            case 4:
                fileName = ASSET_FOLDER + "traffic_fenglu_3x.png";
                break;

            case 5:
                fileName = ASSET_FOLDER + "traffic_jishui_3x.png";
                break;

            case 6:
                fileName = ASSET_FOLDER + "traffic_jingcha_3x.png";
                break;

            case 7:
                fileName = ASSET_FOLDER + "traffic_gonggao_3x.png";
                break;

            default:
                fileName = ASSET_FOLDER + "traffic_default_3x.png";
                break;
        }
        return fileName;
    }

    public void updateTrafficItemState(long eventId, int subId, boolean show) {
        HWLog.log(TAG, "updateTrafficItemState: id = " +
                eventId + ", subId = " + subId + ", show = " + show);
        // Showing resets the hidden event to -1 and -1, so only a point whose ids are both -1
        // would still be hidden.
        if (show) {
            currentTrafficIconState.eventId = -1;
            currentTrafficIconState.subId = -1;
        } else {
            currentTrafficIconState.eventId = eventId;
            currentTrafficIconState.subId = subId;
        }
    }

    /**
     * Uses OTHER_ICON_STATE_NOTHING, so isVisible does not filter icons by route.
     */
    public void setCurrentRouteId(long routeId) {
        setCurrentRouteId(routeId, OTHER_ICON_STATE_NOTHING);
    }

    /**
     * @param routeId 路线ID
     * @param state   OTHER_ICON_STATE_* for icons on other routes
     */
    public void setCurrentRouteId(long routeId, int state) {
        currentTrafficIconState.routeId = routeId;
        currentTrafficIconState.state = state;
    }

    // Icons not past the attach point are hidden
    public void setCurrentAttachPoint(long departureTimestamp, int attachIndex, double attachOffset) {
        // departureTimestamp is not stored. Only the index and offset feed isVisible.
        currentTrafficIconState.attachIndex = attachIndex;
        currentTrafficIconState.attachOffset = attachOffset;
    }

    private boolean isOnTheMainRoute(@NonNull TrafficEventRoutePoint point) {
        final long currentRouteId = currentTrafficIconState.routeId;
        // Requires a positive route id, while isVisible's route filter also accepts 0. A route id
        // of 0 therefore filters visibility but gives no main-route boost.
        return currentRouteId > 0 && point.mRouteId == currentRouteId;
    }

    public void setIconSize(int size) {
        trafficIconDrawer.setIconSize(size);
    }

    public void removeTrafficIcon(long eventId) {
        // Uses the iterator's remove so entries can be dropped while looping. Every marker with
        // this event id is removed, whatever its route or type.
        for (Iterator<Map.Entry<TrafficPointKey, CollisionMarker>> iterator = allTrafficIconBubbleMap.entrySet().iterator(); iterator.hasNext(); ) {
            Map.Entry<TrafficPointKey, CollisionMarker> iconEntry = iterator.next();
            TrafficPointKey pointKey = iconEntry.getKey();
            CollisionMarker collisionMarker = iconEntry.getValue();
            if (pointKey != null && collisionMarker != null && pointKey.point.eventId == eventId) {
                collisionMarker.remove();
                iterator.remove();
            }
        }
    }

    public void removeTrafficIcon(List<Long> removeRouteIds) {
        if (removeRouteIds == null || removeRouteIds.isEmpty()) {
            return;
        }
        for (Iterator<Map.Entry<TrafficPointKey, CollisionMarker>> iterator = allTrafficIconBubbleMap.entrySet().iterator(); iterator.hasNext(); ) {
            Map.Entry<TrafficPointKey, CollisionMarker> iconEntry = iterator.next();
            TrafficPointKey pointKey = iconEntry.getKey();
            CollisionMarker collisionMarker = iconEntry.getValue();
            // contains relies on the boxed route id equaling a list element. An empty or null list
            // returns early above and removes nothing.
            if (pointKey != null && collisionMarker != null && removeRouteIds.contains(pointKey.point.mRouteId)) {
                collisionMarker.remove();
                iterator.remove();
            }
        }
    }
}
