/*
 * Process-wide static holder for a title string, a JSON array and an integer code, refreshed from
 * an InfoSource by update(). getTitle returns the stored array and getData returns the stored
 * string.
 */
package app.hybrid.web.info;

import android.text.TextUtils;

import org.json.JSONArray;

/**
 * Shared info for hybrid modules.
 */
public class HybridInfo {

    public static String sTitle = "";
    public static JSONArray sData = new JSONArray();
    public static int sCode = 0;

    public static JSONArray getTitle() {
        return sData;
    }

    public static int getCode() {
        return sCode;
    }


    public static String getData() {
        return sTitle;
    }


    public static void update(InfoSource source) {
        if (source == null) {
            return;
        }

        // A null source is ignored. An empty title keeps the old title and a null array keeps the
        // old array, but the code is always overwritten: title "" with code 3 keeps the title and
        // sets code 3.
        if (!TextUtils.isEmpty(source.getTitle())) {
            sTitle = source.getTitle();
        }

        if (source.getData() != null) {
            sData = source.getData();
        }

        sCode = source.getCode();

    }
}
