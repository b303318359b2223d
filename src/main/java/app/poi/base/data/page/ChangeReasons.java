/*
 * String tags naming why the chosen POI changed: map drags, rec or sug picks, location moves, and
 * city, product or language switches, with DEFAULT for none of these. Each value is distinct, so a
 * reason is matched by string equality.
 */
package app.poi.base.data.page;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * POI变更标识信息
 */
public class ChangeReasons {

    @Retention(RetentionPolicy.SOURCE)
    public @interface ChangeReasonDef {
    }

    public final static String DEFAULT = "default";
    public final static String DRAG_MAP = "drag_map";
    public final static String REC_POI = "rec_poi";
    public final static String SUG_POI = "sug_poi";
    public final static String BACK_TO_LOC = "back_to_loc";
    public final static String FOLLOW_LOCATION= "follow_location";
    public final static String CHANGE_CITY = "change_city";
    public final static String CHANGE_PRODUCT = "change_product";
    public final static String CHANGE_LANG = "change_lang";
    public final static String LOC_POI_INVALID = "loc_poi_invalid";
    public final static String CLICK_MODE_BUTTON = "click_mode_button";
}
