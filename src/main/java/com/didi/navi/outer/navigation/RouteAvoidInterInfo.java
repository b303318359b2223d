/*
 * Describes one item shown on a route for avoidance: an icon type, an id, a position, a hint, an
 * angle, geometry points, an image, label text, a location description and styling. explainType
 * selects how the item is explained, and isAOI tests it for the value 1. ShowParams carries the
 * styling values as raw strings.
 */
package com.didi.navi.outer.navigation;

import androidx.annotation.Keep;

import com.didi.map.outer.model.LatLng;

import java.util.List;

@Keep
public class RouteAvoidInterInfo {
    /**
     * Icon type codes for iconType. No constant uses 4, so this list has a gap between Close (3)
     * and Control (5).
     */
    public static final int ICON_TYPE_NONE = 0;
    public static final int ICON_TYPE_Restrict = 1;
    public static final int ICON_TYPE_Jam = 2;
    public static final int ICON_TYPE_Close = 3;
    public static final int ICON_TYPE_Control = 5;
    public static final int ICON_TYPE_Roadwork = 6;
    public static final int ICON_TYPE_Rule = 7;
    public static final int ICON_TYPE_Accident = 8;
    public static final int ICON_TYPE_NO_Right = 9;
    public static final int ICON_TYPE_NO_Left = 10;
    public static final int ICON_TYPE_NO_Uturn = 11;
    public static final int ICON_TYPE_NO_Straight = 12;
    public static final int ICON_TYPE_Narrow = 13;
    public static final int ICON_TYPE_Jolt = 14;
    public static final int ICON_TYPE_Plash = 15;
    public static final int ICON_TYPE_WillNormal = 16;
    public static final int ICON_TYPE_Ferry = 17;
    public static final int ICON_TYPE_SNOW = 18;

    /**
     * All three values are kept as unparsed strings, and nothing here converts them to colors or
     * numbers.
     */
    public static class ShowParams {
        public String fillColor;
        public String strokeColor;
        public String strokeWidth;

        @Override
        public String toString() {
            return "ShowParams{"
                    + "fillColor='" + fillColor + '\''
                    + ", strokeColor='" + strokeColor + '\''
                    + ", strokeWidth='" + strokeWidth + '\''
                    + '}';
        }
    }

    public int iconType;
    public long iconId;
    public LatLng iconPosition;
    public String iconHint;

    public float angle;//图标角度

    public List<LatLng> geos;

    public String imgUrl;

    public String labelTitle;
    public List<String> labelDesc;

    public String locDescription;

    public int explainType;
    public ShowParams show;

    /**
     * Returns true only when explainType is exactly 1. For example, an explainType of 0 or 2 gives
     * false.
     */
    public boolean isAOI() {
        return 1 == explainType;
    }


    /**
     * iconId and angle are left out of this string.
     */
    @Override
    public String toString() {
        return "RouteAvoidInterInfo{"
                + "iconType=" + iconType
                + ", iconPosition=" + iconPosition
                + ", iconHint='" + iconHint + '\''
                + ", geos=" + geos
                + ", imgUrl='" + imgUrl + '\''
                + ", labelTitle='" + labelTitle + '\''
                + ", labelDesc=" + labelDesc
                + ", locDescription='" + locDescription + '\''
                + ", explainType=" + explainType
                + ", show=" + show
                + '}';
    }
}
