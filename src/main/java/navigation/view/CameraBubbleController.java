/*
 * Builds and manages speed-camera bubbles on the navigation map. setRoutes turns each
 * CameraDescriptor into a visible bubble (through buildBubble and buildOverlayRect) plus an
 * invisible collision bubble. It stores the pair in bubbleRecords and hands both to the map's
 * BubbleManager. While hidden, descriptors wait in pendingDescriptors until setRouteLocked(true)
 * builds them. setTrafficVisible rebuilds every stored bubble in the other style, and onDestroy
 * removes everything and unregisters the bitmap loader. The static size and padding tables are
 * shared by all instances and are rescaled once, on the first buildBubble call.
 */
package navigation.view;

import android.graphics.Color;
import android.graphics.Rect;

import androidx.annotation.NonNull;

import com.didi.hawaii.basic.HWContextProvider;
import com.didi.hawaii.log.HWLog;
import com.didi.map.alpha.adapt.MapUtil;
import com.didi.map.base.bubble.Bubble;
import com.didi.map.base.bubble.BubbleManager;
import com.didi.map.base.bubble.NullBubbleBitmapOpt;
import com.didi.map.core.point.GeoPoint;
import com.didi.map.outer.map.DidiMap;
import com.didi.map.outer.map.DidiMapExt;
import com.didi.map.outer.model.LatLng;

import app.navi.engine.CameraDescriptor;
import map.navigation.camera.BitmapConverter;
import map.navigation.camera.CameraBubbleOpt;
import map.navigation.camera.MapResourceProvider;
import app.map.model.MapMarker;
import app.map.model.MarkerOptions;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class CameraBubbleController implements RouteOverlayListener {
    /**
     * Horizontal gap in px, used in offset rows 1 and 3 and in the collision padding. The first
     * buildBubble call replaces it with 12dp in px when the icon has a positive width.
     */
    public static int iconGapPx = 34;
    public static final int COLOR_BLACK = Color.parseColor("#000000");
    public static final int COLOR_WHITE = Color.parseColor("#ffffff");
    /**
     * Each row is {left, top, right, bottom}. Rows 0 and 2 are the text padding for variants 0–1
     * and 2–3, and rows 1 and 3 are their offsets. buildBubble may replace the whole table once
     * with dp-based values.
     */
    public static int[][] iconPaddingTable = new int[][]{
            new int[]{20 /*left*/, 0/*top*/, 4/*right*/, 0/*bottom*/},
            new int[]{0 /*left*/, 0/*top*/, 34/*right*/, 0/*bottom*/},
            new int[]{4 /*left*/, 0/*top*/, 20/*right*/, 0/*bottom*/},
            new int[]{34 /*left*/, 0/*top*/, 0/*right*/, 0/*bottom*/},
    };//左右上下边距
    /**
     * Side, in px, of the square rect of the invisible collision bubble; the first buildBubble
     * call sets it to 25dp.
     */
    public static int iconSizePx = 40;
    /**
     * Indexed by variantIndex as {anchorX, anchorY}; buildOverlayRect copies the pair into the
     * overlay rect.
     */
    public static final float[][] anchorTable = new float[][]{
            {1.0f, 1.0f}, //右下
            {1.0f, 0.0f},//右上
            {0.0f, 1.0f},//左下
            {0.0f, 0.0f}//左上
    };//锚点
    /**
     * Indexed [style][variant][slot]: style 0 is used when isTrafficStyle is false and 1 when it
     * is true. Each of the four variants lists three texture paths, which are passed together to
     * CameraBubbleOpt. Entry [0][0][2] is also the reference image whose size sets iconSizeWH.
     */
    public static final String[][][] iconPathTable = new String[][][]{{ //白天
            {
                    "",
                    "navi/camera_speed_bg_left.9.png",
                    "navi/camera_speed_bg_lt_3.png"
            },
            {
                    "",
                    "navi/camera_speed_bg_left.9.png",
                    "navi/camera_speed_bg_lb_3.png"
            },
            {
                    "navi/camera_speed_bg_rt_1.png",
                    "navi/camera_speed_bg_rb_3.9.png",
                    ""
            },
            {
                    "navi/camera_speed_bg_rb_1.png",
                    "navi/camera_speed_bg_rb_3.9.png",
                    ""
            },
    },{//黑夜
            {
                    "",

                    "navi/camera_speed_bg_left_night.9.png",
                    "navi/camera_speed_bg_lt_3_night.png"
            },
            {
                    "",

                    "navi/camera_speed_bg_left_night.9.png",
                    "navi/camera_speed_bg_lb_3_night.png"
            },
            {
                    "navi/camera_speed_bg_rt_1_night.png",
                    "navi/camera_speed_bg_rb_3_night.9.png",
                    ""
            },
            {
                    "navi/camera_speed_bg_rb_1_night.png",
                    "navi/camera_speed_bg_rb_3_night.9.png",
                    ""
            },
    }};//资源
    /**
     * Width and height of the reference background image, divided by the converter scale; stays
     * {0, 0} until the first buildBubble call.
     */
    public static int[] iconSizeWH = new int[]{0, 0};
    /**
     * Process-wide one-shot flag: once it is true, later instances reuse the measured sizes and
     * the rescaled tables.
     */
    public static boolean sizeInitialized = false;
    /**
     * Builds a new bubble. index 0 selects the speed-limit bitmap loader and any other value
     * selects the distance loader.
     */
    public static Bubble createBubble(MapResourceProvider mapResourceProvider,
                                          CameraDescriptor cameraDescriptor, int index, boolean isTrafficStyle) {
        return buildBubble(mapResourceProvider,cameraDescriptor,index,null,isTrafficStyle);
    }

    /**
     * Builds one placement of the bubble. variantIndex indexes iconPathTable and anchorTable
     * directly, so it must stay within 0–3. Variants 0 and 1 take padding row 0, offset row 1 and
     * priority 21; variants 2 and 3 take rows 2 and 3 and priority 19. The returned rect carries
     * the bubble's id, the given size, the anchor pair and a CameraBubbleOpt holding text,
     * textures and style.
     */
    public static Bubble.OverlayRect buildOverlayRect(Bubble bubble, int bw, int bh,
                                               String cameraDescriptorText, int variantIndex, String iconName, int index, boolean isTrafficStyle) {
        Bubble.OverlayRect overlayRect = new Bubble.OverlayRect(bubble.getId());
        CameraBubbleOpt bubbleOpt = new CameraBubbleOpt(bubble.getId(),
                ((index == 0) ? "LimitSpeedBitmapLoader" : "CameraDistanceBubbleBitmapLoader"));

        bubbleOpt.setNight(isTrafficStyle);
        String[] pathMapTable = iconPathTable[isTrafficStyle ? 1 : 0][variantIndex];
        int[] padding = null;
        int[] offsets;
        int zoom = 21;
        int priority;
        switch (variantIndex) {
            case 0: {
                padding = iconPaddingTable[0];
                offsets = iconPaddingTable[1];
                priority = 21;
                break;
            }
            case 1: {
                padding = iconPaddingTable[0];
                offsets = iconPaddingTable[1];
                priority = 21;
                break;
            }
            case 2: {
                padding = iconPaddingTable[2];
                offsets = iconPaddingTable[3];
                priority = 19;
                break;
            }
            case 3: {
                padding = iconPaddingTable[2];
                offsets = iconPaddingTable[3];
                priority = 19;
                break;
            }
            default: {
                offsets = null;
                zoom = 19;
                priority = 21;
                break;
            }
        }
        bubbleOpt.setCameraName(cameraDescriptorText);
        // The style colour follows the style flag: white when isTrafficStyle is true, black
        // otherwise.
        bubbleOpt.setStyleId(isTrafficStyle ? COLOR_WHITE : COLOR_BLACK);
        bubbleOpt.setTexturePaths(pathMapTable);
        bubbleOpt.setLevels(padding);
        bubbleOpt.setZoomLevel(zoom);
        bubbleOpt.setIconName(iconName);
        bubbleOpt.setOffsets(offsets);
        bubbleOpt.setPriority(priority);
        float ax = anchorTable[variantIndex][0];
        float ay = anchorTable[variantIndex][1];
        overlayRect.anchorX = ax;
        overlayRect.anchorY = ay;
        overlayRect.width = bw;
        overlayRect.height = bh;
        overlayRect.resourcePaths = bubbleOpt;
        return overlayRect;
    }

    /**
     * @param loader       Bitmap加载器
     * @param descriptor   电子眼信息
     * @param index       0 限速气泡, 其他 距离气泡
     * @param b            复用的气泡, 为空时新建
     * @param isTrafficStyle    样式
     * @return 气泡, 方向越界时为空
     */
    public static Bubble buildBubble(MapResourceProvider loader, CameraDescriptor descriptor, int index, Bubble b, boolean isTrafficStyle) {
        LatLng latLng =new LatLng(descriptor.position.latitude, descriptor.position.longitude);
        // Passing an existing bubble reuses it, which is how refreshBubbles restyles records in
        // place; only a null b creates a new bubble.
        if(b==null){
            MarkerOptions markerOptions = new MarkerOptions(latLng);
             b = new Bubble(markerOptions);
        }
        // side selects the padding row: 0 and 1 use row 0, 2 and 3 use row 2. setSideByMapPosition
        // only assigns 1 or 2.
        int cntType = descriptor.side;
        int[] padding = null;
        String text = descriptor.label;
        String iconName = "navi/"+descriptor.iconName;
        // A side above 4 returns null and builds nothing; createDescriptorBubble passes that null
        // on.
        if (cntType > anchorTable.length) {
            return null;
        }
        switch (cntType) {
            case 0: {
                padding = iconPaddingTable[0];
                break;
            }
            case 1: {
                padding = iconPaddingTable[0];
                break;
            }
            case 2: {
                padding = iconPaddingTable[2];
                break;
            }
            case 3: {
                padding = iconPaddingTable[2];
                break;
            }
        }
        // First call only: measures the reference background and the current icon and sets
        // iconSizePx to 25dp. When the icon width is positive, it also rebuilds iconGapPx and
        // iconPaddingTable from 12dp, 10dp and 4dp. sizeInitialized becomes true even when the
        // width is 0, so later icons are never measured.
        if (!sizeInitialized) {
            iconSizeWH = loader.getBitmapWH(iconPathTable[0][0][2]);
            iconSizeWH[0] /= BitmapConverter.getScale();
            iconSizeWH[1] /= BitmapConverter.getScale();

            iconSizePx = (int) loader.getDip2Px(25);
            int iconWidth = loader.getBitmapWH(iconName)[0];
            iconWidth /= BitmapConverter.getScale();

            sizeInitialized = true;
            if (iconWidth > 0) {
                iconGapPx = (int) (loader.getDip2Px(12));
                int a = (int) (loader.getDip2Px(10));
                int b1 = (int) (loader.getDip2Px(4));
                iconPaddingTable = new int[][]{
                        new int[]{a /*left*/, 0/*top*/, b1/*right*/, 0/*bottom*/},
                        new int[]{0 /*left*/, 0/*top*/, iconGapPx/*right*/, 0/*bottom*/},
                        new int[]{b1 /*left*/, 0/*top*/, a/*right*/, 0/*bottom*/},
                        new int[]{iconGapPx /*left*/, 0/*top*/, 0/*right*/, 0/*bottom*/},
                };
            }
            //初始化Mark 尺寸
        }
        // The text box width is the character count times charSize[0], plus left and right
        // padding. Example: label "120", charSize {10, 14}, padding {20, 0, 4, 0} and iconSizeWH
        // {30, 36} give textWidth 30, width 54, w 84 and h = max(14, 36) = 36.
        float textWidth = text.length() * loader.charSize[0];
        float textHeight = loader.charSize[1];
        float width = textWidth + padding[0 /*left*/] + padding[2/*right*/];
        float height = textHeight + padding[1/*top*/] + padding[3/*bottom*/];
        int w = (int) (iconSizeWH[0] + width);
        int h = (int) Math.max(height, iconSizeWH[1]);
        b.position(latLng);
        b.setzIndex(17);
        // The show info joins the label and the style flag, e.g. "120true" for label "120" in
        // traffic style.
        b.setShowInfo(descriptor.label+isTrafficStyle);
        b.setType(4);
        b.setCollisionType(BubbleManager.getCollisionType(4));
        // Speed-limit bubbles (index 0) get priority 603; all others get 602.
        b.setPriority(index == 0 ? 603 : 602);
        // Clearing first keeps a reused bubble from piling up rects on each rebuild.
        b.clearOverlayRect();
        Bubble.OverlayRect overlayRect = buildOverlayRect(b, w, h, text, 0,iconName, index, isTrafficStyle);
        // Variant 0 and its mirror, variant 2, are both attached. Collision padding widens variant
        // 0 by iconGapPx on the right and variant 2 by iconGapPx on the left, each by half that at
        // the bottom.
        overlayRect.paddingCollision = new Rect(0, 0, iconGapPx, iconGapPx/2);

        //镜像
        Bubble.OverlayRect overlayRect3 = buildOverlayRect(b, w, h, text, 2, iconName,
                index, isTrafficStyle);
        overlayRect3.paddingCollision = new Rect(iconGapPx, 0, 0, iconGapPx /2);
        // The add order depends on side: side 1 adds variant 0 first, and any other side adds the
        // mirrored variant first.
        if (descriptor.side == 1) {
            b.addOverlayRect(overlayRect);
            b.addOverlayRect(overlayRect3);
        } else {
            b.addOverlayRect(overlayRect3);
            b.addOverlayRect(overlayRect);
        }
        b.setAnimatiomSetting(1, 300L, 0);
        return b;
    }

    /**
     * Ties a displayed bubble to its invisible collision bubble and its descriptor, so both
     * bubbles can be removed by descriptor or on a visibility change. overlayBubble stays null
     * when addDescriptor had no bubble manager; callers check for that before removing it.
     */
    public static class BubbleRecord {
        /**
         * 显示气泡
         */
        @NonNull
        public Bubble bubble;
        /**
         * 虚拟层
         */
        @NonNull
        public Bubble overlayBubble;
        @NonNull
        public CameraDescriptor descriptor;

    }

    public final NaviMapController mapHost;
    /**
     * Descriptors whose bubbles have been built and handed to the manager.
     */
    public final List<BubbleRecord> bubbleRecords = new ArrayList<>();
    /**
     * Descriptors received while hidden; showBubbles(true) builds them and empties the list.
     */
    public final List<CameraDescriptor> pendingDescriptors = new ArrayList<>();
    /**
     * Mirrors the last setRouteLocked value. It starts true, so setRoutes builds bubbles at once
     * until they are hidden.
     */
    public boolean visible = true;
    /**
     * Style of the current bubbles; only setTrafficVisible changes it.
     */
    public boolean nightMode = false;
    /**
     * Prevents a second registration of the loader; unregisterLoader resets it.
     */
    public boolean loaderRegistered = false;
    public MapResourceProvider bitmapLoader;

    public CameraBubbleController(NaviMapController mapHost) {
        this.mapHost = mapHost;
        // The loader is built on the context from HWContextProvider and registered with the bubble
        // manager as "LimitSpeedBitmapLoader".
        bitmapLoader = new MapResourceProvider(HWContextProvider.getContext());
    }

    /**
     * Skips silently when no map, and so no manager, is available.
     */
    private void addBubbleToManager(Bubble bubble) {
        BubbleManager bubbleManager = getBubbleManager();
        if (bubbleManager != null) { bubbleManager.addBubble(bubble);}
    }


    /**
     * Chooses a side from where the camera lands on screen: left of half the map width gives 2,
     * otherwise 1. On a 1080-px-wide map, x 300 gives 2 and x 700 gives 1. sidePref gets the same
     * value, and a null geo point leaves both unchanged.
     */
    public static void setSideByMapPosition(DidiMap didiMap, CameraDescriptor cowObject) {
        LatLng position = cowObject.position;
        GeoPoint geoPoint = MapUtil.getGeoPointFromLatLng(position);
        if (geoPoint == null) {
            return;
        }
        if (didiMap.toScreentLocation(geoPoint).x < didiMap.getWidth() / 2) {
            cowObject.side = 2;//左
            cowObject.sidePref = 2;
        } else {
            cowObject.side = 1;//右
            cowObject.sidePref = 1;
        }
    }


    /**
     * Stores a record for the descriptor. For a non-null bubble it also adds a companion bubble
     * with no bitmap: a centred iconSizePx square at the same point, with type 1, collision type 2
     * and priority 1000, whose overlay rect carries the displayed bubble's id. The record is
     * appended even when the manager is missing.
     */
    private void addDescriptor(@NonNull CameraDescriptor cameraDescriptor,
                               @NonNull Bubble bubble) {
        BubbleRecord bubbleRecord = new BubbleRecord();
        bubbleRecord.descriptor = cameraDescriptor;
        bubbleRecord.bubble = bubble;
        if (bubble != null) {
            MarkerOptions markerOptions = new MarkerOptions(cameraDescriptor.position);

            Bubble b = new Bubble(markerOptions);
            b.position(cameraDescriptor.position);
            b.setzIndex(1);
            b.setType(1);
            b.setCollisionType(2);
            b.setPriority(1000);
            b.setShowInfo("虚拟层");//虚拟层
            Bubble.OverlayRect overlayRect = new Bubble.OverlayRect(bubble.getId());
            overlayRect.anchorX = 0.5f;
            overlayRect.anchorY = 0.5f;
            overlayRect.width = overlayRect.height = iconSizePx;
            NullBubbleBitmapOpt nullBubbleBitmapOpt =
                    new NullBubbleBitmapOpt("null", bubble.getId());
            overlayRect.resourcePaths = nullBubbleBitmapOpt;
            b.addOverlayRect(overlayRect);
            BubbleManager bubbleManager = getBubbleManager();
            if (bubbleManager != null) {
                bubbleManager.addBubble(b);
                bubbleRecord.overlayBubble = b;
            }
        }
        //同步放入队列
        bubbleRecords.add(bubbleRecord);
    }

    /**
     * Removes every record and every pending entry equal to the descriptor, so all duplicates go.
     * Both the displayed and the companion bubble are removed from the manager. Iterator.remove
     * lets both lists shrink during iteration.
     */
    private void removeDescriptor(@NonNull CameraDescriptor cameraDescriptor) {
        Iterator<BubbleRecord> bubbleRecords = this.bubbleRecords.iterator();
        while (bubbleRecords.hasNext()) {
            BubbleRecord record = bubbleRecords.next();
            if (record.descriptor.equals(cameraDescriptor)) {
                Bubble bubble = record.bubble;
                HWLog.j("removeNavgationCamera", "text:" + record.descriptor.label);
                removeBubbleById(record.bubble.getId());
                Bubble overlayBubble = record.overlayBubble;
                if (overlayBubble != null) { removeBubbleById(overlayBubble.getId());}
                bubbleRecords.remove();
            }
        }

        Iterator<CameraDescriptor> iterator = pendingDescriptors.iterator();
        while (iterator.hasNext()) {
            CameraDescriptor next = iterator.next();
            if (next.equals(cameraDescriptor)) {
                HWLog.j("removeNavgationCamera", "cameraDescriptorList | text:" + next.label);
                iterator.remove();
            }
        }
    }

    /**
     * Registers bitmapLoader at most once until unregisterLoader runs; setRoutes calls this before
     * building bubbles.
     */
    private void registerLoader() {
        //注册自定义加载器
        if (!loaderRegistered) {
            DidiMapExt map = (DidiMapExt) getMap();
            if (map != null) {
                BubbleManager bubbleManager = getBubbleManager();
                bubbleManager.registerBitmapLoader("LimitSpeedBitmapLoader", bitmapLoader);
            }

            loaderRegistered = true;
        }
    }

    /**
     * Counterpart of registerLoader, called from onDestroy.
     */
    private void unregisterLoader() {
        if (loaderRegistered) {
            DidiMapExt map = (DidiMapExt) getMap();
            if (map != null) {
                BubbleManager bubbleManager = getBubbleManager();
                bubbleManager.unregisterBitmapLoader("LimitSpeedBitmapLoader");
            }

            loaderRegistered = false;
        }
    }

    /**
     * A speed limit that is a positive multiple of 5 maps to its own image: 60 gives
     * "camera_speed_60.png". 62, 0 or a negative value gives "camera_speed_none.png". buildBubble
     * adds the "navi/" prefix.
     */
    public static String buildIconName(CameraDescriptor cameraObject) {
        //获取正确的图标文件
        if (cameraObject.speedLimit > 0 && cameraObject.speedLimit % 5 == 0) {
            return "camera_speed_" + cameraObject.speedLimit + ".png";
        } else {
            return "camera_speed_none.png";
        }
    }

    /**
     * Returns null when the host or its map is absent.
     */
    private BubbleManager getBubbleManager() {
        DidiMap didiMap = getMap();
        if (didiMap != null) {
            DidiMapExt mapExt = (DidiMapExt) didiMap;
            return mapExt.x2();
        }
        return null;
    }

    private DidiMap getMap() {
        return (mapHost != null) ? mapHost.getMap() : null;
    }

    /**
     * Writes the icon name into the descriptor first, because buildBubble reads
     * descriptor.iconName. It then builds a speed-limit bubble (index 0) in the current style and
     * adds it to the manager. Returns null when buildBubble rejects the side.
     */
    private Bubble createDescriptorBubble(CameraDescriptor descriptor) {
        descriptor.iconName = buildIconName(descriptor);
        Bubble bubble = createBubble(bitmapLoader, descriptor, 0, nightMode);
        if (bubble == null) { return null; }
        addBubbleToManager(bubble);
        return bubble;
    }

    /**
     * Rebuilds every record's bubble in place with the given style and updates each in the
     * manager. Collision handling then runs once, after all the updates. Does nothing without a
     * manager.
     */
    private void refreshBubbles(boolean trafficStyle) {
        BubbleManager bubbleManager = getBubbleManager();
        if (bubbleManager == null) { return; }
        for (BubbleRecord record : bubbleRecords) { // 重新渲染
            Bubble bubble = buildBubble(bitmapLoader, record.descriptor, 0, record.bubble, trafficStyle);
            bubbleManager.updateBubble(bubble);
        }
        bubbleManager.handleBubbleCollision();
    }

    /**
     * true re-adds the stored bubbles and their companions, then builds bubbles for pending
     * descriptors (setting the side from screen position first) and clears the pending list. false
     * only removes bubbles from the manager; the records stay, so a later true restores them.
     */
    private void showBubbles(boolean b) {
        if (b) {
            for (BubbleRecord record : bubbleRecords) { // 显示气泡
                addBubbleToManager(record.bubble);
                if (record.overlayBubble != null) { addBubbleToManager(record.overlayBubble);}
            }

            for (int i = 0; i < pendingDescriptors.size(); i++) {
                CameraDescriptor cameraDescriptor = pendingDescriptors.get(i);
                if (cameraDescriptor != null) {
                    DidiMap map = getMap();
                    if(cameraDescriptor != null && map != null){
                        setSideByMapPosition(map,cameraDescriptor);
                    }
                    Bubble bubble = createDescriptorBubble(cameraDescriptor);
                    addDescriptor(cameraDescriptor, bubble);
                }

            }
            pendingDescriptors.clear();
        } else { // 隐藏
            for (BubbleRecord record : bubbleRecords) {
                removeBubbleById(record.bubble.getId());
                Bubble overlayBubble = record.overlayBubble;
                if (overlayBubble != null) { removeBubbleById(overlayBubble.getId());}
            }
        }
    }

    private void removeBubbleById(long id) {
        BubbleManager bubb = getBubbleManager();
        if (bubb != null) { bubb.removeBubble(id);}
    }

    /**
     * These RouteOverlayListener callbacks do nothing here. Bubbles respond only to
     * setTrafficVisible, setRouteLocked, addRoute, setRoutes and onDestroy.
     */
    @Override
    public void addMarker(MapMarker marker) {}

    @Override
    public void removeMarker(MapMarker marker) {}

    @Override
    public void clearOverlays() {}

    @Override
    public void refreshOverlays() {}

    @Override
    public void setTrafficVisible(boolean visible) {
        // The flag is treated as the night style, and bubbles are rebuilt only when it changes.
        // refreshBubbles receives the new value directly because nightMode is updated after that
        // call.
        if (this.nightMode != visible) {
            refreshBubbles(visible);
            this.nightMode = visible;
        }
    }

    @Override
    public void setRouteLocked(boolean locked) {
        // true shows the bubbles and builds pending ones; false hides them. A repeated call with
        // the same value does nothing.
        if (this.visible != locked) {
            showBubbles(locked);
            this.visible = locked;
        }
    }

    @Override
    public void addRoute(CameraDescriptor overlay) {
        // Removes the bubbles and pending entries for this descriptor and adds nothing.
        removeDescriptor(overlay);
    }

    @Override
    public void setRoutes(List<CameraDescriptor> overlays) {
        // Null or empty lists are ignored. Otherwise the loader is registered, and each non-null
        // descriptor is queued while hidden, or placed, built and recorded at once while visible.
        // Existing entries are not checked, so passing the same descriptor twice makes two
        // bubbles.
        if (overlays != null && overlays.size() > 0) {
            registerLoader();
            for (int i = 0; i < overlays.size(); i++) {
                CameraDescriptor overlay = overlays.get(i);
                if (overlay != null) {
                    if (!visible) { // 隐藏
                        pendingDescriptors.add(overlay);
                    } else {
                        DidiMap map = getMap();
                        if(overlay != null && map != null){
                            setSideByMapPosition(map,overlay);
                        }
                        Bubble bubble =createDescriptorBubble(overlay);
                        addDescriptor(overlay,bubble);
                    }
                }
            }
        }
    }


    @Override
    public void onDestroy() {
        // Removes all bubbles from the manager, unregisters the loader and empties both lists. The
        // static size tables keep their values for later instances.
        for (BubbleRecord record : bubbleRecords) {// 遍历移除气泡
            removeBubbleById(record.bubble.getId());
            Bubble overlayBubble = record.overlayBubble;
            if (overlayBubble != null) { removeBubbleById(overlayBubble.getId());}
        }
        unregisterLoader();
        bubbleRecords.clear();
        pendingDescriptors.clear();
    }
}
