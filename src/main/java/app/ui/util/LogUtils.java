/*
 * Formats a JSON string for logging by pretty-printing it with four-space indentation, putting a
 * header line above it, and splitting the result into lines framed by top and bottom border calls.
 */
package app.ui.util;

import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LogUtils {

    public static final String LINE_SEPARATOR = System.getProperty("line.separator");

    public static void printJson(String tag, String json, String headString) {

        if (TextUtils.isEmpty(json)) {
            return;
        }

        // Only text that starts with { or [ is parsed; text that fails to parse keeps its original
        // form because the exception is swallowed.
        try {
            if (json.startsWith("{")) {
                JSONObject jsonObject = new JSONObject(json);
                json = jsonObject.toString(4);
            } else if (json.startsWith("[")) {
                JSONArray jsonArray = new JSONArray(json);
                json = jsonArray.toString(4);
            }
        } catch (JSONException e) {
        }

        printBorder(tag, true);
        json = headString + LINE_SEPARATOR + json;
        if (!TextUtils.isEmpty(json)) {
            // Drops every backslash, including escape sequences inside string values, not only the
            // \/ the JSON encoder writes.
            json = json.replace("\\", "");
        }
        String[] lines = json.split(LINE_SEPARATOR);
        for (int i = 0; i < lines.length; i++) {
            String line = "║ " + lines[i];
        }
        printBorder(tag, false);
    }

    public static void printBorder(String tag, boolean isTop) {
    }
}
