/*
 * Holds the shared numbers for SCTX map elements: collision priorities, z-indexes and gland tags.
 * getGlandTagGroup maps one gland tag to the bitmask of tags it collides with. The tags are
 * distinct single bits, so a group is an OR of them.
 */
package com.didi.map.base.newbubble;

import androidx.annotation.Keep;

@Keep
public final class SCTXBubbleRelationship {

    /**
     * Priorities and z-indexes are separate scales, and values can repeat: the secondary icon and
     * block bubble both use priority 300.
     */
    public static final int PRIORITY_NORMAL_MARKER = 500;
    public static final int PRIORITY_CAR_MARKER = 501;
    public static final int PRIORITY_SECONDARY_ICON = 300;
    public static final int PRIORITY_ACCIDENT_ICON = 350;
    public static final int PRIORITY_ACCIDENT_BUBBLE = 450;
    public static final int PRIORITY_BLOCK_BUBBLE = 300;
    public static final int PRIORITY_MULTI_BUBBLE = 400;
    public static final int PRIORITY_TRAFFIC_LIGHT_MARKER = 480;

    public static final int Z_INDEX_NORMAL_MARKER = 500;
    public static final int Z_INDEX_LOC_MARKER = 602;
    public static final int Z_INDEX_CAR_MARKER = 601;
    public static final int Z_INDEX_SECONDARY_ICON = 300;
    public static final int Z_INDEX_ACCIDENT_ICON = 350;
    public static final int Z_INDEX_TRAFFIC_LIGHT_ICON = 340;
    public static final int Z_INDEX_TRAFFIC_LIGHT_MARKER = 798;
    /**
     * Bubbles take z-indexes 797 to 800, above every marker and icon value listed here.
     */
    public static final int Z_INDEX_ACCIDENT_BUBBLE = 799;
    public static final int Z_INDEX_BLOCK_BUBBLE = 800;
    public static final int Z_INDEX_MULTI_BUBBLE = 797;

    /**
     * Each tag is a different power of two from 2 to 128, so OR-ing them never loses a tag.
     */
    public static final int GLAND_TAG_NORMAL_MARKER = 2;
    public static final int GLAND_TAG_CAR_MARKER = 4;
    public static final int GLAND_TAG_ACCIDENT_ICON = 16;
    public static final int GLAND_TAG_ACCIDENT_BUBBLE = 8;
    public static final int GLAND_TAG_BLOCK_BUBBLE = 32;
    public static final int GLAND_TAG_MULTI_BUBBLE = 64;
    public static final int GLAND_TAG_TRAFFIC_LIGHT_BUBBLE = 128;

    /**
     * Declares no members or value set, so marking a parameter with it does not limit which ints
     * can be passed.
     */
    @Keep
    public @interface SCTXCollisionType {
    }

    // Returns the set of gland tags the given collision type collides with, or -1 for an unknown type
    public static int getGlandTagGroup(@SCTXCollisionType int type) {
        // Checked pair by pair, the table is symmetric: if A's group holds B, then B's group holds
        // A. Every tag also collides with its own kind.
        switch (type) {
            case GLAND_TAG_NORMAL_MARKER:
                return GLAND_TAG_NORMAL_MARKER |
                        GLAND_TAG_CAR_MARKER |
                        GLAND_TAG_MULTI_BUBBLE |
                        GLAND_TAG_TRAFFIC_LIGHT_BUBBLE;
            case GLAND_TAG_CAR_MARKER:
                return GLAND_TAG_NORMAL_MARKER |
                        GLAND_TAG_CAR_MARKER |
                        GLAND_TAG_ACCIDENT_ICON |
                        GLAND_TAG_BLOCK_BUBBLE |
                        GLAND_TAG_MULTI_BUBBLE |
                        GLAND_TAG_TRAFFIC_LIGHT_BUBBLE;
            case GLAND_TAG_ACCIDENT_ICON:
                return GLAND_TAG_CAR_MARKER |
                        GLAND_TAG_ACCIDENT_ICON |
                        GLAND_TAG_ACCIDENT_BUBBLE |
                        GLAND_TAG_MULTI_BUBBLE;
            case GLAND_TAG_ACCIDENT_BUBBLE:
                return GLAND_TAG_ACCIDENT_ICON |
                        GLAND_TAG_ACCIDENT_BUBBLE |
                        GLAND_TAG_MULTI_BUBBLE |
                        GLAND_TAG_TRAFFIC_LIGHT_BUBBLE;
            case GLAND_TAG_BLOCK_BUBBLE:
                return GLAND_TAG_CAR_MARKER |
                        GLAND_TAG_BLOCK_BUBBLE |
                        GLAND_TAG_MULTI_BUBBLE |
                        GLAND_TAG_TRAFFIC_LIGHT_BUBBLE;
            case GLAND_TAG_MULTI_BUBBLE:
                // 254 is the OR of all seven tags (2+4+8+16+32+64+128), so the multi bubble
                // collides with everything.
                return 254;
            case GLAND_TAG_TRAFFIC_LIGHT_BUBBLE:
                // 238 is 254 minus the accident icon's 16, so it covers every tag except the
                // accident icon.
                return 238;
            default:
                // Any value that is not exactly one of the seven tags lands here, including 0 or a
                // combined mask.
                return -1;
        }
    }
}
