/*
 * Renders the navigation destination on a DidiMapExt. It draws a collision marker carrying the
 * destination name in three anchored layouts and fence polygons parsed from the recommendInfo
 * JSON, and it makes POI-id calls on the map keyed by endPoi.uid. setDestination, setMap,
 * setHighlighted and invalidate all lead into redraw, which does nothing until a DidiMapExt is
 * set. redraw first calls clearMarkers and then rebuilds everything from endPoi, recommendInfo and
 * highlighted. clearMarkers removes the marker and the fence overlays and passes false to K for a
 * positive numeric uid, where redraw passes true. The collision group is built once per map and
 * dropped when a different map is set.
 */
package app.navi.destarea;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.didi.hawaii.customview.StrokeTextView;
import com.didi.hawaii.log.HWLog;
import com.didi.hawaii.utils.BitmapUtil;
import com.didi.hawaii.utils.DisplayUtils;
import com.didi.hawiinav.guide.TwoLineStrategy;
import com.didi.hawiinav.v2.request.params.NaviPoi;
import com.didi.map.hawiinavsdk.R;
import com.didi.map.outer.map.DidiMap;
import com.didi.map.outer.map.DidiMapExt;
import com.didi.map.outer.model.AnchorBitmapDescriptor;
import com.didi.map.outer.model.CollisionGroup;
import com.didi.map.outer.model.CollisionGroupOption;
import com.didi.map.outer.model.CollisionMarker;
import com.didi.map.outer.model.CollisionMarkerOption;
import com.didi.map.outer.model.LatLng;

import app.map.model.BitmapDescriptorFactory;
import app.map.model.MapOverlay2;
import app.map.model.PolygonOptions;
import app.map.model.PolygonOverlay;
import app.util.DisplayUtil;
import map.navigation.camera.EngineConfig;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class GuideDestArea {

    public static final int DEFAULT_TEXT_COLOR = Color.parseColor("#222222");

    public final EngineConfig routeState;
    public final float density;
    /**
     * Fence polygons added by the last redraw; clearMarkers removes each one and empties the list,
     * so repeated redraws do not stack polygons.
     */
    public final List<PolygonOverlay> fenceOverlays = new ArrayList<>();

    public CollisionMarker marker;
    /**
     * Built lazily by getCollisionGroup on the current map and reset to null by setMap on a map
     * change, so a new map gets its own group.
     */
    public CollisionGroup collisionGroup;
    @Nullable
    public DidiMapExt mapExt;
    public Context context;

    public NaviPoi endPoi;
    public String recommendInfo;
    /**
     * Selects the text colours of the marker name; changed only through setHighlighted, which
     * redraws only on a real change.
     */
    public boolean highlighted = false;
    public final TwoLineStrategy twoLineStrategy;

    /**
     * A name is shown unless it is null, empty or one of three fixed placeholder labels (my
     * location, point on the map, destination); for these the text view is hidden and only the
     * icon remains.
     */
    public static boolean isValidName(String name) {
        return !TextUtils.isEmpty(name)
                && !"我的位置".equals(name) && !"地图上的点".equals(name) && !"终点".equals(name);
    }

    /**
     * Renders the inflated layout to a bitmap and places the anchor relative to the end-marker
     * icon's size within that bitmap. If the icon cannot be loaded, or anchor is any other value,
     * both anchors stay 0.5.
     */
    @NonNull
    private DestMarkerBitmap createMarkerBitmap(Context context, String name, boolean isHighlighted, int anchor) { // anchor == 4是居中，anchor == 1是左，anchor==2是右
        DestMarkerBitmap markerBitmap = new DestMarkerBitmap();
        View view = inflateMarkerView(context, name, isHighlighted, anchor);
        Bitmap mBitmap = BitmapUtil.convertViewToBitmap(view);
        markerBitmap.bitmap = mBitmap;

        Bitmap bitmap = BitmapDescriptorFactory.fromResource(R.drawable.didinavi_end_marker_icon).toBitmap(context);

        markerBitmap.anchorX = 0.5f;
        markerBitmap.anchorY = 0.5f;

        if (bitmap != null) {
            if (anchor == 4) {
                markerBitmap.anchorX = 0.5f;
                // With an icon 40 high and a view 100 high: anchorY = 40 * 0.875 / 100 = 0.35,
                // with anchorX at the centre.
                markerBitmap.anchorY = bitmap.getHeight() * 0.875f / view.getHeight();
            } else if (anchor == 1) {
                // With an icon 40 wide and a measured width of 200: anchorX = 1 - 40 / 2 / 200 =
                // 0.9, the icon's centre near the right edge; anchor 2 below gives 40 / 2 / 200 =
                // 0.1.
                markerBitmap.anchorX = 1 - bitmap.getWidth() * 1.0f / 2 / view.getMeasuredWidth();
                markerBitmap.anchorY = 0.875f;
            } else if (anchor == 2) {
                markerBitmap.anchorX = bitmap.getWidth() * 1.0f / 2 / view.getMeasuredWidth();
                markerBitmap.anchorY = 0.875f;
            }
        }
        return markerBitmap;
    }

    public GuideDestArea(Context context, EngineConfig routeState) {
        this.density = DisplayUtil.getDensity(context);
        this.context = context;
        this.routeState = routeState;
        this.twoLineStrategy = new TwoLineStrategy(context);
    }

    /**
     * clearMarkers runs before endPoi is replaced, so the K call with false still reaches the old
     * uid; only the length of recommendInfo is logged.
     */
    public void setDestination(NaviPoi endPoi, String recommendInfo) {
        HWLog.j("GuideDestArea", "set " + endPoi + ", recommendInfo length "
                + (recommendInfo == null ? 0 : recommendInfo.length()));
        clearMarkers();
        this.endPoi = endPoi;
        this.recommendInfo = recommendInfo;
        redraw();
    }

    public void setMap(@NonNull DidiMap map) {
        if (map instanceof DidiMapExt) {
            // On a different map, overlays are removed from the old one and the group is dropped
            // so getCollisionGroup builds one on the new map. A map that is not a DidiMapExt
            // leaves mapExt unchanged, yet redraw still runs.
            if (map != this.mapExt) {
                clearMarkers();
                collisionGroup = null;
            }
            this.mapExt = (DidiMapExt) map;
        }
        redraw();
    }

    private void redraw() {
        if (mapExt == null) {
            return;
        }

        // 更新目的地标记
        clearMarkers();
        if (endPoi != null && endPoi.point != null) {
            if (marker != null) {
                marker.setPosition(endPoi.point);
            } else {
                CollisionMarkerOption option = new CollisionMarkerOption(endPoi.point);
                option.setNeedCollision(true);
                option.position(endPoi.point);
                option.clickable(false);
                option.avoidAnnocation(true);
                option.is3D(false).
                        zIndex(15.0f).flat(true);
                option.setNoDistanceScale(true);
                option.setPriority(10);
                option.setType(32768);
                // The option gets three anchored bitmaps (centre, left, right) built for the
                // current name and highlight state.
                List<AnchorBitmapDescriptor> bitmaps = createAnchorBitmaps(context, endPoi.name, highlighted);
                for (AnchorBitmapDescriptor icon : bitmaps) {
                    option.addAnchorBitmap(icon);
                }
                this.marker = getCollisionGroup().addCollisionOverlay(option);
            }

            // uid must parse as an integer above zero: "12345" passes, "0" is ignored, and "abc"
            // throws NumberFormatException, which is logged and skips only this step. The marker
            // stays drawn. d0 is called only when getMode() is not 0, while K runs in every mode.
            if (endPoi.uid != null && !TextUtils.isEmpty(endPoi.uid)) {
                try {
                    BigInteger poiId = new BigInteger(endPoi.uid);
                    if (poiId.compareTo(BigInteger.valueOf(0)) > 0) {
                        if (routeState.getMode() != 0) {
                            mapExt.d0(poiId, true);
                        }
                        mapExt.K(poiId, true);
                    }
                } catch (NumberFormatException e) {
                    HWLog.j("GuideDestArea", "draw illegal endPoi.uid=" + endPoi.uid + ", eMsg=" + e.getMessage());
                }
            }
        }

        // 绘制围栏
        if (recommendInfo != null) {
            try {
                JSONObject json = new JSONObject(recommendInfo);
                if (json.has("fence_list")) {
                    JSONArray fenceInfo = json.getJSONArray("fence_list");
                    for (int i = 0; i < fenceInfo.length(); i++) {
                        JSONObject fenceJson = fenceInfo.getJSONObject(i);
                        PolygonOptions polygon = parseFence(fenceJson, density); // 可能抛出异常
                        PolygonOverlay overlay = mapExt.P1(polygon);
                        fenceOverlays.add(overlay);
                    }
                }
            } catch (JSONException | IllegalArgumentException e) {
                HWLog.j("GuideDestArea", "illegal json of recommendInfo" + recommendInfo + ", eMgs=" + e.getMessage());
            }
        }
    }

    /**
     * Points are read in order, and a missing polygon array or lat/lng field throws JSONException
     * up to redraw. Any failure inside fence_color, such as a missing object, a bad colour string
     * or a missing width, replaces all three values with the defaults, even those that had parsed.
     */
    private PolygonOptions parseFence(JSONObject object, float density) throws JSONException,
            IllegalArgumentException {
        JSONArray polygon = object.getJSONArray("polygon");
        List<LatLng> ptList = new ArrayList<>();
        for (int i = 0; i < polygon.length(); ++i) {
            JSONObject point = polygon.getJSONObject(i);
            double lat = point.getDouble("lat");
            double lng = point.getDouble("lng");
            ptList.add(new LatLng(lat, lng));
        }

        int fillColor, strokeColor, strokeWidth;
        try {
            JSONObject fenceColor = object.getJSONObject("fence_color");
            fillColor = Color.parseColor(fenceColor.getString("fill_color"));
            strokeColor = Color.parseColor(fenceColor.getString("stroke_color"));
            strokeWidth = fenceColor.getInt("stroke_width");
        } catch (Exception e) {
            HWLog.j("GuideDestArea", "invalid data, parse color failed, use default color.");
            fillColor = Color.parseColor("#1F265CFF");
            strokeColor = Color.parseColor("#FF265CFF");
            strokeWidth = 1;
        }
        HWLog.j("GuideDestArea", "fillColor = " + fillColor +
                ", strokeColor = " + strokeColor + ", strokeWidth = " + strokeWidth);

        // 内部可能抛出IllegalArgumentException，让上层调用try-catch捕获
        PolygonOptions options = new PolygonOptions();
        options.addPointList(ptList)
                .setFillColor(fillColor)
                .setStrokeColor(strokeColor)
                .setStrokeWidth(DisplayUtils.dip2px(context, strokeWidth))
                .setZIndex(1f)
                .setItalic(true);
        return options;
    }

    /**
     * Creates the group on first use for the current map and returns null while no map is set;
     * redraw reaches it only after checking mapExt.
     */
    @NonNull
    private CollisionGroup getCollisionGroup() {
        if (mapExt != null && collisionGroup == null) {
            CollisionGroupOption collisionGroupOption = new CollisionGroupOption();
            collisionGroupOption.setUseDefaultCollisionEngine(true);
            collisionGroup = mapExt.V(collisionGroupOption);
        }
        return collisionGroup;
    }

    @NonNull
    private List<AnchorBitmapDescriptor> createAnchorBitmaps(Context context, String name, boolean highlighted) {
        List<AnchorBitmapDescriptor> bitmaps = new ArrayList<>();
        DestMarkerBitmap descriptorCenter = createMarkerBitmap(context, name, highlighted, 4);
        bitmaps.add(BitmapDescriptorFactory.fromAnchorBitmap(descriptorCenter.bitmap,descriptorCenter.anchorX, descriptorCenter.anchorY));
        DestMarkerBitmap descriptorLeft = createMarkerBitmap(context, name, highlighted, 1);
        bitmaps.add(BitmapDescriptorFactory.fromAnchorBitmap(descriptorLeft.bitmap,descriptorLeft.anchorX, descriptorLeft.anchorY));
        DestMarkerBitmap descriptorRight = createMarkerBitmap(context, name, highlighted, 2);
        bitmaps.add(BitmapDescriptorFactory.fromAnchorBitmap(descriptorRight.bitmap,descriptorRight.anchorX, descriptorRight.anchorY));
        return bitmaps;
    }

    @NonNull
    private View inflateMarkerView(Context context, String name, boolean highlighted, int anchor) {
        // Inflated without a parent. For anchor 1 the text is moved to index 0 so the icon follows
        // it; anchor 2 keeps the layout order in a horizontal row; other anchors keep the layout's
        // own orientation.
        View view = LayoutInflater.from(context).inflate(R.layout.dest_marker_layout, null, false);
        LinearLayout root = (LinearLayout) view.findViewById(R.id.root_view);
        StrokeTextView text = (StrokeTextView) view.findViewById(R.id.dest_marker_text);
        if (anchor == 1) {// 左
            // 图标居右
            root.setOrientation(LinearLayout.HORIZONTAL);
            root.removeView(text);
            root.addView(text, 0);
        } else if (anchor == 2) {//右
            // 图标居左
            root.setOrientation(LinearLayout.HORIZONTAL);
        }
        if (!isValidName(name)) {
            text.setVisibility(View.GONE);
        } else {
            text.setVisibility(View.VISIBLE);
            text.setText(twoLineStrategy.cutLines(name));
        }

        if (highlighted) {
            text.setStrokeColor(Color.BLACK);
            text.setTextColor(Color.WHITE);
        } else {
            text.setStrokeColor(Color.WHITE);
            text.setTextColor(DEFAULT_TEXT_COLOR);
        }
        return view;
    }

    /**
     * Returns the current marker, or null before a map and destination are set or after
     * clearMarkers.
     */
    public MapOverlay2 getCollisionMarker() {
        return this.marker;
    }

    /**
     * Can run before any map is set: the marker and fence list are still cleared, but k0 and K are
     * called only with a map. A uid that is not numeric is logged and skipped.
     */
    public void clearMarkers() {
        if (marker != null) {
            marker.remove();
        }
        marker = null;

        for (PolygonOverlay overlay : fenceOverlays) {
            overlay.remove();
        }
        fenceOverlays.clear();

        if (mapExt != null) {
            mapExt.k0();
            if (endPoi != null && endPoi.uid != null && !TextUtils.isEmpty(endPoi.uid)) {
                try {
                    BigInteger poiId = new BigInteger(endPoi.uid);
                    if (poiId.compareTo(BigInteger.valueOf(0)) > 0) {
                        mapExt.K(poiId, false);
                    }
                } catch (NumberFormatException e) {
                    HWLog.j("GuideDestArea", "clear illegal endPoi.uid=" + endPoi.uid);
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Rebuilds all overlays from the stored endPoi, recommendInfo and highlighted without changing
     * them.
     */
    public void invalidate() {
        HWLog.j("GuideDestArea", "invalidate " + endPoi + ", recommendInfo length "
                + (recommendInfo == null ? 0 : recommendInfo.length()));
        redraw();
    }

    /** Whether the map is in its night colours. */
    public boolean nightMode;
    /** The display (presentation) form of the map: the name marker is kept but not redrawn for it. */
    public boolean displayMode;

    public void setNightMode(boolean nightMode) {
        this.nightMode = nightMode;
    }

    public void setDisplayMode(boolean displayMode) {
        this.displayMode = displayMode;
    }

    /**
     * Redraws only on a change, since each redraw rebuilds all three marker bitmaps.
     */
    public void setHighlighted(boolean highlighted) {
        if (this.highlighted != highlighted) {
            this.highlighted = highlighted;
            redraw();
        }
    }

    /**
     * Pairs a rendered marker bitmap with its anchor fractions; createMarkerBitmap fills it in and
     * createAnchorBitmaps turns it into an AnchorBitmapDescriptor.
     */
    private static class DestMarkerBitmap {
        @NonNull
        private Bitmap bitmap;
        private float anchorX;
        private float anchorY;
    }

}
