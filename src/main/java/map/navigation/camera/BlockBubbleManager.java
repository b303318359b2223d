/*
 * Keeps the traffic-block bubble on the navigation map in step with the route's traffic sections.
 * `transferTrafficSectionSegments` turns each section into an `OutBlockInfo` with a time-based id,
 * keeps the section in `sectionMap` under that id, passes the list to the map through `f0`, and
 * registers a `BlockEventListener` once. When the map reports a block event with such an id, the
 * listener finds the section and calls `processBlockBubble` to add or update the bubble. That
 * method builds the label and, where an icon URL applies, uses a cached thumbnail or downloads one
 * through `BlockBubbleCallback`, finishing on the main-thread handler. `leftDistance`, `leftTime`,
 * `currentSection`, `hidden` and the pending `thumbnailRequest` are shared by these paths and
 * reset by a type 2 hide.
 */
package map.navigation.camera;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.didi.hawaii.basic.DataHolder;
import com.didi.hawaii.log.HWLog;
import com.didi.hawaii.utils.AsyncNetUtils;
import com.didi.hawaii.utils.BitmapUtil;
import com.didi.hawaii.utils.HWSystem;
import com.didi.hawiinav.outer.navigation.NavigationWrapper_V2;
import com.didi.map.alpha.maps.internal.ILableBubble;
import com.didi.map.alpha.maps.internal.LableMarkerManager_v3;
import com.didi.map.base.TextLableOnRoute;
import com.didi.map.base.bubble.BlockBubbleSetting;
import com.didi.map.core.point.DoublePoint;
import com.didi.map.outer.map.DidiMap;
import com.didi.map.outer.map.DidiMapExt;
import com.didi.map.outer.model.LatLng;
import com.didi.map.outer.model.OutBlockInfo;
import com.didi.navi.core.model.NavTrafficSection;
import com.didi.navi.core.model.NavTrafficSectionSegments;

import app.map.mjo.NaviEvents;
import app.map.traffic.TrafficEventPoint;
import navigation.view.NavigationPlanner;
import navigation.view.NavigationView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BlockBubbleManager extends BaseBubbleController {
    /**
     * Bound to the main looper so `BitmapShowTask`s posted by download callbacks touch markers
     * there; `clearCallbacks` empties it.
     */
    @NonNull
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Traffic type of the last processed section; the accident bubble is reported only when the
     * type changes, and 0 means none since the last hide.
     */
    public int lastTrafficType = 0;
    @Nullable
    public DidiMapExt.BlockEventListener blockListener;
    @NonNull
    public final Map<Long, NavTrafficSection> sectionMap = new HashMap<>();
    @NonNull
    public final NavigationPlanner routeInfo;
    @NonNull
    public final NavigationWrapper_V2 navigationWrapper;
    /**
     * Remaining distance and time from the latest segments or a non-engine update; -1 means
     * unknown, and `onBlockEvent` copies only positive values.
     */
    public int leftDistance = -1;
    public int leftTime = -1;
    @Nullable
    public NavTrafficSection currentSection = null;
    @Nullable
    public DataHolder<Object> thumbnailRequest = null;
    /**
     * Set by a type 2 hide and cleared at the start of every processing call; `BitmapShowTask`
     * checks it before showing a late download.
     */
    public boolean hidden = false;

    public BlockBubbleManager(@NonNull final NavigationView view, @NonNull final NavigationPlanner routeInfo, @NonNull final NavigationWrapper_V2 navigationWrapper) {
        super(view);
        this.routeInfo = routeInfo;
        this.navigationWrapper = navigationWrapper;
    }

    /**
     * Shows the bubble of a traffic section: type 0 adds a new bubble, 1 updates the shown one, 2 hides it and resets the state.
     */
    public void processBlockBubble(final int type, NavTrafficSection navTrafficSection) {
        DidiMap map = this.getMap();
        // Without a map or a section the call does nothing, not even a hide.
        if (map != null && navTrafficSection != null) {
            LableMarkerManager_v3 manager = (LableMarkerManager_v3)map.e2();
            HWLog.j("NavBlock", "processNewBlockBubble showType = " + type + ", isFromMapEngine = " + navTrafficSection.isFromMapEngine());
            long naviId = this.routeInfo.getNaviId();
            this.hidden = false;
            if (type == 2) {
                ((DidiMapExt)this.getMap()).f0(2, naviId, null, null);
                manager.removeBlockBubble();
                this.lastTrafficType = 0;
                this.sectionMap.clear();
                this.currentSection = null;
                this.leftTime = -1;
                this.leftDistance = -1;
                // Cancels the in-flight download only if the request had already stored a handle
                // in the holder.
                if (this.thumbnailRequest != null) {
                    Object val = this.thumbnailRequest.getVal();
                    if (val != null) {
                        AsyncNetUtils.cancel(val);
                    }

                    this.thumbnailRequest = null;
                }

                this.hidden = true;
            } else {
                if (type == 1) {
                    if (this.currentSection == null) {
                        HWLog.j("NavBlock", "processBlockBubble return because currentNavTrafficSection == null");
                        return;
                    }

                    // Sections coming from the map engine replace the shown one. Other updates
                    // contribute only their distance and time, which are stored for later block
                    // events and merged into the current section, and that section is then
                    // displayed.
                    if (navTrafficSection.isFromMapEngine()) {
                        this.currentSection = navTrafficSection;
                    } else {
                        this.leftDistance = navTrafficSection.getDistance();
                        this.leftTime = navTrafficSection.getTime();
                        this.currentSection.setDistance(this.leftDistance);
                        this.currentSection.setTime(this.leftTime);
                        navTrafficSection = this.currentSection;
                    }
                } else {
                    this.currentSection = navTrafficSection;
                }

                List<LatLng> geoPoints = this.routeInfo.getSimulatedPath();
                // `endNum` must index the simulated path; otherwise nothing is drawn, although
                // `currentSection` has already changed.
                if (geoPoints != null && geoPoints.size() > navTrafficSection.getEndNum()) {
                    // Label = distance_time plus a suffix chosen by type. Example: distance 1200,
                    // time 300, type 3 gives "1200_300_" followed by the type 3 text; ecology and
                    // single events append their accident info instead, and ecology events also
                    // report the guide icon.
                    String blockInfo = navTrafficSection.getDistance() + "_" + navTrafficSection.getTime();
                    if (ILableBubble.LableBubbleUtils.isEcologyEvent(navTrafficSection.getTrafficSectionType())) {
                        blockInfo = blockInfo + "_" + navTrafficSection.getAccidentInfo();
                        NaviEvents.onGuideIcon(navTrafficSection.getEventId(), navTrafficSection.getTrafficSectionType());
                    } else if (navTrafficSection.getTrafficSectionType() == 3) {
                        blockInfo = blockInfo + "_学校附近";
                    } else if (navTrafficSection.getTrafficSectionType() == 4) {
                        blockInfo = blockInfo + "_医院附近";
                    } else if (ILableBubble.LableBubbleUtils.isTrafficSingleEvent(navTrafficSection.getTrafficSectionType())) {
                        blockInfo = blockInfo + "_" + navTrafficSection.getAccidentInfo();
                    }

                    HWLog.j("NavBlock", "processBlockBubble new blockBubble startNum = " + navTrafficSection.getStartNum() + ", routeId = " + naviId + ", blockInfo = " + blockInfo + ", bubbleId = " + navTrafficSection.getEventId());
                    TextLableOnRoute route = new TextLableOnRoute();
                    // The anchor is the flexible start point that `onBlockEvent` sets when no
                    // bubble exists; otherwise it is the path vertex at `startNum`.
                    LatLng startPoint = navTrafficSection.getFlexibleStartPoint() != null ? navTrafficSection.getFlexibleStartPoint() : geoPoints.get(navTrafficSection.getStartNum());
                    DoublePoint position = route.position;
                    // `DoublePoint` holds x as longitude and y as latitude.
                    position.x = startPoint.longitude;
                    position.y = startPoint.latitude;
                    route.name = blockInfo;
                    route.type = 5;
                    route.eventId = navTrafficSection.getEventId();
                    // Types 0 and 5 never trigger the accident bubble. A missing icon is created
                    // and stored on the section, so the setting below receives it.
                    if (this.lastTrafficType != navTrafficSection.getTrafficSectionType() && navTrafficSection.getTrafficSectionType() != 0 && navTrafficSection.getTrafficSectionType() != 5) {
                        TrafficEventPoint mapTrafficIcon = navTrafficSection.getMapTrafficIcon();
                        if (mapTrafficIcon == null) {
                            mapTrafficIcon = new TrafficEventPoint();
                            navTrafficSection.setMapTrafficIcon(mapTrafficIcon);
                        }
                        mapTrafficIcon.setTrafficSectionType(navTrafficSection.getTrafficSectionType());
                        mapTrafficIcon.setStatus(1);
                        this.navigationWrapper.onShowAccidentBubble(mapTrafficIcon);
                    }

                    this.lastTrafficType = navTrafficSection.getTrafficSectionType();
                    BlockBubbleSetting setting = new BlockBubbleSetting(route, null, navTrafficSection.getTrafficSectionType(), navTrafficSection.getMapTrafficIcon(), navTrafficSection.getBlockBubbleParam());
                    setting.isNight = this.navigationWrapper.isNight();
                    String url = this.getBubbleIconUrl(setting);
                    if (!TextUtils.isEmpty(url)) {
                        // A cache hit is attached at once and the call falls through to add or
                        // update immediately.
                        Bitmap bitmap = BitmapUtil.loadBitmapFromCache(url);
                        if (bitmap != null) {
                            setting.thumbnailBitmap = bitmap;
                        }

                        // On a cache miss with no download running, a download starts with 2000
                        // passed to `loadBitmapFromUrl`, and the bubble is shown later by
                        // `BitmapShowTask` with this same type and setting.
                        if (bitmap == null && !BitmapUtil.isDownloadingBitmap(url)) {
                            HWLog.j("NavBlock", "new load block thumbImg = " + url);
                            this.thumbnailRequest = new DataHolder();
                            BitmapUtil.loadBitmapFromUrl(url, new BlockBubbleCallback(this, url, setting, type, manager), 2000, this.thumbnailRequest);
                            return;
                        }

                        // If the URL is already downloading, this call shows nothing.
                        if (bitmap == null && BitmapUtil.isDownloadingBitmap(url)) {
                            HWLog.j("NavBlock", "downloading and return");
                            return;
                        }
                    }

                    // Reached with an empty URL or a cached bitmap; type 0 adds the bubble and
                    // type 1 updates it.
                    if (type == 0) {
                        manager.addBlockBubble(setting);
                    } else if (type == 1) {
                        manager.updateBlockBubble(setting);
                    }
                }
            }

        }
    }

    /**
     * Registers the map listener at most once; if the map is missing it returns and the next
     * transfer tries again.
     */
    private void initBlockListener() {
        if (this.blockListener == null) {
            DidiMap map = this.getMap();
            if (map == null) {
                return;
            }

            this.blockListener = new DidiMapExt.BlockEventListener() {
                @Override
                public void onBlockEvent(long blockId, double lat, double lng) {
                    HWLog.j("NavBlock", "onBlockEvent blockId = " + blockId);
                    // Block ids come from the latest transfer; ids cleared by a newer transfer
                    // find no section and are only logged.
                    NavTrafficSection navTrafficSection = BlockBubbleManager.this.sectionMap.get(blockId);
                    if (navTrafficSection == null) {
                        HWLog.j("NavBlock", "onBlockEvent navTrafficSection == null");
                    } else {
                        // Marking the section as engine-sourced makes type 1 processing replace
                        // `currentSection` with it.
                        navTrafficSection.setFromMapEngine(true);
                        if (BlockBubbleManager.this.leftDistance > 0) {
                            navTrafficSection.setDistance(BlockBubbleManager.this.leftDistance);
                        }

                        if (BlockBubbleManager.this.leftTime > 0) {
                            navTrafficSection.setTime(BlockBubbleManager.this.leftTime);
                        }

                        LableMarkerManager_v3 markerManager = (LableMarkerManager_v3)map.e2();
                        // Updates an existing bubble; when none exists it adds one anchored at the
                        // event's coordinates.
                        int showType = 1;
                        if (!markerManager.isBlockBubbleExist()) {
                            showType = 0;
                            HWLog.j("NavBlock", "onBlockEvent lat = " + lat + ", lng = " + lng);
                            navTrafficSection.setFlexibleStartPoint(new LatLng(lat, lng));
                        }

                        BlockBubbleManager.this.processBlockBubble(showType, navTrafficSection);
                    }
                }
            };
            ((DidiMapExt)map).v2(this.blockListener);
        }

    }

    @Nullable
    private String getBubbleIconUrl(@NonNull final BlockBubbleSetting bubbleSetting) {
        if (bubbleSetting.trafficSectionType != 5 && !ILableBubble.LableBubbleUtils.isTrafficSingleEvent(bubbleSetting.trafficSectionType)) {
            if (ILableBubble.LableBubbleUtils.isEcologyEvent(bubbleSetting.trafficSectionType) && bubbleSetting.mapTrafficIcon != null) {
                if (!TextUtils.isEmpty(bubbleSetting.mapTrafficIcon.getThumbnailUrl())) {
                    return bubbleSetting.mapTrafficIcon.getThumbnailUrl();
                }

                return bubbleSetting.mapTrafficIcon.getIconUrl();
            }
        } else if (bubbleSetting.blockBubbleParam != null && bubbleSetting.blockBubbleParam.thumbUrl.size() > 0) {
            return bubbleSetting.blockBubbleParam.thumbUrl.get(0);
        }

        return null;
    }

    public void transferTrafficSectionSegments(@Nullable final NavTrafficSectionSegments sections) {
        if (this.getMap() != null && sections != null && sections.navTrafficSectionList != null) {
            this.initBlockListener();
            // Cleared on every transfer, so block events for ids from older transfers no longer
            // resolve.
            this.sectionMap.clear();
            int from = sections.from;
            List<NavTrafficSection> trafficSectionList = sections.navTrafficSectionList;
            long naviId = this.routeInfo.getNaviId();
            List<LatLng> geoPoints = this.routeInfo.getSimulatedPath();
            if (geoPoints == null) {
                HWLog.j("NavBlock", "transferTrafficSectionSegments geoPoints == null");
            } else {
                // Stored before the loop so later block events and updates use the newest totals.
                this.leftDistance = sections.leftDistance;
                this.leftTime = sections.leftTime;
                // Ids are this time plus the list position. Example: time 1000 with three sections
                // gives 1000, 1001, 1002; skipped sections leave gaps.
                long time = HWSystem.currentTime();
                List blockInfo = new ArrayList();

                for(int i = 0; i < trafficSectionList.size(); ++i) {
                    NavTrafficSection navTrafficSection = trafficSectionList.get(i);
                    // Sections ending beyond the simulated path are logged and left out, both from
                    // the map list and from `sectionMap`.
                    if (geoPoints.size() <= navTrafficSection.getEndNum()) {
                        HWLog.j("NavBlock", "transferTrafficSectionSegments geoPoints.size() <= navTrafficSection.getEndNum(), geoPoints.size() = " + geoPoints.size() + ", navTrafficSection.getEndNum() = " + navTrafficSection.getEndNum());
                    } else {
                        OutBlockInfo block = new OutBlockInfo();
                        block.blockId = time + (long)i;
                        block.blockType = navTrafficSection.getTrafficSectionType();
                        block.startPoint = new OutBlockInfo.Point();
                        block.endPoint = new OutBlockInfo.Point();
                        if (ILableBubble.LableBubbleUtils.isEcologyEvent(navTrafficSection.getTrafficSectionType()) && navTrafficSection.getMapTrafficIcon() != null) {
                            TrafficEventPoint point = navTrafficSection.getMapTrafficIcon();
                            // Clamps the icon's coordinate index to the last path vertex. Example:
                            // path size 50 and index 60 become 49.
                            if (point.getCoorIndex() >= geoPoints.size()) {
                                HWLog.j("NavBlock", "transferTrafficSectionSegments mapTrafficIcon.getCoorIndex() >= geoPoints.size()");
                                point.setCoorIdx(geoPoints.size() - 1);
                            }
                        }

                        block.startPoint.point = navTrafficSection.getStartPoint();
                        block.startPoint.coorIndex = navTrafficSection.getStartNum();
                        block.startPoint.offsetRate = navTrafficSection.getStartOffsetRate();
                        block.startPoint.shapeOffset = navTrafficSection.getStartShapeOffset();
                        block.endPoint.point = navTrafficSection.getEndPoint();
                        block.endPoint.coorIndex = navTrafficSection.getEndNum();
                        block.endPoint.offsetRate = navTrafficSection.getEndOffsetRate();
                        block.endPoint.shapeOffset = navTrafficSection.getEndShapeOffset();
                        blockInfo.add(block);
                        this.sectionMap.put(block.blockId, navTrafficSection);
                    }
                }

                HWLog.j("NavBlock", "transferTrafficSectionSegments blockInfo = " + blockInfo);
                // With `from` 1 the map receives no path points, only the block list.
                List<LatLng> geoPointsQuery = from == 1 ? null : geoPoints;
                ((DidiMapExt)this.getMap()).f0(from, naviId, geoPointsQuery, blockInfo);
            }
        } else {
            HWLog.j("NavBlock", "transferTrafficSectionSegments something is null");
        }
    }

    public void clearCallbacks() {
        // Removes every pending post, including any `BitmapShowTask` not yet run.
        this.handler.removeCallbacksAndMessages(null);
    }

    /** Drops pending bubble posts and the traffic sections kept for them. */
    public void release() {
        clearCallbacks();
        this.sectionMap.clear();
    }

    /**
     * Switches bubbles already on the map; new bubbles take the night flag from
     * `navigationWrapper` when their setting is built.
     */
    public void setNightMode(final boolean isNight) {
        DidiMap map = this.getMap();
        if (map != null) {
            ((LableMarkerManager_v3)map.e2()).toggleBubbleNight(isNight);
        }

    }

    public static Map getSectionMap(BlockBubbleManager manager) {
        return manager.sectionMap;
    }

    public static int getLeftDistance(BlockBubbleManager manager) {
        return manager.leftDistance;
    }

    public static int getLeftTime(BlockBubbleManager manager) {
        return manager.leftTime;
    }

    public static boolean isHidden(BlockBubbleManager manager) {
        return manager.hidden;
    }

    public static Handler getHandler(BlockBubbleManager manager) {
        return manager.handler;
    }
}
