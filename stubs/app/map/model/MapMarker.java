package app.map.model;

import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;

import com.didi.map.outer.map.DidiMap;
import com.didi.map.outer.model.LatLng;
import com.didi.map.outer.model.LatLngBounds;

import app.map.model.animation.MapAnimation;

/**
 * Stand-in for the vendor map engine's marker: keeps the options and flags the code sets, answers its
 * screen rectangle through the map's projection, and leaves the map on remove().
 */
public class MapMarker implements MapOverlay2, com.didi.map.outer.map.DMarker {
    public final String id;
    public final DidiMap map;
    public MarkerOptions options;
    public DidiMap.OnMarkerClickListener clickListener;
    public DidiMap.OnMarkerDragListener dragListener;
    public DidiMap.OnInfoWindowClickListener infoWindowClickListener;
    public DidiMap.InfoWindowAdapter infoWindowAdapter;
    public MapAnimation animation;
    public MapAnimation.AnimationCallback animationCallback;
    public PointF offset = new PointF();
    public PointF infoOffset = new PointF();
    public LatLngBounds iconBounds;
    public Object style;
    public Object infoWindowPosition;
    public String touchableContent;
    public boolean infoWindowShown;
    public boolean infoWindowShownFlag;
    public boolean clusterEnabled;
    public boolean enabled = true;
    public boolean expanded;
    public boolean removed;
    public int order;
    public int width;
    public int height;
    public float scaleX = 1f;
    public float scaleY = 1f;

    public MapMarker(String id, MarkerOptions options, DidiMap map) {
        this.id = id;
        this.options = options;
        this.map = map;
    }

    @Override
    public String getId() {
        return id;
    }

    public MarkerOptions getOptions() {
        return options;
    }

    public void setOptions(MarkerOptions options) {
        if (options != null) {
            this.options = options;
        }
    }

    public LatLng getPosition() {
        return options.position;
    }

    public void setPosition(LatLng position) {
        options.position = position;
    }

    public void setIcon(BitmapDescriptor2 icon) {
        options.icon = icon;
    }

    public void setIconBitmap(LatLngBounds bounds, BitmapDescriptor2 icon) {
        iconBounds = bounds;
        options.icon = icon;
    }

    public void setAnchor(PointF anchor) {
        if (anchor != null) {
            options.anchor(anchor.x, anchor.y);
        }
    }

    public void setAnchor(float u, float v) {
        options.anchor(u, v);
    }

    public PointF getOffset() {
        return offset;
    }

    public void setInfoOffset(PointF point) {
        infoOffset = point;
    }

    public void setTitle(String title) {
        options.title = title;
    }

    public String getTitle() {
        return options.title;
    }

    public void setSnippet(String snippet) {
        options.snippet = snippet;
    }

    public void setVisible(boolean visible) {
        options.visible = visible;
    }

    public boolean isVisible() {
        return options.visible;
    }

    /** The engine's drawing layer of the marker and its priority against colliding labels; the stand-in keeps them. */
    public int level;
    public int priority;

    public void setLevel(int level) {
        this.level = level;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setZIndex(float zIndex) {
        options.zIndex = zIndex;
    }

    public float getZIndex() {
        return options.zIndex;
    }

    public void setAlpha(float alpha) {
        options.alpha = alpha;
    }

    public float getAlpha() {
        return options.alpha;
    }

    public void setRotation(float rotation) {
        options.rotation = rotation;
    }

    public float getRotation() {
        return options.rotation;
    }

    public void setFlat(boolean flat) {
        options.flat = flat;
    }

    public void setDraggable(boolean draggable) {
        options.draggable = draggable;
    }

    public boolean isDraggable() {
        return options.draggable;
    }

    public void setClickable(boolean clickable) {
        options.clickable = clickable;
    }

    public boolean isClickable() {
        return options.clickable;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setClusterEnabled(boolean enabled) {
        clusterEnabled = enabled;
    }

    public void setInfoWindowEnable(boolean enable) {
        options.infoWindowEnable = enable;
    }

    public boolean isInfoWindowEnable() {
        return options.infoWindowEnable;
    }

    public int getInfoWindowType() {
        return infoWindowAdapter == null ? 0 : 1;
    }

    public void showInfoWindow() {
        infoWindowShown = options.infoWindowEnable;
    }

    public void hideInfoWindow() {
        infoWindowShown = false;
    }

    public boolean isInfoWindowShown() {
        return infoWindowShown;
    }

    public boolean isInfoWindowShownFlag() {
        return infoWindowShownFlag;
    }

    public void setInfoWindowShownFlag(boolean flag) {
        infoWindowShownFlag = flag;
    }

    public void setInfoWindowPosition(Object position) {
        infoWindowPosition = position;
    }

    public void setInfoWindowAdapter(DidiMap.InfoWindowAdapter adapter) {
        infoWindowAdapter = adapter;
    }

    public void setOnClickListener(DidiMap.OnMarkerClickListener listener) {
        clickListener = listener;
    }

    public void setOnMarkerDragListener(DidiMap.OnMarkerDragListener listener) {
        dragListener = listener;
    }

    public void setOnInfoWindowClickListener(DidiMap.OnInfoWindowClickListener listener) {
        infoWindowClickListener = listener;
    }

    public void setAnimation(MapAnimation animation) {
        this.animation = animation;
    }

    public void setAnimationListener(MapAnimation.AnimationCallback callback) {
        animationCallback = callback;
    }

    /** The engine has no frames to animate: the animation starts and ends at once. */
    public boolean startAnimation() {
        if (animation == null) {
            return false;
        }
        MapAnimation.AnimationCallback callback = animationCallback != null ? animationCallback : animation.callback;
        if (callback != null) {
            callback.onAnimationStart();
            callback.onAnimationEnd();
        }
        return true;
    }

    public void setStyle(Object style) {
        this.style = style;
    }

    public void setSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public void setScaleXY(float x, float y) {
        scaleX = x;
        scaleY = y;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public void setTouchableContent(String content) {
        touchableContent = content;
    }

    public void remove() {
        if (!removed) {
            removed = true;
            if (map != null) {
                map.removeOverlay(this);
            }
        }
    }

    /** The icon's size: the size set on the marker, else the icon bitmap's, else 0. */
    public int[] getIconSize() {
        int w = width;
        int h = height;
        if ((w == 0 || h == 0) && options.icon != null && map != null) {
            Bitmap bitmap = options.icon.toBitmap(map.getContext());
            if (bitmap != null) {
                w = bitmap.getWidth();
                h = bitmap.getHeight();
            }
        }
        return new int[]{(int) (w * scaleX), (int) (h * scaleY)};
    }

    /** Where the icon stands on the screen: its anchor sits on the projected position. */
    public Rect getScreenRect() {
        if (map == null || options.position == null) {
            return null;
        }
        Point p = map.getProjection().toScreenLocation(options.position);
        int[] size = getIconSize();
        int left = Math.round(p.x - size[0] * options.anchorU + offset.x);
        int top = Math.round(p.y - size[1] * options.anchorV + offset.y);
        return new Rect(left, top, left + size[0], top + size[1]);
    }

    public RectF getInfoWindowScreenRect() {
        if (!infoWindowShown) {
            return null;
        }
        Rect rect = getScreenRect();
        return rect == null ? null : new RectF(rect.left + infoOffset.x, rect.top - rect.height() + infoOffset.y,
                rect.right + infoOffset.x, rect.top + infoOffset.y);
    }

    @Override
    public Rect getBound() {
        Rect rect = getScreenRect();
        return rect == null ? new Rect() : rect;
    }
}
