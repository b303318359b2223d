package app.core.oil.util;

import android.content.Context;

import com.didi.oil.model.HomeBeanV3;

import java.util.List;
import java.util.Map;

import app.statusbar.StoreListHelper;

/**
 * Home list helpers; StoreListHelper holds the logic and the store ids of the list last built.
 */
public class HomeUtil {

    /** Opens the help page that the list's tip links to. */
    public static void handleListTip(Context context) {
        StoreListHelper.openHelpPage(context);
    }

    public static boolean sameSearchTagsV3(List<HomeBeanV3.MetaDataDTO.SearchTagsDTO> a, List<HomeBeanV3.MetaDataDTO.SearchTagsDTO> b) {
        return StoreListHelper.sameSearchTagsV3(a, b);
    }

    /** The store ids of the list last built, by position. */
    public static Map<Integer, String> getStoredValueMap() {
        return StoreListHelper.getStoreIdMap();
    }
}
