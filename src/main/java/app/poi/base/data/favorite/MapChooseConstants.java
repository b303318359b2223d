/*
 * Holds three string tags for choosing a point on the map by hand, so callers compare against one
 * shared value each; ChooseTypeDef is a source-only marker.
 */
package app.poi.base.data.favorite;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class MapChooseConstants {
    /**
     * 手动选点类型
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ChooseTypeDef {
    }

    public static final String SUG_MAP_CHOOSE_TYPE = "sug_map_choose_t";
    public static final String NO_SUG_MAP_CHOOSE_TYPE = "no_sug_map_choose_t";

    public static final String REC_MAP_CHOOSE_TYPE = "rec_map_choose_t";
}
