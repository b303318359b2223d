/*
 * Keeps an info window view next to a map point and lets a collision manager choose which of
 * several candidate placements it uses. bind stores the manager and option, builds a MapOverlay
 * with one rect per gravity in the option, and queues its addition. onViewChanged rebuilds and
 * swaps that overlay when the view size or offset changes enough. After each frame,
 * refreshOverlayState reads back the chosen rect index and visibility, and when the index changes,
 * updateAnchor lays the view out at the matching entry of anchors, which is filled in the same
 * order as the rects. When no manager is bound, the superclass behavior is used instead.
 */
package map.collision.window;

import android.graphics.Point;
import android.graphics.PointF;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.didi.hawaii.mapsdkv2.jni.HWBSManager;
import com.didi.hawaii.mapsdkv2.jni.MapOverlay;
import com.didi.hawaii.mapsdkv2.jni.MapOverlayRect;
import com.didi.hawaii.mapsdkv2.jni.MapOverlayRectArray;
import com.didi.map.outer.model.CollisionInfoWindowOption;
import com.didi.map.outer.model.LatLng;

import app.map.render.FragmentElement;
import app.map.render.MapOverlay2;
import app.map.render.MarkerOverlay;
import app.map.render.OverlayManager;
import app.map.render.ViewMarker.ViewMarkerOptions;

import app.map.sdk.core.task.Task;

import java.util.ArrayList;
import java.util.List;

public class GlCollisionInfoWindow extends PointMarker implements MarkerOverlay {
    public static final String TAG = "GLCollisionInfoWindow";
    public HWBSManager manager;
    public CollisionInfoWindowOption option;
    public MapOverlay overlay;
    public boolean added = false;
    public FragmentElement.PositionHelper position = new FragmentElement.PositionHelper();
    public List<PointF> anchors = new ArrayList<>();

    public Point offset;
    public PointF scale;
    public boolean visible;
    public int width;
    public int height;
    /**
     * -2 until a state is first read; -1 after a rebuild so the next read always differs and
     * triggers a relayout; otherwise an index into anchors. It is written from onViewChanged and
     * from the frame callback, so volatile makes each write visible across threads.
     */
    public volatile int gravityIndex = -2;//rect index
    /**
     * Latest view passed to onViewChanged; updateAnchor lays it out once in place of anchorView
     * and then clears it.
     */
    public View pendingView = null;

    public GlCollisionInfoWindow(@NonNull OverlayManager overlayManager, @NonNull GlAnchor anchor, @NonNull FrameLayout layout) {
        super(overlayManager, anchor, layout);
        // Every anchor calculation and getCollisionSize dereference offset and scale, so GlAnchor
        // must carry both before construction.
        this.offset = anchor.anchorPoint;
        this.scale = anchor.anchorScale;
    }


    /**
     * buildOverlay is called with samePoint false, so it never returns null here. The overlay is
     * added now only if the marker is already on the map; otherwise onAdded adds it.
     */
    public void bind(HWBSManager manager, CollisionInfoWindowOption option) {
        this.manager = manager;
        this.option = option;
        this.overlay = buildOverlay(anchorView, false);
        attachToFrame(true);
        if (isAdded()) {
            set(new Task() {
                @Override
                public void run() {
                    addOverlayIfReady();
                }
            });
        }
    }

    public void onViewChanged(View v, Point offset, PointF scale, float pivotX, float pivotY) {
        if (manager != null && option != null) {
            // Offsets within 1 pixel on each axis count as the same, e.g. (40,20) to (41,19),
            // which lets buildOverlay ignore small size changes.
            boolean ponitSame = Math.abs(this.offset.x - offset.x) <= 1 && Math.abs(this.offset.y - offset.y) <= 1;
            this.offset = offset;
            this.scale = scale;
            //update pending view
            pendingView = v;
            final MapOverlay newOverlay = buildOverlay(v, ponitSame);
            // Size change is below the thresholds, so only relayout at the current gravity, using
            // pendingView.
            if (newOverlay == null) {
                updateAnchor(gravityIndex);
                return;
            }
            // Forces the next refreshOverlayState to see a changed index and relayout.
            gravityIndex = -1;
            if (manager != null) {
                set(new Task() {
                    @Override
                    public void run() {
                        overlay = newOverlay;
                        // buildOverlay gives newOverlay the same overlayId, so removing by its id
                        // drops the old overlay before the new one is added and collision is
                        // rerun.
                        manager.removeOverlay(overlay.getOverlayId());
                        manager.addOverlay(newOverlay);
                        manager.handleCollision();
                    }
                });
            }
        } else {
            super.setViewOffset(v, pivotX, pivotY);
        }
    }

    @Override
    public float getAnchorX() {
        if (manager != null) {
            // Centered horizontally.
            return 1f / 2;
        }
        return super.getAnchorX();
    }

    @Override
    public float getAnchorY() {
        if (manager != null) {
            // Example: view height 100, offset.y 20, scale.y 0.5 gives (10 + 100) / 220 = 0.5.
            return (scale.y * offset.y + anchorView.getHeight()) / (anchorView.getHeight() + anchorView.getHeight() + offset.y);
        }
        return super.getAnchorY();
    }

    @Override
    public void onAdded() {
        super.onAdded();
        // Covers the case where bind ran before the marker was added; the added flag stops a
        // second add.
        addOverlayIfReady();
    }


    @Override
    public void onFrameFinish(boolean changed) {
        // Moves the view so its point (width * scaleX, height * scaleY) sits on the projected
        // screen position; the view update is posted through handler. The overlay state is
        // refreshed on every frame either way.
        if (changed) {
            float[] screen = mMapCanvas.toScreenLocation(latLng);
            final float x = screen[0];
            final float y = screen[1];
            handler.post(new Runnable() {
                @Override
                public void run() {
                    anchorView.setX(x - width * scaleX);
                    anchorView.setY(y - height * scaleY);
                }
            });
        }
        refreshOverlayState();
    }

    @Override
    public void onRemove() {
        super.onRemove();
        if (manager != null) {
            // Removes the overlay and reruns collision so other overlays can take its space;
            // resetting added allows a later re-add.
            manager.removeOverlay(overlay.getOverlayId());
            manager.handleCollision();
        }
        added = false;
    }

    @Override
    public void setPosition(LatLng point) {
        super.setPosition(point);
        if (manager != null && point != null) {
            // PositionHelper drops repeated positions; the task updates both the local overlay
            // copy and the manager, which takes longitude before latitude.
            if (!position.isSame(point)) {
                position.update(point);
                set(new Task() {
                    @Override
                    public void run() {
                        overlay.setLatitude(position.getLatitude());
                        overlay.setLongitude(position.getLongitude());
                        manager.updateOverlayPosition(overlayId, position.getLongitude(), position.getLatitude());
                    }
                });
            }
        }
    }

    @Override
    public int[] getCollisionSize() {
        if (manager != null && anchorView != null) {
            // Example: offset.x 100 and sideXOffsetRatio 0.25 give a width of 150; the height is
            // twice the view height plus offset.y.
            int width = (int) (offset.x * (option.sideXOffsetRatio * 2 + 1));
            int height = anchorView.getHeight() * 2 + offset.y;
            return new int[]{width, height};
        }
        return super.getCollisionSize();
    }


    private void addOverlayIfReady() {
        if (!added && manager != null && overlay != null) {
            manager.addOverlay(overlay);
            manager.handleCollision();
            refreshOverlayState();
            added = true;
        }
    }

    // Returns null when the view size has not changed enough to rebuild the collision overlay
    private MapOverlay buildOverlay(View view, boolean samePoint) {
        // Unspecified specs let the view take its natural size, and layout makes getWidth and
        // getHeight report it.
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        // Both dimensions within 2 px of the last built size at the same offset: keep the current
        // overlay.
        if (samePoint && Math.abs(width - view.getWidth()) <= 2 && Math.abs(height - view.getHeight()) <= 2) {
            return null;
        }
        // A narrower view is also ignored if it shrank by at most 50 px and the height held, e.g.
        // cached width 200 and new width 160; growing to 240 rebuilds.
        if (samePoint && width - view.getWidth() > 0) {
            if (Math.abs(width - view.getWidth()) <= 50 && Math.abs(height - view.getHeight()) <= 2) {
                return null;
            }
        }
        // Cached only on rebuild, so the thresholds compare against the last built size.
        width = view.getWidth();
        height = view.getHeight();

        MapOverlay newOverlay = new MapOverlay();
        newOverlay.setOverlayId(overlayId);
        newOverlay.setType(option.type);
        newOverlay.setCollisionType(option.collisionType);
        newOverlay.setLongitude(getPosition().longitude);
        newOverlay.setLatitude(getPosition().latitude);
        newOverlay.setZIndex(MapOverlay2.calculateTrueZIndex(mLayer, zIndex));
        newOverlay.setIsVirtualOverlay(true);
        newOverlay.setSortRectByAreaWithRoute(true);
        newOverlay.setVisible(true);
        newOverlay.setPriority(option.priority);
        newOverlay.setGlandTag(option.glandTag);
        newOverlay.setGlandTagGroup(option.glandTagGroup);
        int cnt = option.getGravitys().size();
        // One rect per gravity, in a native array of at least 6 slots.
        newOverlay.setRectCnt(cnt);

        MapOverlayRectArray rects = new MapOverlayRectArray(Math.max(6, cnt));
        int index = 0;
        // overlayId followed by "|" and each rect's hashCode.
        String showinfo = overlayId + "";
        // Refilled in the same order as the rects, so the index the manager reports maps straight
        // into this list.
        anchors.clear();
        for (CollisionInfoWindowOption.Gravity gravity : option.getGravitys()) {
            PointF anchor = calculateGravityOffset(offset, scale, width, height, gravity, option.sideXOffsetRatio);
            anchors.add(anchor);
            MapOverlayRect rect = new MapOverlayRect();
            rect.setAnchorX(anchor.x);
            rect.setAnchorY(anchor.y);
            rect.setWidth(width);
            rect.setHeight(height);
            rect.setName("gravity: " + gravity.name());

            if (option.needLeftBottomPadding && gravity.equals(CollisionInfoWindowOption.Gravity.Left_BOTTOM)) {
                // Example: offset.x 100, scale.x 0.5 and ratio 0.25 give (int)(100 * 0.76) = 76;
                // padding is set only when the width exceeds it.
                int paddingRight = (int) (offset.x * (scale.x + 0.01 + option.sideXOffsetRatio));
                if (width > paddingRight) {
                    rect.setPaddingRight(paddingRight);
                    rect.setPaddingLeft(0);
                    rect.setPaddingTop(0);
                    rect.setPaddingBottom(0);
                }
            }

            rects.setitem(index++, rect);
            showinfo += "|" + rect.hashCode();
        }

        newOverlay.setRects(rects.cast());
        newOverlay.setShowInfo(showinfo);
        return newOverlay;
    }

    private void refreshOverlayState() {
        if (manager != null && added) {
            // Single-element arrays serve as out parameters for the property query.
            final int[] state = new int[1];
            final int[] displayId = new int[1];
            final int[] visible = new int[1];
            manager.getOverlayProperty(overlayId,
                    displayId,
                    visible,
                    state
            );
            mDisplayId = displayId[0];
            this.visible = visible[0] == 1;

            // state[0] is the chosen rect index. The relayout is posted only on a change, and
            // gravityIndex is updated at once so later frames do not post it again.
            if (gravityIndex != state[0]) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        updateAnchor(state[0]);
                    }
                });
                this.gravityIndex = state[0];
            }
        }
    }

    public static PointF calculateGravityOffset(Point offset, PointF scale, float width, float height,
                                                CollisionInfoWindowOption.Gravity g, float sideXOffsetRatio) {
        // Anchors are fractions of the view width and height; the view is centered unless a case
        // below overrides it.
        PointF anchor = new PointF(1f / 2, 1f / 2);
        switch (g) {
            case BOTTOM:
                anchor.x = 1f / 2;
                // Places the view below the point. Example: offset.y 20, scale.y 0.5 and height
                // 100 give -0.1.
                anchor.y = -1f * offset.y * (1 - scale.y) / height;
                break;
            case LEFT:
                // An x above 1 puts the anchor past the right edge, placing the view to the left
                // of the point.
                anchor.x = 1f * offset.x * scale.x / width + 1;
                // Centers the view vertically around the offset. Example: offset.y 20, scale.y 0.5
                // and height 100 give (10 + 40) / 100 = 0.5.
                anchor.y = 1f * (offset.y * scale.y - (offset.y - height) / 2f) / height;
                break;
            case RIGHT:
                anchor.x = -1f * offset.x * scale.x / width;
                anchor.y = 1f * (offset.y * scale.y - (offset.y - height) / 2f) / height;
                break;

            case Left_BOTTOM:
                anchor.x = 1 - 1f * offset.x * (scale.x + sideXOffsetRatio) / width;
                anchor.y = -1f * offset.y * (1 - scale.y) / height;
                break;
            case Right_BOTTOM:
                anchor.x = 1f * offset.x * (scale.x + sideXOffsetRatio) / width;
                anchor.y = -1f * offset.y * (1 - scale.y) / height;
                break;
            case Left_Top:
                anchor.x = 1 - 1f * offset.x * (scale.x + sideXOffsetRatio) / width;
                anchor.y = 1f * offset.y * scale.y / height + 1;
                break;
            case Right_Top:
                anchor.x = 1f * offset.x * (scale.x + sideXOffsetRatio) / width;
                anchor.y = 1f * offset.y * scale.y / height + 1;
                break;
            default:
                anchor.x = 1f / 2;
                anchor.y = 1f * offset.y * scale.y / height + 1;
                break;
        }
        return anchor;
    }

    private void updateAnchor(final int index) {
        // Negative indexes (-1, -2) and an empty list leave the layout unchanged.
        if (!anchors.isEmpty() && index >= 0) {
            final PointF anchor = anchors.get(index);
            View holdView = anchorView;
            if (pendingView != null) {
                holdView = pendingView;
                pendingView = null;
            }

            // Uses the width and height cached by the last rebuild.
            layoutView(holdView, anchor.x, anchor.y, width, height);
        }
    }

    /**
     * Marker options that also carry the anchor point and scale, which the constructor copies into
     * offset and scale.
     */
    public static class GlAnchor extends ViewMarkerOptions {
        public Point anchorPoint;
        public PointF anchorScale;

        public void setAnchorScale(PointF point) {
            anchorScale = point;
        }

        public void setAnchorPoint(Point point) {
            anchorPoint = point;
        }

    }

}
