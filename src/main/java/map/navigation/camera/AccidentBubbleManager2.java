/*
 * Shows one accident bubble on the map for a TrafficEventRoutePoint and keeps it in step with day
 * or night styling and a thumbnail loaded in the background. addBubble clears any earlier bubble,
 * stores the point in accidentPoint, builds a collision marker with four anchor bitmaps into the
 * inherited curMarker, then binds a click listener. createBubbleViews serves addBubble,
 * updateBubble and the loader callback; that callback rebuilds the anchors when the image arrives,
 * but only while curMarker exists and accidentPoint is still the point that started the load.
 */
package map.navigation.camera;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.didi.hawaii.basic.HwImageLoader;
import com.didi.hawaii.log.HWLog;
import com.didi.map.base.TrafficEventRoutePoint;
import com.didi.map.base.bubble.BubbleManager;
import com.didi.map.base.newbubble.BaseBubbleManager;
import com.didi.map.base.newbubble.accident.AccidentBubbleParam;
import com.didi.map.base.newbubble.mapbox.AccidentViewFactory;
import com.didi.map.outer.map.DidiMap;
import com.didi.map.outer.map.DidiMapExt;
import com.didi.map.outer.model.AnchorBitmapDescriptor;
import com.didi.map.outer.model.CollisionMarker;
import com.didi.map.outer.model.CollisionMarkerOption;

import java.util.ArrayList;
import java.util.List;

import app.map.traffic.event.ClickHandler;
import app.map.traffic.event.TrafficEventPoint;

public class AccidentBubbleManager2 extends BaseBubbleManager {
    /**
     * Point of the bubble now shown, null after clearBubble; compared by identity in the loader
     * callback to drop images meant for an older bubble.
     */
    @Nullable public TrafficEventRoutePoint accidentPoint = null;

    @Override
    public void clearBubble() {
        super.clearBubble();
        // Cleared after the base class so getPoint returns null and any image load still pending
        // for the old point fails its owner check.
        accidentPoint = null;
    }

    public void updateBubble(@Nullable TrafficEventRoutePoint point, boolean isNight, String msg) {
        HWLog.j("NavAccidentDelegate", "update bubble msg = " + msg);
        // The updateNight message ignores the passed point and redraws the stored one with the new
        // isNight flag; with no bubble shown nothing happens.
        if("updateNight".equals(msg)) {
            point = accidentPoint;
        }
        if(point != null && curMarker != null) {
            List<AnchorBitmapDescriptor> anchorBitmapDescriptors = createBubbleViews(point, null, isNight);
            curMarker.setAnchorBitmap(anchorBitmapDescriptors);
        }
    }

    public AccidentBubbleManager2(Context context, DidiMap trafficOverlay) {
        super(context, trafficOverlay);
    }

    public void addBubble(TrafficEventRoutePoint point, boolean isNight, boolean visible) {
        HWLog.j("NavAccidentDelegate", "addBubble: isNight = " + isNight + ", visible = " + visible + ", point = " + TrafficEventRoutePoint.navBubbleToString(point));
        if(point == null) {
            return;
        }
        clearBubble();
        // Must be set before createBubbleViews, which captures accidentPoint as the owner that a
        // later thumbnail callback has to match.
        accidentPoint = point;
        CollisionMarkerOption markerOption = new CollisionMarkerOption(point.pos);
        markerOption.setNeedCollision(true);
        markerOption.setCollisionType(BubbleManager.getCollisionType(16));
        markerOption.zIndex(18.0F);
        markerOption.setPriority(401);
        markerOption.setType(16);
        markerOption.setNeedSelectBottomRect(true);
        markerOption.visible(visible);
        markerOption.setNoDistanceScale(true);

        // Builds views with whatever bitmap the loader returns at once; if the image arrives
        // later, the callback swaps in views rebuilt with it.
        List<AnchorBitmapDescriptor> localRleBitmapList = createBubbleViews(point, null, isNight);
        for (AnchorBitmapDescriptor anchorBitmapDescriptor : localRleBitmapList) {
            markerOption.addAnchorBitmap(anchorBitmapDescriptor);
        }
        // curMarker must be assigned before bindClickListener, which returns early while it is
        // null.
        curMarker = getCollisionGroup().addCollisionOverlay(markerOption);
        bindClickListener(point);
    }

    public boolean isBubbleVisible() {
        return curMarker != null && curMarker.isVisible();
    }

    @Nullable
    public TrafficEventRoutePoint getPoint() {
        return accidentPoint;
    }

    /**
     * 给 bubble view 注册 click 事件
     */
    private void bindClickListener(@NonNull final TrafficEventRoutePoint point) {
        if (curMarker == null) {
            return;
        }

        curMarker.setOnClickListener(new DidiMap.f_2() {
            private void handleClick() {
                // The handler is looked up on the map at click time, so a click while none is set
                // is still consumed but does nothing.
                ClickHandler trafficOverlay = ((DidiMapExt) didiMap).V0();
                if (trafficOverlay != null) {
                    TrafficEventPoint eventPoint =
                            new TrafficEventPoint(point.eventId, point.mSubId,
                                    point.mType, true, point.pos);
                    eventPoint.setShowDetail(true);
                    eventPoint.setThumbnailUrl(point.thumbnail_url);//设置缩略图url
                    eventPoint.setVThumbnailUrl(point.vThumbnailUrl);//设置v版icon
                    eventPoint.setSourceType(0);
                    trafficOverlay.onClick(eventPoint);
                }
            }

            @Override
            public boolean onMarkerClick(CollisionMarker circleBubble) {
                handleClick();
                return true;
            }

            @Override
            public boolean a(CollisionMarker circleBubble, float v, float v1) {
                return false;
            }
        });
    }

    /**
     * 创建气球View
     * 如果气泡开启了异步加载，bitmap传入为空，异步加载内部会创建气泡view。
     */
    private List<AnchorBitmapDescriptor> createBubbleViews(@NonNull final TrafficEventRoutePoint point, @Nullable Bitmap bitmap, final boolean isNight) {
        String thumbnailUrl = getThumbnailUrl(point);
        // Captures the current owner so the asynchronous callback can tell whether the bubble was
        // cleared or replaced before the image arrived.
        final TrafficEventRoutePoint ownerPoint = accidentPoint;
        if (bitmap == null) {
            // Only the first pass, with no bitmap, starts a load; the callback calls back here
            // with the loaded bitmap, so it never loads again. What the loader returns
            // synchronously is used for the views built now.
            bitmap = HwImageLoader.getInstance().loadBitmapFromUrl(thumbnailUrl, new HwImageLoader.Callback() {
                @Override
                public void onLoadBitmap(@Nullable Bitmap bitmap, String s) {
                    //气泡已被移除，不需要重新回调刷新
                    if(curMarker == null || accidentPoint != ownerPoint) {
                        return;
                    }

                    // A null image leaves the views already shown in place.
                    if (bitmap == null) {
                        HWLog.j("NavAccidentDelegate", "async addBubble load bitmap failed.");
                        return;
                    }

                    List<AnchorBitmapDescriptor> anchorBitmapDescriptors = createBubbleViews(point, bitmap, isNight);
                    curMarker.setAnchorBitmap(anchorBitmapDescriptors);

                }

                @Override
                public void onLoadFailed(Exception e, String s) {
                    HWLog.j("NavAccidentDelegate", "async addBubble failed");
                }
            });
        }

        // Every view below is built from this same param, so the thumbnail and night flag apply to
        // all four.
        AccidentBubbleParam param = new AccidentBubbleParam(point, 1);
        param.setThumbnailBitmap(bitmap);
        param.setNight(isNight);
        // Four descriptors, one per view type passed to the factory, in the order 5, 8, 7, 6.
        List<AnchorBitmapDescriptor> localRleBitmapList = new ArrayList<>();
        AnchorBitmapDescriptor largeLogoDown = AccidentViewFactory.createView(context, param, 5);
        localRleBitmapList.add(largeLogoDown);
        AnchorBitmapDescriptor normalLogoDown = AccidentViewFactory.createView(context, param, 8);
        localRleBitmapList.add(normalLogoDown);
        AnchorBitmapDescriptor largeLogoUp = AccidentViewFactory.createView(context, param, 7);
        localRleBitmapList.add(largeLogoUp);
        AnchorBitmapDescriptor normalLogoUp = AccidentViewFactory.createView(context, param, 6);
        localRleBitmapList.add(normalLogoUp);
        return localRleBitmapList;

    }

    public void setBubbleVisible(boolean visible) {
        // Calls setVisible only when the state actually changes; does nothing without a marker.
        if (curMarker != null && curMarker.isVisible() != visible) {
            curMarker.setVisible(visible);
        }
    }

    /**
     * @return isShow (15 <= zoom <= 20)
     */
    public boolean isInZoomRange(int zoom) {
        // Both ends are inclusive: 15 and 20 give true, 14 and 21 give false.
        return 15 <= zoom && zoom <= 20;
    }

    private String getThumbnailUrl(@NonNull TrafficEventRoutePoint point) {
        String thumbnailUrl;
        // TextUtils.isEmpty treats null and empty alike, so thumbnail_url is used whenever
        // vThumbnailUrl is missing, even if thumbnail_url is itself null or empty.
        if (!TextUtils.isEmpty(point.vThumbnailUrl)) {
            thumbnailUrl = point.vThumbnailUrl;
        } else {
            thumbnailUrl = point.thumbnail_url;
        }
        return thumbnailUrl;
    }
}
