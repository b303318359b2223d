/*
 * Builds and manages a traffic-light countdown bubble marker and a separate light icon marker on
 * the map. buildAnchorBitmaps reads the countdown (getPadding), the color state (getWidth) and the
 * image directory (getTitle) from OverlayOptions. It then asks composeLightBitmap to render one
 * bubble per corner by laying out a background, a light icon and digit images in a FrameLayout and
 * converting the layout to a Bitmap. The resulting anchor bitmaps go onto one collision marker,
 * either newly added or updated in place. Decoded images and rotated or flipped backgrounds are
 * cached by key in bitmapCache, and a scale listener hides the collision marker when the level
 * passed to applyVisibility is below 10.
 */
package map.route.traffic;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import app.map.model.MapMarker;
import app.map.model.MapMarkerOptions;
import app.map.model.MarkerBitmapFactory;

import com.didi.hawaii.log.HWLog;
import com.didi.hawaii.utils.BitmapUtil;
import com.didi.hawaii.utils.DisplayUtils;
import com.didi.map.base.newbubble.SCTXBubbleRelationship;
import com.didi.map.core.base.OnMapScaleChangedListener;
import com.didi.map.outer.map.DidiMap;
import com.didi.map.outer.map.DidiMapExt;
import com.didi.map.outer.model.AnchorBitmapDescriptor;
import com.didi.map.outer.model.CollisionGroup;
import com.didi.map.outer.model.CollisionMarker;
import com.didi.map.outer.model.CollisionMarkerOption;
import com.didi.map.outer.model.LatLng;

import hawaii.support.CrashReporter;
import map.navigation.camera.BitmapConverter;
import app.map.overlay3.OverlayOptions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TrafficLightOverlay {
    /**
     * Appended directly to the directory path passed to showLightIcon, so that path must end with
     * a separator.
     */
    public static final String ICON_LIGHT_IMAGE = "icon_light@2x.png";
    public final DidiMap map;
    /**
     * Keys are file or asset paths, or a background path plus position plus "rotate" or "flip".
     * Nothing here removes entries. A null decode result is stored, but the next lookup treats it
     * as a miss and decodes again.
     */
    public final Map<String, Bitmap> bitmapCache = new HashMap();
    public MapMarker iconMarker = null;
    public CollisionMarker marker = null;
    /**
     * Compared with >=, so level 10 itself is visible.
     */
    public static final int MIN_VISIBLE_SCALE = 10;
    /**
     * Base anchor fractions indexed by position code, with [code][0] as x and [code][1] as y. Code
     * 0 uses (1, 1), code 1 uses (1, 0), code 2 uses (0, 1) and code 3 uses (0, 0).
     */
    public static final float[][] CORNER_OFFSETS = new float[][]{{1.0F, 1.0F}, {1.0F, 0.0F}, {0.0F, 1.0F}, {0.0F, 0.0F}};
    /**
     * Last rendered bubble for the short layout (fewer than 3 digits) and for the long layout. The
     * matching one is offered to convertViewToBitmap for reuse.
     */
    public Bitmap shortBitmapCache;
    public Bitmap longBitmapCache;
    /**
     * Prefix for every image path. buildAnchorBitmaps sets it from the options title, so the path
     * builders and composeLightBitmap depend on that call having run first.
     */
    public String imageDir;

    public TrafficLightOverlay(DidiMap didiMap) {
        this.map = didiMap;
        ((DidiMapExt) this.map).s1(new OnMapScaleChangedListener() {
            @Override
            public void onScaleChanged(ScaleChangedType type) {
                int zoomLevel = TrafficLightOverlay.this.map.j1();
                TrafficLightOverlay.this.applyVisibility(zoomLevel);
            }
        });
    }


    /**
     * Returns true only when both bitmaps are non-null, neither is recycled, and they differ in
     * width, height or config. A null or recycled bitmap yields false, so callers test for null
     * separately.
     */
    private boolean bitmapsDiffer(Bitmap bitmap, Bitmap bitmap1) {
        return bitmap != null &&   !bitmap.isRecycled() && bitmap1 != null && !bitmap1.isRecycled() && (bitmap.getWidth() != bitmap1.getWidth() || bitmap.getHeight() != bitmap1.getHeight() || bitmap.getConfig() != bitmap1.getConfig());
    }

    private String[] buildNumberImagePaths(int lightCount, String state, String text) {
        String[] numberImagePaths = new String[text.length()];

        for (int i = 0; i < lightCount; ++i) {
            numberImagePaths[i] = String.format(this.imageDir + "traffic_light_number_%1$s_%2$s@3x.png", state, text.charAt(i) + "");
        }

        return numberImagePaths;
    }

    /**
     * Renders the corners in the order top-right, top-left, bottom-left, bottom-right. If any
     * render returns null, the list is returned with only the bubbles made so far, so a marker can
     * get fewer than four anchors.
     */
    private List<AnchorBitmapDescriptor> buildAnchorBitmaps(OverlayOptions overlayOptions) {
        List<AnchorBitmapDescriptor> list = new ArrayList<>();
        // The countdown digits decide the layout width. For example, 120 gives three digits and
        // the 65 dp bubble, while 25 gives the 56 dp one.
        String text = String.valueOf(overlayOptions.getPadding());
        int lightCount = text.length();
        imageDir = overlayOptions.getTitle();
        String state = (new TrafficLightDirection(overlayOptions.getWidth())).getColorName(overlayOptions.getWidth());
        String[] numberImagePaths = buildNumberImagePaths(lightCount, state, text);
        String lightImagePath = buildLightImagePath(state);
        Context context = map.O1().getContext();
        int lightWidth = DisplayUtils.dip2px(context, lightCount >= 3 ? 65.0F : 56.0F);
        int lightHeight = DisplayUtils.dip2px(context, 31.0F);
        // These express 4 dp as a fraction of the bubble size, and each corner adds or subtracts
        // it to move its anchor 4 dp inward from the bitmap edge. At density 2, 4 dp is 8 px, the
        // width is 112 px and the height is 62 px, so top-right's (0, 1) becomes about (0.071,
        // 0.871).
        float offsetX = (float) DisplayUtils.dip2px(context, 4.0F) / (float) lightWidth;
        float offsetY = (float) DisplayUtils.dip2px(context, 4.0F) / (float) lightHeight;

        Bitmap lightBitmap = composeLightBitmap(context, numberImagePaths, lightImagePath, false, TrafficLightDirection.POSITION_TOP_RIGHT);
        if (lightBitmap == null) {
            return list;
        }
        int lightBitmapWidth = lightBitmap.getWidth();
        int lightBitmapHeight = lightBitmap.getHeight();
        // Each anchor bitmap also carries that corner's padding rectangle from createPaddingRect.
        list.add(MarkerBitmapFactory.createAnchorBitmap(lightBitmap, lightBitmapWidth, lightBitmapHeight, CORNER_OFFSETS[TrafficLightDirection.POSITION_TOP_RIGHT][0] + offsetX, CORNER_OFFSETS[TrafficLightDirection.POSITION_TOP_RIGHT][1] - offsetY, TrafficLightDirection.createPaddingRect(context, TrafficLightDirection.POSITION_TOP_RIGHT), true));

        lightBitmap = composeLightBitmap(context, numberImagePaths, lightImagePath, false, TrafficLightDirection.POSITION_TOP_LEFT);
        if (lightBitmap == null) {
            return list;
        }
        lightBitmapWidth = lightBitmap.getWidth();
        lightBitmapHeight = lightBitmap.getHeight();
        list.add(MarkerBitmapFactory.createAnchorBitmap(lightBitmap, lightBitmapWidth, lightBitmapHeight, CORNER_OFFSETS[TrafficLightDirection.POSITION_TOP_LEFT][0] - offsetX, CORNER_OFFSETS[TrafficLightDirection.POSITION_TOP_LEFT][1] - offsetY, TrafficLightDirection.createPaddingRect(context, TrafficLightDirection.POSITION_TOP_LEFT), true));

        lightBitmap = composeLightBitmap(context, numberImagePaths, lightImagePath, false, TrafficLightDirection.POSITION_BOTTOM_LEFT);
        if (lightBitmap == null) {
            return list;
        }
        lightBitmapWidth = lightBitmap.getWidth();
        lightBitmapHeight = lightBitmap.getHeight();
        list.add(MarkerBitmapFactory.createAnchorBitmap(lightBitmap, lightBitmapWidth, lightBitmapHeight, CORNER_OFFSETS[TrafficLightDirection.POSITION_BOTTOM_LEFT][0] - offsetX, CORNER_OFFSETS[TrafficLightDirection.POSITION_BOTTOM_LEFT][1] + offsetY, TrafficLightDirection.createPaddingRect(context, TrafficLightDirection.POSITION_BOTTOM_LEFT), true));

        lightBitmap = composeLightBitmap(context, numberImagePaths, lightImagePath, false, TrafficLightDirection.POSITION_BOTTOM_RIGHT);
        if (lightBitmap == null) {
            return list;
        }
        lightBitmapWidth = lightBitmap.getWidth();
        lightBitmapHeight = lightBitmap.getHeight();
        list.add(MarkerBitmapFactory.createAnchorBitmap(lightBitmap, lightBitmapWidth, lightBitmapHeight, CORNER_OFFSETS[TrafficLightDirection.POSITION_BOTTOM_RIGHT][0] + offsetX, CORNER_OFFSETS[TrafficLightDirection.POSITION_BOTTOM_RIGHT][1] + offsetY, TrafficLightDirection.createPaddingRect(context, TrafficLightDirection.POSITION_BOTTOM_RIGHT), true));

        return list;
    }

    private String buildLightImagePath(String colorName) {
        return String.format(this.imageDir + "traffic_light_%1$s@3x.png", colorName);
    }

    /**
     * Only the collision marker is toggled. The icon marker keeps its visibility at every level.
     */
    private void applyVisibility(int zoomLevel) {
        if (marker != null) {
            marker.setVisible(zoomLevel >= MIN_VISIBLE_SCALE);
        }
    }

    /**
     * Sets fixed collision type 16, priority 480, z-index 798 and tag 128 with its tag group, then
     * attaches every corner bitmap that was built. The added marker is kept in the marker field,
     * so that scale changes and clearMarkers act on it.
     */
    public CollisionMarker addTrafficLightMarker(LatLng latLng, OverlayOptions overlayOptions, CollisionGroup collisionGroup) {
        CollisionMarkerOption collisionMarkerOption = (new CollisionMarkerOption(latLng))
                .setType(16)
                .setPriority(480);
        collisionMarkerOption.zIndex(798.0F);
        collisionMarkerOption.setGlandTag(128);
        collisionMarkerOption.setGlandTagGroup(SCTXBubbleRelationship.getGlandTagGroup(128));
        List<AnchorBitmapDescriptor> bitmapDescriptorList = buildAnchorBitmaps(overlayOptions);
        for (AnchorBitmapDescriptor bitmapDescriptor : bitmapDescriptorList) {
            collisionMarkerOption.addAnchorBitmap(bitmapDescriptor);
        }
        marker = collisionGroup.addCollisionOverlay(collisionMarkerOption);
        return marker;
    }

    /**
     * Returns the cached bitmap when present; otherwise it decodes the asset and caches the
     * result. An exception is reported and yields null. Asset and file loads share the same cache
     * keys.
     */
    public Bitmap loadAssetBitmap(Context context, String path) {
        Bitmap bitmap = null;
        try {
            if (bitmapCache.get(path) != null) {
                bitmap = bitmapCache.get(path);
            } else {
                bitmap = BitmapUtil.getBitmapFromAsset(context, path);
                bitmapCache.put(path, bitmap);
            }
        } catch (Exception e) {
            CrashReporter.logException(e);
        }
        return bitmap;
    }

    /**
     * Same cache pattern as the asset loader, but it decodes from the file system. An exception is
     * reported and yields null.
     */
    public Bitmap loadFileBitmap(String path) {
        Bitmap bitmap = null;
        try {
            if (bitmapCache.get(path) != null) {
                bitmap = bitmapCache.get(path);
            } else {
                bitmap = BitmapUtil.getBitmapFromFile(path);
                bitmapCache.put(path, bitmap);
            }
        } catch (Exception e) {
            CrashReporter.logException(e);
        }
        return bitmap;
    }

    /**
     * Returns null when imagePath is empty or imagePaths is null. Otherwise it lays out a
     * background, a 15 dp light icon and a row of 8×13 dp digits in a 56 or 65 by 31 dp frame, and
     * renders the frame. Three or more digit paths select the long, 65 dp layout.
     */
    public Bitmap composeLightBitmap(Context context, String[] imagePaths, String imagePath, boolean isAnimation, int position) {
        if (TextUtils.isEmpty(imagePath)) {
            return null;
        }
        if (imagePaths == null) {
            HWLog.j("RouteTrafficLight", "traffic light count file empty");
            return null;
        }
        boolean isPattern = imagePaths.length >= 3;
        int lightWidth = DisplayUtils.dip2px(context, isPattern ? 65.0F : 56.0F);
        int lightHeight = DisplayUtils.dip2px(context, 31.0F);

        FrameLayout frameLayout = new FrameLayout(context);
        frameLayout.setLayoutParams(new FrameLayout.LayoutParams(lightWidth, lightHeight));

        String imageType = isPattern ? "long" : "short";
        String imagePathBackground = imageDir + "traffic_light_bubble_bg_%1$s@3x.png";

        String pathBackground = "";
        // autoLeft puts the icon at the end side and widens the digit row's end margin. autoRight
        // lowers both icon and digits by 4 dp. inverseX rotates the background by 180 degrees, and
        // inverseY flips it.
        boolean autoLeft = false;
        boolean autoRight = false;
        boolean inverseX = false;
        boolean inverseY = false;
        // Background orientation and icon/number placement for each bubble corner
        switch (position) {
            case TrafficLightDirection.POSITION_TOP_LEFT:
                pathBackground = String.format(imagePathBackground, imageType);
                inverseY = true;
                autoLeft = true;
                break;
            case TrafficLightDirection.POSITION_BOTTOM_LEFT:
                pathBackground = String.format(imagePathBackground, imageType);
                inverseX = true;
                autoLeft = true;
                autoRight = true;
                break;
            case TrafficLightDirection.POSITION_TOP_RIGHT:
                pathBackground = String.format(imagePathBackground, imageType);
                break;
            case TrafficLightDirection.POSITION_BOTTOM_RIGHT:
                pathBackground = String.format(imagePathBackground, imageType);
                inverseX = true;
                autoRight = true;
                inverseY = true;
                break;
        }
        Bitmap bitmap = loadFileBitmap(pathBackground);

        if (inverseX) {
            // The key includes the position, so each background and corner pair is rotated once
            // and then served from the cache.
            String cacheKey = pathBackground + position + "rotate";
            if (bitmapCache.get(cacheKey) == null) {
                bitmap = BitmapUtil.rotateBitmap(bitmap, 180);
                bitmapCache.put(cacheKey, bitmap);
            } else {
                bitmap = bitmapCache.get(cacheKey);
            }
        }
        // This runs after the rotation, so bottom-right flips the already rotated bitmap. The
        // result is stored under its own "flip" key.
        if (inverseY) {
            String cacheKey = pathBackground + position + "flip";
            if (bitmapCache.get(cacheKey) == null) {
                bitmap = BitmapUtil.getFlipBitmap(bitmap);
                bitmapCache.put(cacheKey, bitmap);
            } else {
                bitmap = bitmapCache.get(cacheKey);
            }
        }
        ImageView imageView = new ImageView(context);
        FrameLayout.LayoutParams frameLayoutParams = new FrameLayout.LayoutParams(lightWidth, lightHeight);
        imageView.setLayoutParams(frameLayoutParams);
        imageView.setImageBitmap(bitmap);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        frameLayout.addView(imageView);

        bitmap = loadFileBitmap(imagePath);

        imageView = new ImageView(context);
        frameLayoutParams = new FrameLayout.LayoutParams(DisplayUtils.dip2px(context, 15.0F),
                DisplayUtils.dip2px(context, 15.0F));

        // 0x800005 is Gravity.END and 0x800003 is Gravity.START. The margins mirror each other: 2
        // dp on the near edge and 12.5 dp on the far edge.
        frameLayoutParams.gravity = autoLeft ? 0x800005 : 0x800003;
        frameLayoutParams.setMargins(autoLeft ? DisplayUtils.dip2px(context, 2.0F) : DisplayUtils.dip2px(context, 12.5F),
                DisplayUtils.dip2px(context, autoRight ? 10.0F : 6.0F),
                autoLeft ? DisplayUtils.dip2px(context, 12.5F) : DisplayUtils.dip2px(context, 2.0F), 0);
        imageView.setLayoutParams(frameLayoutParams);
        imageView.setImageBitmap(bitmap);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        frameLayout.addView(imageView);

        LinearLayout linearLayout = new LinearLayout(context);
        // A single digit gets a fixed 17 dp wide row with horizontally centered content. More
        // digits use -2 (WRAP_CONTENT) for the width, and the height is always WRAP_CONTENT.
        frameLayoutParams = new FrameLayout.LayoutParams(imagePaths.length == 1 ? DisplayUtils.dip2px(context, 17.0F) : -2, -2);
        frameLayoutParams.gravity = 0x800005;
        frameLayoutParams.setMargins(0, DisplayUtils.dip2px(context, autoRight ? 11.0F : 7.0F),
                DisplayUtils.dip2px(context, autoLeft ? 30.0F : 10.0F), 0);
        linearLayout.setLayoutParams(frameLayoutParams);

        if (imagePaths.length == 1) {
            linearLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        }
        frameLayout.addView(linearLayout);
        // Adds digits in string order, left to right. A failed decode still adds an ImageView,
        // with a null bitmap.
        for (String path : imagePaths) {
            Bitmap bitmapNumber = loadFileBitmap(path);
            imageView = new ImageView(context);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(DisplayUtils.dip2px(context, 8.0F),
                    DisplayUtils.dip2px(context, 13.0F));
            imageView.setLayoutParams(lp);
            imageView.setImageBitmap(bitmapNumber);
            linearLayout.addView(imageView);
        }
        Bitmap bitmapResult = null;
        try {
            // Offers the last bitmap of the same layout for reuse. On any Throwable it logs the
            // error and renders into a new bitmap instead.
            Bitmap reuseBitmap = !isPattern ? this.shortBitmapCache : this.longBitmapCache;
            bitmapResult = BitmapUtil.convertViewToBitmap(frameLayout, reuseBitmap);
        } catch (Throwable e) {
            HWLog.j("RouteTrafficLight", "reuse=" + e);
            bitmapResult = BitmapUtil.convertViewToBitmap(frameLayout);
        }
        if (bitmapResult == null) {
            HWLog.j("RouteTrafficLight", "loadBitmap bitmap null");
        } else {
            // Replaces the reuse candidate for this layout only when none exists or when the new
            // bitmap differs in size or config. Otherwise the existing one is kept.
            if ((this.shortBitmapCache == null || this.bitmapsDiffer(this.shortBitmapCache, bitmapResult)) && !isPattern) {
                this.shortBitmapCache = bitmapResult;
            }
            if ((this.longBitmapCache == null || this.bitmapsDiffer(this.longBitmapCache, bitmapResult)) && isPattern) {
                this.longBitmapCache = bitmapResult;
            }
        }
        return bitmapResult;
    }

    /**
     * Adopts the given marker as the current one, moves it to the options position, and replaces
     * all of its anchor bitmaps with a fresh render. The collision settings chosen in
     * addTrafficLightMarker are not changed here.
     */
    public void updateMarker(OverlayOptions overlayOptions, @NonNull CollisionMarker collisionMarker) {
        marker = collisionMarker;
        marker.setPosition(overlayOptions.getPosition());
        HWLog.j("RouteTrafficLight", "light marker update=" + overlayOptions.getPadding() + " , " + overlayOptions.getWidth());
        List<AnchorBitmapDescriptor> bitmapDescriptorList = buildAnchorBitmaps(overlayOptions);
        marker.setAnchorBitmap(bitmapDescriptorList);
    }

    /**
     * Removes both markers and nulls the fields, so a later call creates new ones. A second call
     * does nothing.
     */
    public void clearMarkers() {
        if (this.iconMarker != null) {
            this.iconMarker.remove();
            this.iconMarker = null;
        }
        if (marker != null) {
            marker.remove();
            marker = null;
        }
    }

    /**
     * Loads the icon through the file cache. The marker is created on the first call; later calls
     * only move it and keep the first icon.
     */
    public void showLightIcon(LatLng latLng, String path) {
        Bitmap bitmap = BitmapConverter.convert(loadFileBitmap(path + ICON_LIGHT_IMAGE));
        if (this.iconMarker == null) {
            this.iconMarker = this.map.m((new MapMarkerOptions()).zIndex(340.0F)
                    .icon(MarkerBitmapFactory.fromBitmap(bitmap))
                    .position(latLng)
                    .anchor(0.5F, 0.5F));

            // If creation returned null, the field stays null, so the next call tries again.
            if (iconMarker != null) {
                this.iconMarker.setInfoWindowEnable(false);
            } else {
                HWLog.j("hw", "populate markerEnd addMarker error, map.isDestroyed:" + this.map.k2());
            }
        } else {
            this.iconMarker.setPosition(latLng);
        }
    }
}
