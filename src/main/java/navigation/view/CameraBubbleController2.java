/*
 * Places and maintains map bubbles for navigation cameras: setRoutes turns each camera descriptor
 * into a bubble, or queues it while bubbles are hidden. setRouteLocked shows or hides them and
 * builds the queued ones, addRoute removes one, and onDestroy tears everything down. Mode-0
 * cameras get a distance-style bubble from CameraBubbleController plus an invisible companion
 * bubble; other modes get an icon bubble assembled here. The three lists hold the shared state:
 * every live entry, the mode-0 subset used to alternate bubble sides, and cameras waiting to be
 * shown. All map work goes through the bubble manager, and every step is skipped when the map host
 * has no map.
 */
package navigation.view;

import androidx.annotation.NonNull;

import com.didi.hawaii.basic.HWContextProvider;
import com.didi.map.base.bubble.Bubble;
import com.didi.map.base.bubble.BubbleManager;
import com.didi.map.base.bubble.NullBubbleBitmapOpt;
import com.didi.map.outer.map.DidiMap;
import com.didi.map.outer.map.DidiMapExt;
import com.didi.map.outer.model.LatLng;

import app.map.model.MapMarker;
import app.map.model.MarkerOptions;
import app.navi.engine.CameraDescriptor;
import map.navigation.camera.BitmapConverter;
import map.navigation.camera.BubbleFileResource;
import map.navigation.camera.BubbleHelper;
import map.navigation.camera.CameraBitmapLoader;
import map.navigation.camera.DistanceBubbleBitmapLoader;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class CameraBubbleController2 implements RouteOverlayListener {
    public final NaviMapController mapHost;

    /**
     * Every camera that currently has a bubble on the map; cameras are matched against it with
     * equals, so one descriptor may match several entries.
     */
    public final List<BubbleEntry> bubbleEntries = new ArrayList<>();
    // 气泡隐藏期间暂存、待显示时再创建气泡的摄像头
    public final List<CameraDescriptor> pendingCameras = new ArrayList<>();
    // mode 为 0 的气泡条目
    public final List<BubbleEntry> activeEntries = new ArrayList<>();


    /**
     * Links a camera descriptor to its visible bubble and, for mode 0 only, to the companion layer
     * bubble; layerBubble stays null otherwise and callers check for that.
     */
    public class BubbleEntry{
        @NonNull
        public CameraDescriptor camera;
        @NonNull
        public Bubble bubble;
        @NonNull
        public Bubble layerBubble;
    }

    /**
     * Registered with the bubble manager under the name "CameraDistanceBubbleBitmapLoader" and
     * passed to every mode-0 bubble build.
     */
    final public DistanceBubbleBitmapLoader distanceBubbleLoader;
    /**
     * Starts true, so setRoutes creates bubbles at once until setRouteLocked(false) hides them.
     */
    public boolean bubblesVisible = true;
    /**
     * Night flag handed to every mode-0 build; it is toggled through setTrafficVisible.
     */
    public boolean nightMode = false;
    /**
     * Guards against registering or unregistering the two bitmap loaders twice.
     */
    public boolean loadersRegistered = false;

    /**
     * When null, setRoutes and createBubble do nothing.
     */
    public CameraBitmapLoader bitmapLoader;

    public CameraBubbleController2(NaviMapController mapHost) {
        this.mapHost = mapHost;

        bitmapLoader = new CameraBitmapLoader(HWContextProvider.getContext());
        distanceBubbleLoader = new DistanceBubbleBitmapLoader(HWContextProvider.getContext());
    }

    /**
     * Builds the resource list the "CameraBitmapLoader" draws for a non-mode-0 bubble. Mode 1
     * yields resource type 1 with only the icon; other modes yield type 2 with a background first
     * and the icon layered on it. Side 1 uses the right-pointing background and side 2 the plain
     * one; any other side leaves the list empty.
     */
    private BubbleFileResource createBubbleResource(long id, Bubble.OverlayRect overlayRect, int mode, int side, String img) {
        List<String> list = new ArrayList<>();
        BubbleFileResource closeIconInfo;
        if (mode == 1) {
            closeIconInfo = new BubbleFileResource(id, "CameraBitmapLoader", 1);
            list.add(img);
        } else {
            closeIconInfo = new BubbleFileResource(id, "CameraBitmapLoader", 2);
            if (side == 1) {
                list.add("navi/camera_bubble_bg_right.png");
                list.add(img);
            } else if (side == 2) {
                list.add("navi/camera_bubble_bg.png");
                list.add(img);
            }
        }
        closeIconInfo.setFileNams(list);
        return closeIconInfo;
    }

    /**
     * Chooses which side a new bubble points to so neighbours alternate. Mode 1 is always centred
     * (side 0). Otherwise the side is the opposite of the most recent mode-0 entry: if it was 1
     * the new one gets 2, anything else gives 1. With no mode-0 entries yet, the side is decided
     * from the map position by CameraBubbleController.
     */
    private void assignSide(int index, CameraDescriptor camera) {
        if (camera.mode == 1) {
            camera.side = 0;
        } else {
            if (activeEntries.size() > 0) {
                BubbleEntry it = activeEntries.get(activeEntries.size() - 1);
                if (it != null) {
                    if (it.camera != null) {
                        if (it.camera.side == 1) {
                            camera.side = 2;
                        } else {
                            camera.side = 1;
                        }
                    }
                }
            } else {
                DidiMap didiMap = currentMap();
                if (camera != null && didiMap != null) {
                    CameraBubbleController.setSideByMapPosition(didiMap, camera);
                }
            }
        }
    }


    /**
     * Records a created bubble and, for mode 0, adds an invisible companion with the same bubble
     * id, a centred square of iconSizePx and a null bitmap. It sits at zIndex 1 with priority
     * 1000, presumably so it takes part in collision handling at the camera point. Every mode-0
     * entry joins activeEntries even when the companion cannot be added for lack of a manager.
     */
    private void addEntry(@NonNull CameraDescriptor camera, Bubble bubble) {
        BubbleEntry entry = new BubbleEntry();
        entry.camera = camera;
        entry.bubble = bubble;

        if (camera.mode == 0) {
            activeEntries.add(entry);
        }

        if (camera.mode == 0 && bubble != null) {
            MarkerOptions markerOptions = new MarkerOptions(camera.position);
            Bubble layerBubble = new Bubble(markerOptions);
            layerBubble.position(camera.position);
            layerBubble.setzIndex(1);
            layerBubble.setType(1);
            layerBubble.setCollisionType(2);
            layerBubble.setPriority(1000);
            layerBubble.setShowInfo("虚拟层");
            Bubble.OverlayRect nullRect = new Bubble.OverlayRect(bubble.getId());
            nullRect.anchorX = 0.5F;
            nullRect.anchorY = 0.5F;
            nullRect.height = nullRect.width = CameraBubbleController.iconSizePx;
            nullRect.resourcePaths = new NullBubbleBitmapOpt("null", bubble.getId());
            layerBubble.addOverlayRect(nullRect);

            BubbleManager manager = bubbleManager();
            if (manager != null) {
                manager.addBubble(layerBubble);
                // Stored only after the manager accepted it, so removal never targets a companion
                // that was never added.
                entry.layerBubble = layerBubble;
            }
        }

        bubbleEntries.add(entry);
    }

    private void addBubble(Bubble bubble) {
        BubbleManager manager = bubbleManager();
        if (manager != null) {
            manager.addBubble(bubble);
        }
    }

    /**
     * Drops every entry whose camera equals the given one, removing both its bubble and any
     * companion from the map. It also purges the camera from the pending queue, so a camera that
     * was hidden and queued will not reappear.
     */
    private void removeEntry(@NonNull CameraDescriptor camera) {
        Iterator<BubbleEntry> iterator = bubbleEntries.iterator();
        while (iterator.hasNext()) {
            BubbleEntry it = iterator.next();
            if (it.camera.equals(camera)) {
                removeBubbleById(it.bubble.getId());
                if (camera.mode == 0) {
                    activeEntries.remove(it);
                }
                if (it.layerBubble != null) {
                    removeBubbleById(it.layerBubble.getId());
                }
                iterator.remove();
            }
        }

        Iterator<CameraDescriptor> cameraIterator = pendingCameras.iterator();
        while (cameraIterator.hasNext()) {
            CameraDescriptor it = cameraIterator.next();
            if (it.equals(camera)) {
                cameraIterator.remove();
            }
        }
    }

    /**
     * Registers both loaders once per registration cycle. The flag is set even when no map is
     * available, so a later call will not retry the registration.
     */
    private void registerLoaders() {
        if (loadersRegistered) {
            return;
        }

        DidiMapExt mapExt = (DidiMapExt) currentMap();
        if (mapExt != null) {
            bubbleManager().registerBitmapLoader("CameraBitmapLoader", bitmapLoader);
            bubbleManager().registerBitmapLoader("CameraDistanceBubbleBitmapLoader", distanceBubbleLoader);
        }
        loadersRegistered = true;
    }

    /**
     * Mirrors registerLoaders; after this, setRoutes registers the loaders again on its next
     * non-empty call.
     */
    private void unregisterLoaders() {
        if (loadersRegistered == false) {
            return;
        }

        DidiMapExt mapExt = (DidiMapExt) currentMap();
        if (mapExt != null) {
            bubbleManager().unregisterBitmapLoader("CameraBitmapLoader");
            bubbleManager().unregisterBitmapLoader("CameraDistanceBubbleBitmapLoader");
        }
        loadersRegistered = false;
    }

    /**
     * Image for the large mode-0 bubble. Speed cameras (kind 3 or 4) use a limit-specific file
     * only for positive multiples of 5: a limit of 60 gives "camera_speed_60.png", while 62 or 0
     * falls back to "camera_speed_none.png".
     */
    private String pickImageName(CameraDescriptor camera) {
        String imgName;
        switch (camera.kind) {
            case 1:
                imgName = "camera_red_light.png";
                break;
            case 3:
            case 4:
                if (camera.speedLimit > 0 && camera.speedLimit % 5 == 0) {
                    imgName = "camera_speed_" + camera.speedLimit + ".png";
                } else {
                    imgName = "camera_speed_none.png";
                }
                break;
            case 5:
                imgName = "camera_bus.png";
                break;
            case 6:
                imgName = "camera_single.png";
                break;
            case 7:
                imgName = "camera_emergency.png";
                break;
            case 8:
                imgName = "camera_none_motor_way.png";
                break;
            default:
                imgName = "camera_default.png";
                break;
        }
        return imgName;
    }


    /**
     * Small icon for non-mode-0 bubbles; kind 1 and every unlisted kind share the default icon,
     * kind 28 has its own, and speed limits follow the same multiple-of-5 rule as pickImageName.
     */
    private String pickIconName(CameraDescriptor camera) {
        int n = camera.kind;
        String iconName;
        if (n != 1) {
            if (n != 28) {
                switch (n) {
                    case 3:
                    case 4:
                        if (camera.speedLimit > 0 && camera.speedLimit % 5 == 0) {
                            iconName = "camera_speed_icon_" + camera.speedLimit + ".png";
                        } else {
                            iconName = "camera_speed_icon_none.png";
                        }
                        break;
                    case 5:
                        iconName = "camera_bus_icon.png";
                        break;
                    case 6:
                        iconName = "camera_single_icon.png";
                        break;
                    case 7:
                        iconName = "camera_emergency_icon.png";
                        break;
                    case 8:
                        iconName = "camera_none_motor_way_icon.png";
                        break;
                    default:
                        iconName = "camera_icon_default.png";
                        break;
                }
            } else {
                iconName = "camera_etc_icon.png";
            }
        } else {
            iconName = "camera_icon_default.png";
        }
        return iconName;
    }

    /**
     * Updates the bubble of a camera that is already shown. Each matching entry takes the new
     * descriptor, which inherits the old side so the bubble does not flip. Only mode 0 is rebuilt
     * from the old bubble and re-run through collision handling. It returns null and creates
     * nothing when no entry matches or the mode is not 0.
     */
    private Bubble refreshBubble(CameraDescriptor camera) {
        Bubble oldBubble = null;
        for (BubbleEntry it : bubbleEntries) {
            if (it.camera.equals(camera)) {
                oldBubble = it.bubble;
                camera.side = it.camera.side;
                it.camera = camera;
            }
        }
        if (camera.mode == 0 && oldBubble != null) {
            camera.iconName = camera.mode == 0 ? pickImageName(camera) : pickIconName(camera);
            camera.imageName = BubbleHelper.resolveStyle(camera.styleId);
            Bubble result = CameraBubbleController.buildBubble(distanceBubbleLoader, camera, 1, oldBubble, nightMode);
            BubbleManager manager = bubbleManager();
            if (manager != null) {
                manager.updateBubble(result);
                manager.handleBubbleCollision();
            }
            return result;
        }
        return null;
    }

    /**
     * Maps camera kind to a rank, then inverts it so a lower rank means higher bubble priority.
     * Kind 9 has rank 1 and becomes 15; kind 1 has rank 7 and becomes 9; unlisted kinds get rank
     * 15 and become 1. createBubble adds 500, so a kind-1 icon bubble gets 509.
     */
    private int priorityFor(CameraDescriptor camera) {
        int priority;
        switch (camera.kind) {
            case 1:
                priority = 7;
                break;
            case 3:
                priority = 5;
                break;
            case 4:
                priority = 6;
                break;
            case 5:
                priority = 8;
                break;
            case 6:
                priority = 10;
                break;
            case 7:
                priority = 12;
                break;
            case 8:
                priority = 9;
                break;
            case 9:
                priority = 1;
                break;
            case 10:
                priority = 3;
                break;
            case 11:
                priority = 2;
                break;
            case 12:
                priority = 4;
                break;
            case 13:
                priority = 13;
                break;
            case 14:
                priority = 14;
                break;
            case 18:
                priority = 11;
                break;
            default:
                priority = 15;
                break;
        }
        return 16 - priority;
    }

    /**
     * Returns null when no map is present, so callers check before using the manager.
     */
    private BubbleManager bubbleManager() {
        DidiMap map = currentMap();
        if (map != null) {
            return ((DidiMapExt) map).x2();
        }
        return null;
    }

    private DidiMap currentMap() {
        NaviMapController host = this.mapHost;
        if (host != null) {
            return host.getMap();
        }
        return null;
    }

    /**
     * Creates and adds a bubble for one camera, storing the chosen icon on the descriptor. Mode 0
     * is delegated to CameraBubbleController and added only if a bubble comes back. Other modes
     * build an icon bubble here whose size is the asset's pixel size divided by the screen
     * density. For example, 90 by 60 pixels at density 3 gives 30 by 20.
     */
    private Bubble createBubble(CameraDescriptor camera) {
        if (bitmapLoader == null) {
            return null;
        }
        String iconName = camera.mode == 0 ? pickImageName(camera) : pickIconName(camera);
        camera.iconName = iconName;

        if (camera.mode == 0) {
            camera.imageName = BubbleHelper.resolveStyle(camera.styleId);
            Bubble bubble = CameraBubbleController.createBubble(distanceBubbleLoader, camera, 1, nightMode);
            if (bubble != null) {
                addBubble(bubble);
            }
            return bubble;
        }

        // 左右朝向的气泡以底边为锚点，其余居中
        float anchorX, anchorY;
        int side = camera.side;
        if (side == 1) {
            anchorX = 1.0F;
            anchorY = 1.0F;
        } else if (side == 2) {
            anchorX = 0.0F;
            anchorY = 1.0F;
        } else {
            anchorX = 0.5F;
            anchorY = 0.5F;
        }

        int[] size = bitmapLoader.getBitmapWH("navi/" + iconName);
        int width = (int) (size[0] / BitmapConverter.density());
        int height = (int) (size[1] / BitmapConverter.density());
        LatLng pos = new LatLng(camera.position.latitude, camera.position.longitude);
        MarkerOptions options = new MarkerOptions(pos);
        Bubble bubble = new Bubble(options);
        bubble.position(pos);
        bubble.setzIndex(12);
        // Mode 1 uses bubble type 2 and any other non-zero mode uses type 4; the collision type is
        // then looked up for that type.
        bubble.setType(camera.mode == 1 ? 2 : 4);
        bubble.setCollisionType(bubbleManager().getCollisionType(bubble.getType()));
        bubble.setPriority(priorityFor(camera) + 500);

        Bubble.OverlayRect rect = new Bubble.OverlayRect(bubble.getId());
        rect.anchorX = anchorX;
        rect.anchorY = anchorY;
        rect.width = width;
        rect.height = height;
        rect.resourcePaths = createBubbleResource(bubble.getId(), rect, camera.mode, side, "navi/" + iconName);
        bubble.addOverlayRect(rect);

        addBubble(bubble);
        return bubble;
    }

    /**
     * Rebuilds every mode-0 bubble with the given night flag, then runs collision handling once
     * for the whole batch rather than after each update.
     */
    private void refreshAllBubbles(boolean night) {
        BubbleManager manager = bubbleManager();
        if (manager == null) {
            return;
        }
        for (BubbleEntry entry : bubbleEntries) {
            if (entry.camera.mode == 0) {
                Bubble updated = CameraBubbleController.buildBubble(distanceBubbleLoader, entry.camera, 1, entry.bubble, night);
                manager.updateBubble(updated);
            }
        }
        manager.handleBubbleCollision();
    }

    /**
     * Hiding only toggles visibility and keeps bubbles on the map. Showing also builds the cameras
     * queued while hidden, in queue order. Because addEntry grows activeEntries as it goes, each
     * queued camera's side alternates against the one built just before it. The queue is then
     * cleared.
     */
    private void applyVisibility(boolean navigating) {
        if (navigating) {
            for (BubbleEntry entry : bubbleEntries) {
                entry.bubble.setVisible(true);
                if (entry.layerBubble != null) {
                    entry.layerBubble.setVisible(true);
                }
            }
            for (int i = 0; i < pendingCameras.size(); i++) {
                CameraDescriptor camera = pendingCameras.get(i);
                if (camera != null) {
                    assignSide(i, camera);
                    Bubble bubble = createBubble(camera);
                    if (bubble != null) {
                        addEntry(camera, bubble);
                    }
                }
            }
            pendingCameras.clear();
        } else {
            for (BubbleEntry entry : bubbleEntries) {
                entry.bubble.setVisible(false);
                if (entry.layerBubble != null) {
                    entry.layerBubble.setVisible(false);
                }
            }
        }
    }

    private void removeBubbleById(long id) {
        BubbleManager manager = bubbleManager();
        if (manager != null) {
            manager.removeBubble(id);
        }
    }

    @Override
    public void addMarker(MapMarker marker) {

    }

    @Override
    public void removeMarker(MapMarker marker) {

    }

    @Override
    public void clearOverlays() {

    }

    @Override
    public void refreshOverlays() {

    }

    /**
     * Acts only on a change. The new value is passed straight to refreshAllBubbles and is stored
     * only afterwards.
     */
    @Override
    public void setTrafficVisible(boolean visible) {
        if (nightMode != visible) {
            refreshAllBubbles(visible);
            nightMode = visible;
        }
    }

    /**
     * Acts only on a change of state: true shows bubbles and flushes the pending queue, and false
     * hides them.
     */
    @Override
    public void setRouteLocked(boolean b) {
        if (bubblesVisible != b) {
            applyVisibility(b);
            bubblesVisible = b;
        }
    }

    @Override
    public void addRoute(CameraDescriptor camera) {
        // 移除气泡
        removeEntry(camera);
    }

    /**
     * Ignores null or empty lists and does nothing without a bitmap loader. A forced camera only
     * refreshes an existing bubble and never creates one. Other cameras are built at once while
     * bubbles are visible; otherwise they are queued once each, judged by equals, until
     * setRouteLocked(true).
     */
    @Override
    public void setRoutes(List<CameraDescriptor> cameras) {
        if (cameras == null || cameras.size() <= 0 || bitmapLoader == null) {
            return;
        }
        registerLoaders();
        for (int i = 0; i < cameras.size(); i++) {
            CameraDescriptor camera = cameras.get(i);
            if (camera == null) {
                continue;
            }
            if (bubblesVisible || camera.forceBubble) {
                if (camera.forceBubble) {
                    refreshBubble(camera);
                } else {
                    assignSide(i, camera);
                    Bubble bubble = createBubble(camera);
                    if (bubble != null) {
                        addEntry(camera, bubble);
                    }
                }
            } else {
                if (!pendingCameras.contains(camera)) {
                    pendingCameras.add(camera);
                }
            }
        }
    }

    /**
     * Removes every bubble and companion from the map before clearing the lists, since the map ids
     * are reachable only through the entries. It then unregisters the loaders so a later setRoutes
     * starts afresh.
     */
    @Override
    public void onDestroy() {
        for (BubbleEntry it : bubbleEntries) {
            removeBubbleById(it.bubble.getId());
            if (it.layerBubble != null) {
                removeBubbleById(it.layerBubble.getId());
            }
        }
        bubbleEntries.clear();
        activeEntries.clear();
        unregisterLoaders();
        pendingCameras.clear();
    }

}
