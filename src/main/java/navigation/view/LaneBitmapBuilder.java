/*
 * Turns a lane description into one horizontal lane-guidance bitmap. buildLaneBitmap checks a
 * LaneInfo and splits its flags, arrow and option strings into per-lane chars. buildLaneBitmaps
 * maps each lane to an asset name through laneImageName, then loads and converts that asset,
 * falling back to a default image. mergeLaneBitmaps draws the lanes left to right with a divider
 * image between neighbours. hiddenLaneCount is reset at the start of each buildLaneBitmap call and
 * grows as lanes resolve to the default image; laneHeight is overwritten by each merge.
 */
package navigation.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;

import androidx.annotation.NonNull;

import com.didi.hawaii.log.HWLog;

import app.navi.engine.NavUtils;
import map.navigation.camera.BitmapConverter;
import map.navigation.camera.GeoUtils2;
import nav.util.LaneInfo;

public class LaneBitmapBuilder
{
    public final Context context;
    public final Bitmap dividerBitmap;
    public final int dividerWidth;
    /**
     * Starts as 44dp converted to pixels and is replaced by the first lane bitmap's height on
     * every successful merge.
     */
    public int laneHeight;

    // Number of lanes drawn with the default "lane_d.png" image
    public int hiddenLaneCount;

    /**
     * Loads the divider asset once. If it is missing, dividerBitmap stays null and dividerWidth 0,
     * so merged lanes are placed edge to edge with no gap.
     */
    public LaneBitmapBuilder(@NonNull Context context)
    {
        this.hiddenLaneCount = 0;
        this.context = context;
        // With a display density of 2.0 this gives (int)(44 * 2.0 + 0.5) = 88 pixels.
        laneHeight = dpToPx(context, 44f);
        Bitmap dividerSource = GeoUtils2.loadAssetBitmap(context, "lane_dividingline_hard.png", false);
        if (dividerSource != null) {
            dividerBitmap = BitmapConverter.convert(dividerSource);
            dividerWidth = dividerBitmap.getWidth();
        } else {
            dividerBitmap = null;
            dividerWidth = 0;
        }

    }

    /**
     * Output width is the sum of the non-null lane widths plus one divider per gap. For example,
     * three 60px lanes and a 4px divider give 3 * 60 + 2 * 4 = 188. Height comes from the first
     * bitmap only. Returns null, after logging, when the array is null or empty or its first entry
     * is null.
     */
    private Bitmap mergeLaneBitmaps(Bitmap[] bitmaps)
    {
        if (bitmaps != null && bitmaps.length >= 1 && bitmaps[0] != null) {
            int laneCount = bitmaps.length;
            laneHeight = bitmaps[0].getHeight();
            int totalWidth = 0;
            totalWidth += dividerWidth * (laneCount - 1);
            for(Bitmap val: bitmaps) {
                if (val != null) {
                    totalWidth += val.getWidth();
                }
            }
            Bitmap mergedLaneBitmap = Bitmap.createBitmap(totalWidth, laneHeight, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(mergedLaneBitmap);
            int offset = 0;
            // A null lane after the first is skipped entirely, so its divider is not drawn and the
            // offset does not advance.
            for(int i = 0; i < laneCount; ++i) {
                if (bitmaps[i] != null) {
                    canvas.drawBitmap(bitmaps[i], offset, 0f, null); /* No Paint */
                    offset += bitmaps[i].getWidth();
                    // No divider follows the last lane, which matches the laneCount - 1 dividers
                    // counted in the width.
                    if (i != laneCount - 1) {
                        if (dividerBitmap != null) {
                            canvas.drawBitmap(dividerBitmap, offset, 0f, null);
                        }
                        offset += dividerWidth;
                    }
                }
            }
            canvas.save();
            canvas.restore();
            return mergedLaneBitmap;
        } else {
            HWLog.j("nv", "mergePics return null");
            return null;
        }
    }


    /**
     * Builds "lane_" plus lower-cased chars and a suffix. With the default option, type 'A' and
     * subtype '0' give "lane_a.png", and subtype 'B' gives "lane_a_b.png". Option '1' adds
     * "_bus.png" after the same type/subtype part. Options '5', '2', '4' and '3' use only the
     * subtype, followed by "_bicycle.png", "_hov.png", "_variable.png" or "_tide.png".
     */
    private String laneImageName(char type, char subtype, char option) {
        StringBuilder laneName = new StringBuilder("lane_");
        switch (option) {
            case '5':
                laneName.append(String.valueOf(subtype).toLowerCase());
                laneName.append("_bicycle.png");
                break;
            case '1':
                laneName.append(String.valueOf(type).toLowerCase());
                if (subtype != '0') {
                    laneName.append("_");
                    laneName.append(String.valueOf(subtype).toLowerCase());
                    laneName.append("_bus.png");
                } else {
                    laneName.append("_bus.png");
                }
                break;
            case '2':
                laneName.append(String.valueOf(subtype).toLowerCase());
                laneName.append("_hov.png");
                break;
            case '4':
                laneName.append(String.valueOf(subtype).toLowerCase());
                laneName.append("_variable.png");
                break;
            case '3':
                laneName.append(String.valueOf(subtype).toLowerCase());
                laneName.append("_tide.png");
                break;
                default:
                    laneName.append(String.valueOf(type).toLowerCase());
                    if (subtype != '0') {
                        laneName.append("_");
                        laneName.append(String.valueOf(subtype).toLowerCase());
                        laneName.append(".png");
                    } else {
                        laneName.append(".png");
                    }
                    break;
                }
        return laneName.toString();
    }


    /**
     * Adding 0.5 before the int cast rounds positive results to the nearest pixel instead of
     * truncating.
     */
    private int dpToPx(Context context, float dp) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int)(dp * scale + 0.5f);
    }


    /**
     * Returns null when either of the first two arrays is null or their lengths differ. Otherwise
     * it returns one entry per lane, and an entry is null when both the specific and the fallback
     * asset fail to load. Entries in laneSubtypes are rewritten in place for options '2', '3' and
     * '4'.
     */
    public Bitmap[] buildLaneBitmaps(char[] laneTypes, char[] laneSubtypes, char[] laneOptions) {
        Bitmap[] laneBitmaps = null;
        if (laneTypes != null && laneSubtypes != null) {
            int laneCount = laneTypes.length;
            if (laneSubtypes.length == laneCount) {
                laneBitmaps = new Bitmap[laneCount];

                for(int i = 0; i < laneCount; ++i) {
                    boolean isBus = false;

                    try {
                        // Normalizes the subtype so that it selects an existing image variant
                        switch (laneOptions[i]) {
                            case '1':
                                isBus =  true;
                                break;
                            case '2':
                                // An HOV lane therefore resolves to "lane_0_hov.png" or
                                // "lane_1_hov.png", depending on NavUtils.isHovLaneInactive().
                                if (NavUtils.isHovLaneInactive()) {
                                    laneSubtypes[i] = '0';
                                } else {
                                    laneSubtypes[i] = '1';
                                }
                                break;
                            case '3':
                            case '4':
                                // Collapses any non-'0' subtype to '1'. For example, subtype '7'
                                // with option '3' becomes "lane_1_tide.png".
                                if (laneSubtypes[i] != '0') {
                                    laneSubtypes[i] = '1';
                                }
                        }
                    } catch (Exception exc) {
                        exc.printStackTrace();
                    }

                    String laneName = this.laneImageName(laneTypes[i], laneSubtypes[i], laneOptions[i]);
                    // A lane whose computed name is already the default image is counted here.
                    if (laneName.equals("lane_d.png")) {
                        ++hiddenLaneCount;
                    }

                    laneBitmaps[i] = GeoUtils2.loadAssetBitmap(context, laneName, false);
                    if (laneBitmaps[i] != null) {
                        laneBitmaps[i] = BitmapConverter.convert(laneBitmaps[i]);
                    } else {
                        // Falls back to the default lane image when the specific one is missing
                        if (isBus) {
                            // Bus lanes fall back to the bus default image and are not added to
                            // hiddenLaneCount.
                            laneBitmaps[i] = GeoUtils2.loadAssetBitmap(context, "lane_d_bus.png", false);
                        } else {
                            laneBitmaps[i] = GeoUtils2.loadAssetBitmap(context, "lane_d.png", false);
                            ++hiddenLaneCount;
                        }

                        if (laneBitmaps[i] != null) {
                            laneBitmaps[i] = BitmapConverter.convert(laneBitmaps[i]);
                        }
                    }
                }
            }
        }

        return laneBitmaps;
    }

    /**
     * Returns null, after logging, when the info, its flags or its arrow string is null or empty,
     * when the two lengths differ, or when merging throws. The flags string supplies each lane's
     * type char, the arrow string its subtype char, and laneOptions its option char.
     */
    public Bitmap buildLaneBitmap(LaneInfo laneInfo) {
        hiddenLaneCount = 0;
        if (laneInfo == null || laneInfo.laneFlags == null || laneInfo.laneFlags.length() == 0 || laneInfo.arrow == null || laneInfo.arrow.length() == 0) {
            HWLog.j("nv", "configLaneBitmap return null");
        } else {
            int laneCount = laneInfo.laneFlags.length();
            if (laneInfo.arrow.length() != laneCount) {
                HWLog.j("nv", "configLaneBitmap return null, !=length ");
            } else {
                char[] laneCharArrayA = laneInfo.laneFlags.toCharArray();
                char[] laneCharArrayB = "".toCharArray();
                if (laneInfo.arrow != null && laneInfo.arrow.length() > 0) {
                    laneCharArrayB = laneInfo.arrow.toCharArray();
                }

                char[] laneCharArrayC = laneInfo.laneOptions.toCharArray();
                Bitmap[] laneBitmaps = buildLaneBitmaps(laneCharArrayA, laneCharArrayB, laneCharArrayC);
                try {
                    return mergeLaneBitmaps(laneBitmaps);
                } catch (Exception e) {
                    HWLog.j("nv", "configLaneBitmap return null, Exception:" + e.getMessage());
                    return null;
                }
            }
        }
        return null;
    }

    public int getHiddenLaneCount() {
        return hiddenLaneCount;
    }
}
