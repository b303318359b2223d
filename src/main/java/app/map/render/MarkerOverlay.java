/*
 * Defines a map marker overlay and a holder that keeps at most one current overlay for a callback,
 * adding and removing it through an overlay manager. A holder stores a bs manager and collision
 * options, so a collision info window gets bound whether it is attached before or after they
 * arrive. Bounds are only reported for a visible native overlay marker, and removal can run at
 * once or be posted to the manager's handler.
 */
package app.map.render;

import android.graphics.RectF;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.didi.hawaii.mapsdkv2.jni.HWBSManager;
import com.didi.hawaii.mapsdkv2.jni.MapOverlay;
import com.didi.map.outer.model.CollisionInfoWindowOption;
import com.didi.map.outer.model.LatLng;
import com.didi.map.outer.model.LatLngBounds;

import map.collision.window.GlCollisionInfoWindow;
import map.collision.window.NativeOverlayMarker;

public interface MarkerOverlay {

    public void addTo(MapOverlay overlay);

    /**
     * @return Marker Overlay底图锚点位置
     */
    float getAnchorX();

    /**
     * @return Marker Overlay底图锚点位置
     */
    float getAnchorY();

    void bindTo(HWBSManager manager, MapOverlay overlay);

    LatLng getPosition();

    void setPosition(LatLng latLng);

    LatLngBounds getGeoBound();

    int[] getScreenPoints();

    boolean isVisible();


    void setTouchableContent(String text);

    interface OverlayCallback {
        MarkerOverlay getOverlay();

        void setVisible(boolean visible);

        LatLng getPosition();

        void clear();

        void setOverlay(@Nullable MarkerOverlay overlay);

        boolean isVisible();

        LatLngBounds getGeoBound();

        RectF getScreenBound();
    }

    final class MarkerHolder {

        @NonNull
        public final OverlayCallback callback;
        @NonNull
        public final OverlayManager manager;

        public MapOverlay2 overlay;
        public HWBSManager bsManager;
        /**
         * Kept so overlays attached after bindBsManager can still be bound.
         */
        public CollisionInfoWindowOption collisionOption;


        public MarkerHolder(@NonNull OverlayManager manager, @NonNull OverlayCallback callback) {
            this.manager = manager;
            this.callback = callback;
        }

        @Nullable
        public static MapOverlay2 asOverlay(MarkerOverlay overlay) {
            if (overlay instanceof MapOverlay2) {
                return (MapOverlay2) overlay;
            } else {
                return null;
            }
        }

        public MarkerOverlay getElement() {
            // Throws ClassCastException if the current overlay does not implement MarkerOverlay; a
            // null overlay gives null.
            return (MarkerOverlay)overlay;
        }

        public LatLngBounds getGeoBound() {
            // Hidden overlays and any overlay that is not a NativeOverlayMarker give null.
            if (null != overlay && overlay.visible) {
                if (overlay instanceof NativeOverlayMarker) {
                    final NativeOverlayMarker marker = (NativeOverlayMarker) overlay;
                    return marker.getGeoBound();
                }
            }
            return null;
        }

        public RectF getScreenBound() {
            if (null != overlay && overlay.visible) {
                if (overlay instanceof NativeOverlayMarker) {
                    final NativeOverlayMarker marker = (NativeOverlayMarker) overlay;
                    return marker.getScreenBound();
                }
            }
            return null;
        }

        public boolean isVisible() {
            if (null != overlay)
                return overlay.isVisible();
            return false;
        }

        public void removeLater() {
            // The null and added checks run when the posted task executes, so they see whatever
            // overlay is current then, not the one present at the call.
            manager.getHandler().post(new Runnable() {
                @Override
                public void run() {
                    if (null != overlay && overlay.isAdded()) {
                        manager.removeElement(overlay);
                        overlay = null;
                    }
                }
            });
        }

        public void removeOverlay() {
            FragmentElement fragmentElement = overlay;
            if (null != fragmentElement && fragmentElement.isAdded()) {
                manager.removeElement(overlay);
                overlay = null;
            }
        }

        public void attachOverlay(@Nullable MarkerOverlay overlay) {
            // A value that is not a MapOverlay2, null included, becomes null and is handled as a
            // detach.
            final MapOverlay2 mapOverlay2 = asOverlay(overlay);
            if (null != bsManager && null != mapOverlay2
                    && mapOverlay2 instanceof GlCollisionInfoWindow) {
                final GlCollisionInfoWindow collisionInfoWindow = (GlCollisionInfoWindow) mapOverlay2;
                collisionInfoWindow.bind(bsManager, collisionOption);
            }
            if (null != mapOverlay2) {
                MapOverlay2 old = this.overlay;
                // A different previous overlay is removed before the new one is added. The same
                // instance is not removed but is added again.
                if (null != old && old != mapOverlay2) {
                    manager.removeElement(old);
                }
                this.overlay = mapOverlay2;
                manager.addElement(mapOverlay2);
            } else if (null != this.overlay) {
                manager.removeElement(this.overlay);
                this.overlay = null;
            }
        }

        /**
         * The arguments are stored even when null, so a later attach uses the latest values.
         */
        public void bindBsManager(HWBSManager bsManager, CollisionInfoWindowOption collisionOption) {
            this.bsManager = bsManager;
            this.collisionOption = collisionOption;

            // Binds the current overlay now, if it is a collision info window.
            if (null != this.overlay && null != bsManager) {
                final FragmentElement o = this.overlay;
                if (null != o && o instanceof GlCollisionInfoWindow) {
                    final GlCollisionInfoWindow collisionInfoWindow = (GlCollisionInfoWindow) o;
                    collisionInfoWindow.bind(bsManager, collisionOption);
                }
            }
        }

        public void setPosition(LatLng latLng) {
            if (null != overlay) {
                ((MarkerOverlay)overlay).setPosition(latLng);
            }
        }

        public void setZIndex(int zIndex) {
            if (null != overlay) {
                this.overlay.setZIndex(zIndex);
            }
        }

        public void setVisible(boolean thisVisual) {
            if (null != overlay) {
                this.overlay.setVisible(thisVisual);
            }
        }
    }

}
