/*
 * Defines four bubble-corner position codes (0 to 3) and helpers that map a code to a padding
 * rectangle and a light state to a color name. The overlay uses these to build image file names
 * and one anchor bitmap per corner.
 */
package map.route.traffic;

import android.content.Context;
import android.graphics.Rect;

import com.didi.hawaii.utils.DisplayUtils;

public class TrafficLightDirection {
    public static final int POSITION_TOP_LEFT = 0;
    public static final int POSITION_BOTTOM_LEFT = 1;
    public static final int POSITION_TOP_RIGHT = 2;
    public static final int POSITION_BOTTOM_RIGHT = 3;
    public int state;
    public int index;

    public TrafficLightDirection(int state) {
        this.state = state;
    }

    /**
     * The padding is 9 dp converted to pixels, placed on two sides of a Rect(left, top, right,
     * bottom). For example, code 0 (top-left) gives (0, 0, p, p), so right and bottom are padded,
     * and code 3 gives (p, p, 0, 0). Any code outside 0 to 3 returns null.
     */
    public static Rect createPaddingRect(Context context, int angle) {
        int padding = DisplayUtils.dip2px(context, 9.0F);
        switch (angle) {
            case 0:
                return new Rect(0, 0, padding, padding);
            case 1:
                return new Rect(0, padding, padding, 0);
            case 2:
                return new Rect(padding, 0, 0, padding);
            case 3:
                return new Rect(padding, padding, 0, 0);
            default:
                return null;
        }
    }

    private int getRotation(int state) {
        switch (state) {
            case POSITION_TOP_LEFT:
                return 0;
            case POSITION_BOTTOM_LEFT:
                return 0;
            case POSITION_TOP_RIGHT:
                return 270;
            case POSITION_BOTTOM_RIGHT:
                return 90;
            default:
                return 90;
        }
    }

    private int getGravityForPosition(int state) {
        if (state == 1) {
            return 0;
        }
        return 2;
    }

    /**
     * This reads the argument, not the state field. 3 gives red, 1 gives green, and every other
     * value, including 0 and 2, gives yellow. The result is inserted into image file names.
     */
    public String getColorName(int state) {
        if (state == 3) {
            return "red";
        } else {
            return state == 1 ? "green" : "yellow";
        }
    }
}
