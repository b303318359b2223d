/*
 * A GL marker that, once bound to an HWBSManager, is drawn and collision-checked by that native
 * manager instead of by the base GLMarker path. bindTo stores the manager and builds a MapOverlay
 * description from the marker's state. onAdded then adds that description to the manager, runs
 * collision handling and reads back the display id, retrying on each finished frame until an id
 * above zero arrives. Position and texture changes update the Java state at once and push the
 * native update in a Task, which does nothing if the marker has since been detached. Without a
 * manager, setPosition, setTexture and onAdded fall back to GLMarker.
 */
package map.collision.window;

import androidx.annotation.NonNull;

import com.didi.hawaii.mapsdkv2.core.overlay.GLMarker;
import com.didi.hawaii.mapsdkv2.jni.HWBSManager;
import com.didi.hawaii.mapsdkv2.jni.MapOverlay;
import com.didi.hawaii.mapsdkv2.jni.MapOverlayRect;
import com.didi.hawaii.mapsdkv2.jni.MapOverlayRectArray;
import com.didi.map.base.bubble.BubbleManager;
import com.didi.map.outer.model.LatLng;

import app.map.sdk.engine.render.BaseTile;
import app.map.render.MarkerOverlay;
import app.map.render.OverlayManager;
import app.map.sdk.engine.render.OverlayZIndex;
import app.map.sdk.engine.task.Task;

public final class NativeOverlayMarker extends GLMarker implements MarkerOverlay
{
    /**
     * Non-null only between bindTo and onRemove; most methods branch on it to choose native or
     * base behaviour.
     */
    public HWBSManager manager;
    public MapOverlay overlay;
    /**
     * Set in registerDisplay from the collision value the manager reports; true when that value is
     * 1.
     */
    public boolean collisionEnabled;
    /**
     * Guards registerDisplay so the marker is registered with the view manager at most once.
     */
    public boolean registered;
    /**
     * Fixed at construction from BubbleManager.genBubbleId and used as the key for the native add,
     * update, query and remove calls.
     */
    public final long overlayId;

    public NativeOverlayMarker(@NonNull OverlayManager viewManager, @NonNull o_2 option)
    {
        super(viewManager, option);
        this.registered = false;
        this.overlayId = BubbleManager.genBubbleId();
    }

    /**
     * These static accessors are used by the Task bodies below to reach this marker's state.
     */
    public static boolean isOverlayReady(NativeOverlayMarker marker)
    {
        return marker.isAttached();
    }

    public static MapOverlay getOverlay(NativeOverlayMarker marker)
    {
        return marker.overlay;
    }

    public static HWBSManager getManager(NativeOverlayMarker marker)
    {
        return marker.manager;
    }

    public static long getOverlayId(NativeOverlayMarker marker)
    {
        return marker.overlayId;
    }

    /**
     * A display id of -2 counts as detached; onRemove sets it after a confirmed native removal.
     */
    private boolean isAttached()
    {
        return manager != null && mDisplayId != -2;
    }

    /**
     * Copies the marker's current geometry, styling and texture into a new native description.
     * Group and priority come from the given option, and everything else comes from this marker.
     */
    private MapOverlay buildOverlay(MapOverlay option)
    {
        MapOverlay result = new MapOverlay();
        result.setOverlayId(this.overlayId);
        result.setType(0);
        result.setGroupId(option.getGroupId());
        result.setCollisionType(0);
        result.setLongitude(this.center.e());
        result.setLatitude(this.center.d());
        result.setScaleX(this.scaleX);
        result.setScaleY(this.scaleY);
        result.setFixPosX(this.fixPosX);
        result.setFixPosY(this.fixPosY);
        result.setAngle(this.angle);
        result.setIsClockwise(this.isClockwise);
        result.setIsFastLoad(this.isFastLoad);
        result.setIsAvoidAnno(this.isAvoidAnno);
        result.setIsOrthographicProject(this.isOrthographicProject);
        // OverlayZIndex combines the layer and the z-index into the single z value the native side
        // takes.
        result.setZIndex(OverlayZIndex.calculateTrueZIndex(this.mLayer, this.zIndex));
        result.setAlpha(this.alpha);
        result.setVisible(this.visible);
        result.setPriority(option.getPriority());
        result.setShowInfo(this.texture.getName());
        // One rectangle, matching the single item set below; the array has 6 slots, but only index
        // 0 is filled.
        result.setRectCnt(1);

        MapOverlayRectArray rects = new MapOverlayRectArray(6);
        MapOverlayRect rect = new MapOverlayRect();
        rect.setAnchorX(this.anchorX);
        rect.setAnchorY(this.anchorY);
        // The rect size is the texture bitmap size in pixels, so a texture must be present when
        // the overlay is built.
        rect.setWidth(this.texture.getBitmap().getWidth());
        rect.setHeight(this.texture.getBitmap().getHeight());
        rect.setName(this.texture.getName());
        rects.setitem(0, rect);
        result.setRects(rects.cast());

        return result;
    }

    // Reads the display id assigned by the native manager and registers it once
    private void registerDisplay()
    {
        if (manager != null && !registered)
        {
            // One-element arrays act as out parameters for getOverlayProperty.
            int[] displayId = new int[1];
            int[] collision = new int[1];
            int[] extra = new int[1];
            this.manager.getOverlayProperty(this.overlayId, displayId, collision, extra);
            this.mDisplayId = displayId[0];
            this.collisionEnabled = collision[0] == 1;
            // A display id of zero or less is left unregistered, so the next onFrameFinish tries
            // again.
            if (this.mDisplayId > 0)
            {
                this.mViewManager.s(this.mDisplayId, this);
                this.registered = true;
            }
        }

    }

    @Override
    public void addTo(MapOverlay option)
    {
        if (this.manager != null && option != null)
        {
            // The description is rebuilt even when the marker is not attached; only an attached
            // marker pushes it to the manager.
            this.overlay = this.buildOverlay(option);
            if (!this.isAttached())
            {
                return;
            }

            this.manager.updateOverlay(this.overlay);
        }

    }

    @Override
    public void bindTo(HWBSManager manager, MapOverlay option)
    {
        // onAdded needs both this manager and the overlay built here to take the native path.
        this.manager = manager;
        this.overlay = this.buildOverlay(option);
        super.attachToFrame(true);
    }

    @Override
    public int[] getScreenPoints()
    {
        BaseTile texture = this.getTexture();
        // Returns {0, 0} when there is no texture. MarkerWithInfoWindow uses these values as its
        // info window size.
        return texture != null ? new int[]{texture.getBitmap().getWidth(), texture.getBitmap().getHeight()} : new int[]{0, 0};
    }

    @Override
    public void onAdded()
    {
        if (this.manager != null)
        {
            this.manager.addOverlay(this.overlay);
            // Collision is handled before the display id and the collision flag are read back.
            this.manager.handleCollision();
            this.registerDisplay();
        }
        else
        {
            super.onAdded();
        }

    }

    @Override
    public void onFrameFinish(boolean finished)
    {
        super.onFrameFinish(finished);
        // Retries registration after each frame until a positive display id has been registered.
        this.registerDisplay();
    }

    @Override
    public void onRemove()
    {
        if (this.manager != null)
        {
            // The id is marked -2 only when the manager confirms removal. The manager reference is
            // dropped either way, so later calls fall back to GLMarker.
            if (this.mDisplayId != -2 && this.manager.removeOverlay(this.overlayId))
            {
                this.mDisplayId = -2;
            }

            this.manager = null;
        }

        super.onRemove();
    }

    @Override
    public void setPosition(LatLng position)
    {
        if (this.manager == null)
        {
            super.setPosition(position);
        }
        else
        {
            // The center is updated at once. The native update is passed to set as a Task that
            // reads center when it runs, so it carries the latest position.
            if (position != null && !this.center.c(position))
            {
                this.center.h(position);
                set(new Task()
                {
                    @Override
                    public void run()
                    {
                        // If the marker was removed before the task runs, the manager is null and
                        // the task does nothing.
                        if (!NativeOverlayMarker.isOverlayReady(NativeOverlayMarker.this))
                        {
                            return;
                        }

                        MapOverlay mapOverlay = NativeOverlayMarker.getOverlay(NativeOverlayMarker.this);
                        mapOverlay.setLatitude(center.d());
                        mapOverlay.setLongitude(center.e());
                        NativeOverlayMarker.getManager(NativeOverlayMarker.this).updateOverlayPosition(NativeOverlayMarker.getOverlayId(NativeOverlayMarker.this), center.e(), center.d());
                    }
                });
            }

        }
    }

    @Override
    public void setTexture(BaseTile newTexture)
    {
        if (this.manager != null && newTexture != null)
        {
            // The texture is stored at once. When the task runs, it rebuilds the single rect from
            // the current texture, anchors and name and sends the whole overlay to the manager.
            this.texture = newTexture;
            set(new Task()
            {
                @Override
                public void run()
                {
                    if (!NativeOverlayMarker.isOverlayReady(NativeOverlayMarker.this))
                    {
                        return;
                    }

                    MapOverlayRectArray rects = new MapOverlayRectArray(6);
                    MapOverlayRect rect = new MapOverlayRect();
                    rect.setAnchorX(anchorX);
                    rect.setAnchorY(anchorY);
                    rect.setWidth(texture.getBitmap().getWidth());
                    rect.setHeight(texture.getBitmap().getHeight());
                    rect.setName(texture.getName());
                    MapOverlay mapOverlay = NativeOverlayMarker.getOverlay(NativeOverlayMarker.this);
                    mapOverlay.setShowInfo(texture.getName());
                    rects.setitem(0, rect);
                    mapOverlay.setRects(rects.cast());
                    NativeOverlayMarker.getManager(NativeOverlayMarker.this).updateOverlay(NativeOverlayMarker.getOverlay(NativeOverlayMarker.this));
                }
            });
        }
        else
        {
            // With no manager or a null texture, the base class handles the change.
            super.setTexture(newTexture);
        }

    }
}
