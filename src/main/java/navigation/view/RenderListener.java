/*
 * Loads and caches compass, direction-letter, locator and traffic-light icons for the navigation
 * map, in day or night and portrait or landscape variants. Each getter first calls loadIcons,
 * which loads any icon missing for the current nightMode and landscape flags and drops the cached
 * icons of the other orientation in that mode. setNightMode and setLandscape only change flags, so
 * the switch happens on the next getter call. release drops every cached icon, and the next getter
 * reloads what it needs.
 */
package navigation.view;

import android.content.Context;
import android.graphics.Bitmap;

import app.map.model.BitmapDescriptor2;
import app.map.model.BitmapDescriptorFactory;
import com.didi.hawaii.utils.BitmapUtil;
import com.didi.map.outer.model.CompassDescriptor;
import map.navigation.camera.BitmapConverter;

public final class RenderListener {
    public final Context context;
    public BitmapDescriptor2 locatorLandNightGrey;
    public BitmapDescriptor2 locatorLandNight;
    public BitmapDescriptor2 locatorNightGrey;
    public BitmapDescriptor2 locatorNight;
    public BitmapDescriptor2 locatorLandGreyDay;
    public BitmapDescriptor2 locatorGreyDay;
    public BitmapDescriptor2 locatorLandDay;
    public BitmapDescriptor2 locatorDay;
    public Bitmap compassLandNight;
    public Bitmap compassNight;
    public Bitmap eastNight;
    public Bitmap westNight;
    public Bitmap southNight;
    public Bitmap northNight;
    public BitmapDescriptor2 lightDay;
    public BitmapDescriptor2 lightNight;
    public Bitmap compassLandDay;
    public Bitmap compassDay;
    public Bitmap eastDay;
    public Bitmap westDay;
    public Bitmap southDay;
    public Bitmap northDay;
    public boolean nightMode;
    public boolean landscape;

    public RenderListener(Context context) {
        // Keeps the application context rather than the one passed in, so the cache does not keep
        // the caller's context alive.
        this.context = context.getApplicationContext();
    }

    /**
     * Returns null when the asset cannot be read; otherwise the bitmap goes through
     * BitmapConverter.convert before use.
     */
    public static Bitmap loadBitmap(Context context, String assetName) {
        Bitmap b = BitmapUtil.getBitmapFromAsset(context, assetName);
        if (b != null) {
            b = BitmapConverter.convert(b);

        }
        return b;
    }

    public static BitmapDescriptor2 loadDescriptor(Context context, String name) {
        Bitmap b = loadBitmap(context, name);
        // A missing asset yields null rather than a descriptor.
        return (b == null) ? null : BitmapDescriptorFactory.fromBitmap(b);
    }

    /**
     * Loads only what is missing, so repeated getter calls reload nothing once icons are cached.
     * In the current mode, the other orientation's icons are set to null, so rotating reloads
     * them. Icons of the other mode are left as they are.
     */
    private void loadIcons() {
        if (nightMode) {
            if (landscape) {
                if (compassLandNight == null)
                    compassLandNight = loadBitmap(context, "hawaii_compass_land_night.png");
                if (locatorLandNight == null) {
                    locatorLandNight = loadDescriptor(context, "hawaii_locator_land_night.png");
                }
                if (locatorLandNightGrey == null) {
                    locatorLandNightGrey = loadDescriptor(context, "hawaii_locator_land_night_grey.png");
                }
                // Portrait night icons are dropped while landscape is active, and the reverse in
                // the branch below.
                compassNight = null;
                locatorNight = null;
                locatorNightGrey = null;
            } else {
                if (compassNight == null)
                    compassNight = loadBitmap(context, "hawaii_compass_night.png");
                if (locatorNight == null) {
                    locatorNight = loadDescriptor(context, "hawaii_locator_night.png");
                }
                if (locatorNightGrey == null) {
                    locatorNightGrey = loadDescriptor(context, "hawaii_locator_night_grey.png");
                }
                compassLandNight = null;
                locatorLandNight = null;
                locatorLandNightGrey = null;

            }
            // Direction letters and the traffic light are shared by both orientations, so they
            // load whatever the landscape flag is.
            if (northNight == null) {
                northNight = loadBitmap(context, "hawaii_north_night.png");
            }
            if (southNight == null) {
                southNight = loadBitmap(context, "hawaii_south_night.png");
            }
            if (eastNight == null) {
                eastNight = loadBitmap(context, "hawaii_east_night.png");
            }
            if (westNight == null) {
                westNight = loadBitmap(context, "hawaii_west_night.png");
            }
            if (lightNight == null) {
                lightNight = BitmapDescriptorFactory.fromBitmap(loadBitmap(context,
                        "navi/red_green_light_night.png"));
            }
        } else {
            if (landscape) {
                if (compassLandDay == null)
                    compassLandDay = loadBitmap(context, "hawaii_compass_land.png");
                if (locatorLandDay == null) {
                    locatorLandDay = loadDescriptor(context, "hawaii_locator_land.png");
                }
                if (locatorLandGreyDay == null) {
                    locatorLandGreyDay = loadDescriptor(context, "hawaii_locator_land_grey.png");
                }
                // Same rule by day: the portrait day icons are dropped while landscape is active.
                compassDay = null;
                locatorDay = null;
                locatorGreyDay = null;
            } else {
                if (compassDay == null) {
                    compassDay = loadBitmap(context, "hawaii_compass.png");
                }
                if (locatorDay == null) {
                    locatorDay = loadDescriptor(context, "hawaii_locator.png");
                }
                if (locatorGreyDay == null) {
                    locatorGreyDay = loadDescriptor(context, "hawaii_locator_grey.png");
                }
                compassLandDay = null;
                locatorLandDay = null;
                locatorLandGreyDay = null;
            }
            if (northDay == null) {
                northDay = loadBitmap(context, "hawaii_north.png");
            }
            if (southDay == null) {
                southDay = loadBitmap(context, "hawaii_south.png");
            }
            if (eastDay == null) {
                eastDay = loadBitmap(context, "hawaii_east.png");
            }
            if (westDay == null) {
                westDay = loadBitmap(context, "hawaii_west.png");
            }
            if (lightDay == null) {
                lightDay = BitmapDescriptorFactory.fromBitmap(loadBitmap(context,
                        "navi/red_green_light.png"));
            }
        }
    }

    /**
     * Traffic-light icon for the current mode.
     */
    public BitmapDescriptor2 getLightDescriptor() {
        loadIcons();
        return nightMode ? lightNight : lightDay;

    }

    /**
     * Builds a new CompassDescriptor on each call from the cached bitmaps: the compass face for
     * the current orientation plus the north, south, east and west letters of the current mode.
     */
    public CompassDescriptor getCompassDescriptor() {
        loadIcons();

        if (!nightMode) {
            Bitmap compassBmp = landscape ? compassLandDay : compassDay;
            return new CompassDescriptor(BitmapDescriptorFactory.fromBitmap(compassBmp),
                    BitmapDescriptorFactory.fromBitmap(northDay),
                    BitmapDescriptorFactory.fromBitmap(southDay),
                    BitmapDescriptorFactory.fromBitmap(eastDay),
                    BitmapDescriptorFactory.fromBitmap(westDay)
            );
        } else {

            Bitmap compassBmp = landscape ? compassLandNight : compassNight;
            return new CompassDescriptor(BitmapDescriptorFactory.fromBitmap(compassBmp),
                    BitmapDescriptorFactory.fromBitmap(northNight),
                    BitmapDescriptorFactory.fromBitmap(southNight),
                    BitmapDescriptorFactory.fromBitmap(eastNight),
                    BitmapDescriptorFactory.fromBitmap(westNight)
            );
        }
    }

    /**
     * Locator icon for the current mode and orientation.
     */
    public BitmapDescriptor2 getLocatorDescriptor() {
        loadIcons();
        if (nightMode) {
            return landscape ? locatorLandNight : locatorNight;
        } else {
            return landscape ? locatorLandDay : locatorDay;
        }

    }

    /**
     * Grey locator variant, chosen the same way as in getLocatorDescriptor.
     */
    public BitmapDescriptor2 getLocatorGreyDescriptor() {
        loadIcons();
        if (nightMode) {
            return landscape ? locatorLandNightGrey : locatorNightGrey;
        } else {
            return landscape ? locatorLandGreyDay : locatorGreyDay;
        }
    }

    /**
     * Nulls every cached icon in both modes and orientations. The flags are kept, so the next
     * getter reloads the icons for the current mode.
     */
    public void release(){
        //指南针
        compassDay = null;
        northDay = null;
        southDay = null;
        eastDay = null;
        westDay = null;
        compassLandDay = null;

        compassNight = null;
        compassLandNight = null;
        northNight = null;
        southNight = null;
        eastNight = null;
        westNight = null;
        //交通灯
        lightNight = null;
        lightDay = null;
        //定位灯
        locatorDay = null;
        locatorGreyDay = null;
        locatorNight = null;
        locatorNightGrey = null;
        locatorLandDay = null;
        locatorLandGreyDay = null;
        locatorLandNight = null;
        locatorLandNightGrey = null;
    }

    /**
     * Only stores the flag; the icons switch on the next getter call.
     */
    public void setNightMode(boolean nightMode) {
        if (this.nightMode != nightMode) {
            this.nightMode = nightMode;
        }
    }

    /**
     * Takes effect on the next getter call, which also drops the other orientation's cached icons.
     */
    public void setLandscape(boolean landscape) { this.landscape = landscape;}

    /** Whether the locator is drawn in its display (presentation) form. */
    public boolean displayMode;

    /**
     * Only stored and returned; no icon selection in this class reads it.
     */
    public void setDisplayMode(boolean displayMode) {
        this.displayMode = displayMode;
    }

    public boolean getDisplayMode() {
        return displayMode;
    }

    /** The locator's style: 1 at night, 0 by day. */
    public int getStyle() {
        return nightMode ? 1 : 0;
    }

}
