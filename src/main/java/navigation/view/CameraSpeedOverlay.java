/*
 * Draws speed-camera markers on the map and moves each one to another corner around its point when
 * it hits other screen rectangles or crosses the screen edge. setRoutes builds one marker per
 * descriptor that is not hidden. For each, it picks a starting corner from the screen half the
 * point lies in, composes a bitmap from a three-piece background, speed text and a speed icon, and
 * records the pair in overlays. When the map settles, or refreshOverlays is called, relayoutAll
 * tests each visible marker against the controller's collide rects, and resolveCollision walks a
 * corner table and rebuilds icon and anchor for the corner it ends on. Shared state includes the
 * bitmap cache, the first bitmap's size used for every candidate rect, and the visible flag set by
 * setRouteLocked, which gates relayout. onDestroy removes all markers, detaches the gesture
 * listener and empties the cache.
 */
package navigation.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.text.TextPaint;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.collection.LruCache;

import app.map.model.BitmapDescriptorFactory;
import app.map.model.MapMarker;
import app.map.model.MarkerOptions;
import app.map.model.SecondaryGestureListener;
import app.navi.engine.CameraDescriptor;
import com.didi.hawaii.utils.BitmapUtil;
import com.didi.map.alpha.adapt.MapUtil;
import com.didi.map.core.point.DoublePoint;
import com.didi.map.core.point.GeoPoint;
import com.didi.map.outer.map.DidiMap;
import com.didi.map.outer.model.MapGestureListenerAdapter;
import app.map.model.animation.FadeAnimation;
import map.navigation.camera.BitmapConverter;
import map.navigation.camera.GeoUtils2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class CameraSpeedOverlay implements RouteOverlayListener {

    public NaviMapController mapProvider = null; // 地图提供者

    public final List<OverlayEntry> overlays = new ArrayList<>(); // 覆盖物列表

    public List<MapMarker> markers = new CopyOnWriteArrayList<>(); // 标记列表

    /**
     * Built with a plain entry count, so it holds at most 10 bitmaps keyed by image name. It is
     * shared by every composed marker and evicted in onDestroy.
     */
    public LruCache<String, Bitmap> bitmapCache = new LruCache<>(10); // Bitmap 缓存

    /** 角方向：左上 */
    public final byte cornerLt = 0;

    /** 角方向：左下 */
    public final byte cornerLb = 1;

    /** 角方向：右上 */
    public final byte cornerRt = 2;

    /** 角方向：右下 */
    public final byte cornerRb = 3;


    /** 文字颜色：白色 */
    public final int textColor = Color.parseColor("#FFFFFF");

    /**
     * Bound to the Looper of the constructing thread; delayed marker removals after a fade run
     * there.
     */
    public final Handler handler = new Handler();

    /**
     * Corner walk for markers that started at cornerLt. Only column 1 is read, giving the next
     * corner for the current one: 0 goes to 2, 2 to 3, 3 to 1.
     */
    public final byte[][] nextCorner = {{cornerLt, cornerRt}, {cornerLb, cornerLt}, {cornerRt, cornerRb}, {cornerRb, cornerLb}};

    /**
     * Corner walk for markers that started at cornerRt, again reading only column 1: 2 goes to 0,
     * 0 to 1, 1 to 3.
     */
    public final byte[][] altCorner = {{cornerLt, cornerLb}, {cornerLb, cornerRb}, {cornerRt, cornerLt}, {cornerRb, cornerRt}};

    /**
     * Size of the first bitmap created. computeCandidateRect uses it for every marker, so all
     * marker bitmaps are treated as this size.
     */
    public int bitmapWidth;

    public int bitmapHeight;

    // ==================== Padding 常量 ====================

    public final int offsetXNeg = -6;

    public final int offsetXPos = 15;

    public final int offsetYNeg = -4;

    public final int offsetYPos = 9;

    /**
     * 文字 padding 与图标 margin（左、上、右、下）
     * 0、1 用于左侧方向，2、3 用于右侧方向
     */
    public final int[][] padding = {
            {0, offsetXNeg, offsetXPos, 0}, // 左侧方向文字 padding
            {0, offsetYNeg, offsetYPos, 0}, // 左侧方向图标 margin
            {offsetXPos, offsetXNeg, 0, 0}, // 右侧方向文字 padding
            {offsetYPos, offsetYNeg, 0, 0} // 右侧方向图标 margin
    };


    /**
     * 各角方向的 Marker 锚点（x、y 比例）
     */
    public final float[][] anchors = {
            {1.0f, 1.0f}, // 左上
            {1.0f, 0f}, // 左下
            {0f, 1.0f}, // 右上
            {0f, 0f} // 右下
    };


    public boolean listenerAttached; // 监听器是否已注册

    /**
     * 每个角方向的背景图
     * 3 张背景图分别为左段、中段（文字背景）、右段
     */
    public final String[][] bgImageNames = {
            {"camera_speed_bg_lt_1.png", "camera_speed_bg_lt_2.png", "camera_speed_bg_lt_3.png"},
            {"camera_speed_bg_lb_1.png", "camera_speed_bg_lb_2.png", "camera_speed_bg_lb_3.png"},
            {"camera_speed_bg_rt_1.png", "camera_speed_bg_rt_2.png", "camera_speed_bg_rt_3.png"},
            {"camera_speed_bg_rb_1.png", "camera_speed_bg_rb_2.png", "camera_speed_bg_rb_3.png"}
    };

    /**
     * Changed only by setRouteLocked. While false, map-stable and refresh calls skip relayout;
     * marker creation uses isMapActive instead.
     */
    public boolean visible; // 整体可见性

    // ==================== 内部类 ====================

    /**
     * 覆盖物条目
     * 封装 CameraDescriptor（数据）+ MapMarker（地图标记）+ 冲突计数
     */
    public static class OverlayEntry {
        @NonNull
        public CameraDescriptor info;
        @NonNull
        public MapMarker marker;
        /**
         * Written by resolveCollision only when a move happens. It starts counting at 1, so a
         * marker moved twice reads 3.
         */
        public int attempts; // 冲突避让尝试次数
        /**
         * relayoutAll passes over entries with this flag set.
         */
        public boolean skipped;
        /**
         * resolveCollision stops after this many corner moves and keeps whatever corner it
         * reached.
         */
        public final int maxAttempts = 3; // 最多尝试次数
    }

    // ==================== 构造 ====================

    public CameraSpeedOverlay() {
    }

    /**
     * 使用地图控制器创建
     */
    public CameraSpeedOverlay(NaviMapController provider) {
        this.mapProvider = provider;
    }

    // region 地图手势监听

    public final SecondaryGestureListener mapStableListener = new MapGestureListenerAdapter() {
        @Override
        public void onMapStable() {
            // Each time the map settles after a gesture, markers are tested again for collisions,
            // provided the overlay is visible.
            refreshIfVisible();
        }
    }; // 地图稳定后重新避让

    private void attachListener() {
        // Registers the listener at most once. The flag is set even when no map is available, and
        // only detachListener clears it.
        if (!listenerAttached) {
            DidiMap didiMap = getMap();
            if (didiMap != null) {
                didiMap.addMapGestureListener(mapStableListener);
            }
            listenerAttached = true;
        }
    }

    private void detachListener() {
        if (listenerAttached) {
            DidiMap didiMap = getMap();
            if (didiMap != null) {
                didiMap.removeMapGestureListener(mapStableListener);
            }
            listenerAttached = false;
        }
    }// endregion

    // region Marker 创建

    /**
     * 为摄像头信息创建对应的地图 Marker
     * 包含：背景图拼接、锚点设置、Marker 详细属性
     *
     * @param info 摄像头信息
     * @return 创建的 MapMarker，失败返回 null
     */
    private MapMarker createMarker(CameraDescriptor info) {
        MapMarker marker;
        if (info == null) {
            return null;
        }

        int level = info.level; // 角方向，对应 anchors / bgImageNames 的下标
        String bitmapName = buildIconName(info); // 构建图标名称
        // Stored on the descriptor so applyAnchor can rebuild the same icon for a new corner
        // later.
        info.iconName = bitmapName;

        DidiMap map = getMap();
        // Levels beyond the anchor table are rejected before any bitmap work.
        if (bitmapName == null || map == null || level >= anchors.length) {
            return null;
        }

        // 获取该方向对应的 Anchor 位置
        float anchorX = anchors[level][0];
        float anchorY = anchors[level][1];
        float anchorPosY = 13.0f; // Marker 层级
        Bitmap bitmap = buildBitmap(bitmapName, level, info.speedText); // 拼接背景图 + 文字 + 图标
        if (bitmap == null) return null;
        // Only the first successful bitmap sets the cached size; later markers leave it alone.
        if (bitmapWidth == 0 || bitmapHeight == 0) {
            bitmapWidth = bitmap.getWidth();
            bitmapHeight = bitmap.getHeight();
        }
        // Visibility follows the controller's active state, not the visible field.
        MarkerOptions options =
                (new MarkerOptions()).anchor(anchorX, anchorY) // Anchor 位置
                        .visible(isMapActive())  // 整体可见性
                        .icon(BitmapDescriptorFactory.fromBitmap(bitmap, false)) // 图标
                        .zIndex(anchorPosY) // 层级
                        .position(info.location) // 坐标位置
                        .setNoDistanceScale(true) // 禁用距离缩放
                        .setClickable(true);

        marker = map.m(options);
        if (marker != null) {
            marker.setInfoWindowEnable(false);
            marker.setIconName(bitmapName);
            marker.setVisible(isMapActive());
        }
        return marker;
    }

    /**
     * 构建 Marker 图标名称
     * 规则：speed 大于 0 且是 5 的倍数时使用对应图标，否则使用 "none"
     *
     * @param info 摄像头信息
     * @return 图标名称字符串
     */
    private String buildIconName(CameraDescriptor info) {
        int speed = info.speed;
        // Speed 60 gives camera_speed_60.png, while 62 or 0 fall back to camera_speed_none.png. A
        // name that cannot be loaded makes buildBitmap return null, and then no marker is made.
        int index = (speed <= 0 || speed % 5 != 0) ? -1 : speed; // speed > 0 AND speed%5==0 才有值
        String iconName = (index == -1) ? "camera_speed_none.png" : ("camera_speed_" + info.speed + ".png");
        return iconName;
    }


    private DidiMap getMap() {
        // All map access goes through here, so without a controller the callers return null,
        // report off-screen or do nothing.
        DidiMap didiMap = null;
        if (mapProvider != null) {
            didiMap = mapProvider.getMap();
        }
        return didiMap;
    }

    // endregion

    // region 图标与锚点

    /**
     * 根据摄像头在屏幕上的位置设置初始角方向
     * - 摄像头在屏幕左半侧：使用 RT（右上）
     * - 摄像头在屏幕右半侧：使用 LT（左上）
     *
     * @param info 摄像头信息
     */
    private void updateAnchorSide(CameraDescriptor info) {
        DidiMap map = getMap();
        if (info != null && map != null) {
            GeoPoint geoPoint = MapUtil.getGeoPointFromLatLng(info.location);
            if (geoPoint == null) {
                return;
            }
            DoublePoint screenPt = map.toScreentLocation(geoPoint);
            // With a map 1080 wide, a point at x 400 is left of 540, so the marker starts at
            // cornerRt. Its anchor (0, 1) puts the bitmap above and to the right of the point,
            // toward the screen centre.
            if (screenPt.x < map.getWidth() / 2) { // 左半屏
                // level keeps the starting side that picks the corner walk; cornerIndex is the
                // corner currently in use and is moved by resolveCollision.
                info.level = cornerRt; // 右上
                info.cornerIndex = cornerRt;
            } else { // 右半屏
                info.level = cornerLt; // 左上
                info.cornerIndex = cornerLt;
            }
        }
    }

    /**
     * 应用新的角方向到 Marker
     * 重新拼接图标并更新锚点
     *
     * @param entry 覆盖物条目
     * @param level     新的角方向
     */
    private void applyAnchor(OverlayEntry entry, int level) {
        // level indexes anchors directly, so it must be 0 to 3. The caller sets cornerIndex before
        // this call so later walks continue from the new corner.
        if (entry != null && entry.marker != null && entry.info != null) {
            float anchorX = anchors[level][0];
            float anchorY = anchors[level][1];
            CameraDescriptor info = entry.info;
            // 重新拼接背景图
            Bitmap bitmap = buildBitmap(info.iconName, level, info.speedText);
            // If the bitmap cannot be rebuilt, the marker keeps its old icon and anchor.
            if (bitmap == null) return;
            MapMarker marker = entry.marker;
            marker.setAnchor(anchorX, anchorY);
            marker.setIcon(BitmapDescriptorFactory.fromBitmap(bitmap, false));
        }
    }


    /**
     * 按角方向选择背景图、文字 padding 与图标位置并拼接 Marker 图标
     *
     * @param iconName 图标名称
     * @param level 角方向
     * @param speedText 速度文本
     *
     * @return 拼接好的 Bitmap，失败返回 null
     */
    private Bitmap buildBitmap(String iconName, int level, String speedText) {
        if (level > anchors.length) {
            return null;
        }
        int textPosX = 21;
        int[] textPadding;
        int[] iconPadding;
        int iconPosX;

        // Left corners take padding rows 0 and 1 and icon gravity 21, which is Gravity.RIGHT |
        // CENTER_VERTICAL. Right corners take rows 2 and 3 and gravity 19, which is Gravity.LEFT |
        // CENTER_VERTICAL.
        switch (level) {
            case cornerLt:
            case cornerLb:
                textPadding = padding[0];
                iconPadding = padding[1];
                iconPosX = 21; // 图标靠右、垂直居中
                break;

            case cornerRt:
            case cornerRb:
                textPadding = padding[2];
                iconPadding = padding[3];
                iconPosX = 19; // 图标靠左、垂直居中
                break;

            default:
                textPadding = null;
                iconPadding = null;
                textPosX = 19;
                iconPosX = 21;
                break;
        }
        // The background set is picked by the same level, so each corner has its own three images.
        String[] bgNames = bgImageNames[level];

        Bitmap bitmap = composeBitmap(speedText, this.textColor, bgNames, textPadding, textPosX, iconName, iconPadding, iconPosX);
        return bitmap;

    }

    /**
     * 拼接和绘制核心方法 - 将所有组件拼接为 Bitmap
     * 流程：
     * 1. 创建 FrameLayout，包裹 LinearLayout
     * 2. LinearLayout 水平排列：ImageView + TextView + ImageView
     * 3. LinearLayout 叠加图标 ImageView
     * 4. 将整个 FrameLayout 转换为 Bitmap
     * 边界情况：任何图片加载失败都返回 null
     *
     * @param textMessage 文本内容
     * @param textColor    文字颜色
     * @param bgNames      背景图名称（左段、中段、右段）
     * @param textPadding  文本 padding（左、上、右、下）
     * @param textPosX     未使用
     * @param iconName       图标名称
     * @param iconPadding  图标 margin（左、上、右、下）
     * @param iconPosX     图标 gravity
     * @return 拼接好的 Bitmap，获取失败返回 null
     */
    private Bitmap composeBitmap(String textMessage, int textColor, String[] bgNames, int[] textPadding, int textPosX, String iconName, int[] iconPadding, int iconPosX) {
        DidiMap map = getMap();
        // With no map there is no Context to build views with, so nothing is composed.
        if (map == null || map.O1() == null) return null;
        Context context = map.O1().getContext();

        FrameLayout container = new FrameLayout(context);
        // -2 is WRAP_CONTENT, so the container takes the size of its children.
        FrameLayout.LayoutParams containerParams = new FrameLayout.LayoutParams(-2, -2);

        containerParams.gravity = Gravity.CENTER;
        container.setLayoutParams(containerParams);

        LinearLayout row = new LinearLayout(context);
        LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(-2, -2);
        rowParams.gravity = Gravity.CENTER;
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.setLayoutParams(rowParams);

        // Each piece is loaded just before its view is added. One missing image abandons the whole
        // bitmap, so the caller skips the marker or keeps its old icon.
        Bitmap spLow = loadBitmap(bgNames[0]);
        if (spLow == null) {
            return null;
        }

        ImageView spLowView = new ImageView(context); // 创建 ImageView
        spLowView.setLayoutParams(new LinearLayout.LayoutParams(-2, -2));
        spLowView.setImageBitmap(spLow);
        row.addView(spLowView); // 添加到 LinearLayout


        Bitmap spMid = loadBitmap(bgNames[1]);
        if (spMid == null) {
            return null;
        }
        // As the text background, the middle image stretches with the text width between the two
        // fixed end caps.
        BitmapDrawable midDrawable = new BitmapDrawable(spMid);

        // 创建 TextView
        TextView textView = new TextView(context);
        textView.setText(textMessage);
        // Unit 2 is TypedValue.COMPLEX_UNIT_SP, so the size follows the user's font scale.
        textView.setTextSize(2, 15.0f);
        textView.setTextColor(textColor);
        textView.setBackgroundDrawable(midDrawable);
        // Fixing the height to the middle image keeps the text strip level with the left and right
        // caps.
        textView.setHeight(spMid.getHeight());
        textView.setGravity(Gravity.CENTER_VERTICAL);

        TextPaint paint = textView.getPaint();
        paint.setFakeBoldText(true);

        // For a left corner this is {0, -6, 15, 0}: the text moves up 6 pixels and gets 15 pixels
        // of right padding, the side where the icon is placed for those corners.
        textView.setPadding(textPadding[0], textPadding[1], textPadding[2], textPadding[3]);
        row.addView(textView);


        Bitmap spHigh = loadBitmap(bgNames[2]);
        if (spHigh == null) {
            return null;
        }
        ImageView spHighView = new ImageView(context);
        spHighView.setLayoutParams(new LinearLayout.LayoutParams(-2, -2));
        spHighView.setImageBitmap(spHigh);
        row.addView(spHighView);

        Bitmap icon = loadBitmap(iconName);
        if (icon == null) {
            return null;
        }
        ImageView iconView = new ImageView(context);
        FrameLayout.LayoutParams iconLayoutParams = new FrameLayout.LayoutParams(-2, -2);
        // iconPosX is used as a Gravity value and places the icon at one end of the frame, over
        // the row.
        iconLayoutParams.gravity = iconPosX;
        iconLayoutParams.setMargins(iconPadding[0], iconPadding[1], iconPadding[2], iconPadding[3]);
        iconView.setLayoutParams(iconLayoutParams);
        iconView.setImageBitmap(icon);

        // The row is added first so the icon draws on top of it.
        container.addView(row);
        container.addView(iconView);

        return BitmapUtil.convertViewToBitmap(container);
    }

    /**
     * 从资源文件加载 Bitmap
     * 使用 BitmapConverter.toBitmap() 进行 Drawable → Bitmap 转换
     * 有缓存机制，避免重复加载同一图片
     *
     * @param name 图片名称
     * @return Bitmap 对象，获取失败返回 null
     */

    private Bitmap loadBitmap(String name) {
        Bitmap bitmap = null;
        DidiMap map = getMap();
        if (map == null) {
            return null;
        }
        // A cache hit skips loading. Failures are not cached, so a bad name is tried again on
        // every call.
        Bitmap cache = bitmapCache.get(name);
        if (cache != null) {
            return cache;
        } else {
            try {
                Context context = map.O1().getContext();
                android.graphics.drawable.Drawable drawable = GeoUtils2.loadDrawable(context, name, true); // 加载 Drawable
                bitmap = BitmapConverter.toBitmap(drawable); // 转换为 Bitmap
                // LruCache.put throws on a null value; the catch turns that into a null return.
                bitmapCache.put(name, bitmap); // 缓存
            } catch (Throwable e) {
                return null;
            }
        }
        return bitmap;


    }// endregion


    // region 碰撞检测

    /**
     * 计算 Marker 在屏幕上的范围
     *
     * 计算逻辑：
     * 1. 将地理坐标转为屏幕像素坐标
     * 2. 以该点为左上角，加上宽高得到右下角
     * 3. 两个角按 Anchor 比例向左、向上平移
     * 4. 返回 Android Rect（整数精度）
     *
     * @param width  Marker 宽度（像素）
     * @param height Marker 高度（像素）
     * @param anchor Marker 的地理位置
     * @param anchorX Anchor x 比例
     * @param anchorY Anchor y 比例
     * @return 计算好的 Rect，失败返回 null
     */

    private Rect computeRect(int width, int height, GeoPoint anchor, float anchorX, float anchorY) {
        DidiMap map = getMap();
        if (map == null || anchor == null) {
            return null;
        }
        // 将地理坐标转为屏幕像素坐标
        DoublePoint centerPt = map.toScreentLocation(anchor);
        // 分别计算左上角和右下角
        DoublePoint rectLeftTop = new DoublePoint();
        DoublePoint rectRightBottom = new DoublePoint();

        rectLeftTop.x = centerPt.x;
        rectRightBottom.x = centerPt.x + width;
        rectLeftTop.y = centerPt.y;
        rectRightBottom.y = centerPt.y + height;

        // Offsets are cut to whole pixels. A 100×40 bitmap at screen point (300, 200) with anchor
        // (1, 1) gives offsets 100 and 40, so the rect is (200, 160, 300, 200), above and left of
        // the point.
        double offsetX = (int) (anchorX * width);
        double offsetY = (int) (anchorY * height);
        rectLeftTop.x -= offsetX;
        rectRightBottom.x -= offsetX;
        rectLeftTop.y -= offsetY;
        rectRightBottom.y -= offsetY;

        // 加上边距（当前为 0）
        int padding = 0;
        rectLeftTop.x += padding;
        rectRightBottom.x += padding;
        rectLeftTop.y += padding;
        rectRightBottom.y += padding;

        // 转换为 Android Rect 返回
        Rect rect = new Rect((int) rectLeftTop.x, (int) rectLeftTop.y, (int) rectRightBottom.x, (int) rectRightBottom.y);
        return rect;
    }

    private Rect computeCandidateRect(OverlayEntry entry, int level) {
        // Uses the first bitmap's cached size rather than this marker's own bitmap to build the
        // rect it would cover at corner level.
        int compareSpeedWidth = bitmapWidth;
        int compareSpeedHeight = bitmapHeight;
        GeoPoint geoPoint = MapUtil.getGeoPointFromLatLng(entry.info.location);
        Rect canditeRect = computeRect(compareSpeedWidth, compareSpeedHeight, geoPoint, anchors[level][0], anchors[level][1]);
        return canditeRect;

    }



    /**
     * 检测两个 Rect 是否相交
     * 使用 Android 的 Rect.intersects() 进行判断
     *
     * @param rect1 Rect 1
     * @param rect2 Rect 2
     * @return 是否相交
     */
    private boolean rectsOverlap(Rect rect1, Rect rect2) {
        // A null rect never counts as overlapping, including the null passed when the controller
        // has no collide rects.
        if (rect1 != null && rect2 != null) {
            return Rect.intersects(rect1, rect2);
        }
        return false;
    }

    /**
     * 从地图上移除 Marker
     *
     * @param mark 地图标记
     */
    private void removeMarker2(MapMarker mark) {
        if (mark != null) {
            mark.remove();
        }
    }
    // endregion 碰撞检测

    // region 实用工具方法 - 动画、生命周期管理

    /**
     * 添加覆盖物到列表
     *
     * @param info 摄像头信息
     * @param marker     地图标记
     */
    private void addOverlay(@NonNull CameraDescriptor info, @NonNull MapMarker marker) {
        // New entries start with zero attempts and not skipped.
        OverlayEntry entry = new OverlayEntry();
        entry.info = info;
        entry.marker = marker;
        overlays.add(entry);
    }

    private boolean isOffScreen(GeoPoint geoPoint) {
        DidiMap map = getMap();
        if (map == null || map.O1() == null) {
            return true;
        } else {
            DoublePoint originPt = map.toScreentLocation(geoPoint);
            // The bounds are strict, so a point exactly on an edge counts as off-screen and
            // relayoutAll leaves its marker alone.
            if (originPt.x > (double) 0 && originPt.x < (double) map.getWidth() && originPt.y > 0 && originPt.y < map.getHeight()) {
                return false;
            } else {
                return true;

            }
        }

    }

    private boolean isOutOfBounds(Rect rect) {
        DidiMap map = getMap();
        if (map == null || map.O1() == null) {
            return true;
        } else {
            if (rect != null) {
                int l = rect.left;
                int t = rect.top;
                int b = rect.bottom;
                int r = rect.right;
                // A rect past the left, top, bottom or right edge needs a move; a null rect does
                // not.
                if (l < 0 || t < 0 || b > map.getHeight() || r > map.getWidth()) {
                    return true;
                }
            }
            return false;
        }
    }

    /**
     * 检查可见性并更新显示
     */
    private void refreshIfVisible() {
        if (!visible) {
            return;
        }
        relayoutAll();
    }

    /**
     * 检查是否整体可见
     * 条件：mapProvider.isActive() 返回 true
     */
    private boolean isMapActive() {
        boolean isShow = mapProvider == null ? false
                : mapProvider.isActive();
        return isShow;
    }

    private void relayoutAll() {
        for (int i = 0; i < overlays.size(); i++) {
            OverlayEntry entry = overlays.get(i);
            if (entry == null || entry.skipped) {
                continue;
            }
            MapMarker mark = entry.marker;
            if (mark == null || !mark.isVisible()) {
                continue;
            }

            if (mapProvider != null) {
                // The controller's collide rects are fetched again for each entry.
                List<Rect> markList = mapProvider.getCollideRects();
                // Every resolveCollision call below starts from this same rect, even after an
                // earlier call moved the marker.
                Rect screenRect = mark.getScreenRect();

                GeoPoint geoPoint = MapUtil.getGeoPointFromLatLng(entry.info.location);

                if (!isOffScreen(geoPoint)) {

                    // With no collide rects, resolveCollision still runs, so markers that cross
                    // the screen edge can still move.
                    if (markList.size() == 0) {
                        resolveCollision(entry, screenRect, null);
                    } else {
                        for (Rect rect : markList) {
                            resolveCollision(entry, screenRect, rect);
                        }
                    }
                }
            }

        }
    }// endregion 实用工具方法

    private void resolveCollision(OverlayEntry entry, Rect screenRect, Rect collideRect) {
        int currentAttempt = 1;
        // Loops while the current rect hits the collide rect or leaves the screen; each pass moves
        // one corner and recomputes the rect.
        while (rectsOverlap(screenRect, collideRect) || isOutOfBounds(screenRect)) {
            CameraDescriptor camera = entry.info;
            int oldLevel = camera.cornerIndex;
            int level = camera.level;
            // The starting side picks the walk. Markers that began at cornerLt follow nextCorner
            // (0, 2, 3, 1), and those that began at cornerRt follow altCorner (2, 0, 1, 3). For
            // other levels the rect stays the same and the loop only counts attempts.
            if (level == 0) {
                int newLevel = nextCorner[oldLevel][1];
                camera.cornerIndex = newLevel;
                screenRect = computeCandidateRect(entry, camera.cornerIndex);
            } else if (level == 2) {
                int newLevel = altCorner[oldLevel][1];
                camera.cornerIndex = newLevel;
                screenRect = computeCandidateRect(entry, camera.cornerIndex);
            }

            // After three moves currentAttempt reaches 4, which exceeds maxAttempts and ends the
            // loop even if the last corner still collides.
            currentAttempt++;
            entry.attempts = currentAttempt;

            if (currentAttempt > entry.maxAttempts) { // 超过最大尝试次数，使用当前方向
                break;
            }

        }
        // Only a marker that moved gets a rebuilt icon and anchor, at its final cornerIndex.
        if (currentAttempt > 1) {
            this.applyAnchor(entry, entry.info.cornerIndex);
        }

    }


    /**
     * 设置所有 Marker 的可见性
     */
    @Override
    public void setRouteLocked(boolean visible) {
        if (this.visible != visible) {  // 只有可见性改变时才处理
            // Markers already in the requested state are not touched.
            for (OverlayEntry entry : overlays) {
                if (entry != null && entry.marker != null) {
                    if (entry.marker.isVisible() != visible) {
                        entry.marker.setVisible(visible);
                    }
                }
            }
            // Stored after the loop; refreshIfVisible reads it to decide whether relayout runs.
            this.visible = visible;
        }
    }

    @Override
    public void addRoute(CameraDescriptor info) {
        // Removes, with a fade, every overlay whose descriptor equals info.
        this.removeOverlayFor(info);
    }

    @Override
    public void setRoutes(List<CameraDescriptor> camera_speed_info_array) {
        if (camera_speed_info_array == null) {
            return;
        }
        if (camera_speed_info_array.size() <= 0) {
            return;
        }
        // The listener is attached only when there is at least one descriptor.
        this.attachListener();
        for (int i = 0; i < camera_speed_info_array.size(); i++) {
            CameraDescriptor camera = camera_speed_info_array.get(i);
            if (camera == null || camera.hidden) {
                continue;
            }

            // Must run before createMarker, which reads level to choose the anchor and background.
            this.updateAnchorSide(camera);
            // 创建 Marker
            MapMarker marker = createMarker(camera);
            if (marker != null) {
                this.addOverlay(camera, marker); // 添加到 overlays 列表
            }
        }

    }

    @Override
    public void clearOverlays() {

    }

    @Override
    public void setTrafficVisible(boolean enabled) {

    }

    @Override
    public void onDestroy() {
        // Markers are removed at once, with no fade, and entries drop their references before the
        // list is cleared.
        for (OverlayEntry entry : this.overlays) {
            entry.info = null;
            if (entry.marker != null) {
                entry.marker.remove(); // 移除地图标记
            }
            entry.marker = null;
        }
        this.overlays.clear();
        this.markers.clear();
        // Detaching resets listenerAttached, so a later setRoutes registers the listener again.
        this.detachListener();
        this.bitmapCache.evictAll();
    }

    @Override
    public void refreshOverlays() {
        refreshIfVisible();
    }

    @Override
    public void addMarker(MapMarker mark) {
        // Takes the marker out of markers; a marker that is not in the list leaves it unchanged.
        if (mark != null) {
            this.markers.remove(mark);
        }
    }

    @Override
    public void removeMarker(MapMarker mark) {
        // Appends to markers, so adding the same marker twice stores it twice.
        if (mark != null) {
            this.markers.add(mark);
        }
    }

    private void removeOverlayFor(@NonNull CameraDescriptor info) {
        Iterator<OverlayEntry> iterator = overlays.iterator();

        while (iterator.hasNext()) {
            OverlayEntry overlay = iterator.next();
            // Matching uses CameraDescriptor.equals, and every matching entry is removed, not just
            // the first.
            if (overlay.info != null && overlay.info.equals(info)) {
                MapMarker mark = overlay.marker;
                fadeOutAndRemove(mark);
                // The entry leaves overlays at once, while its marker stays on the map until the
                // delayed removal.
                iterator.remove();
            }
        }
    }

    private void fadeOut(MapMarker mark) {
        if (mark == null) {
            return;
        }
        float fromAlpha = 1.0f;
        float toAlpha = 0.0f;
        FadeAnimation fadeAnimation = new FadeAnimation(fromAlpha, toAlpha);
        // 500 ms, the same as the delay in fadeOutAndRemove, so removal happens as the fade ends.
        fadeAnimation.setDuration(500L);
        mark.setAnimation(fadeAnimation);
        mark.startAnimation();
    }

    private void fadeOutAndRemove(MapMarker mark) {
        if (mark == null) {
            return;
        }
        this.fadeOut(mark);
        // 淡出动画结束后移除
        this.handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                removeMarker2(mark);
            }
        }, 500L);
    }
    // endregion
}
