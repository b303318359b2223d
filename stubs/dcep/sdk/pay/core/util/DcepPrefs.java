// Stand-in for the digital-currency (DCEP) pay SDK's preferences: a SharedPreferences file.
package dcep.sdk.pay.core.util;

import android.content.Context;
import android.content.SharedPreferences;

public class DcepPrefs {
    private final SharedPreferences prefs;

    private DcepPrefs(Context context) {
        prefs = context.getSharedPreferences("dcep_prefs", Context.MODE_PRIVATE);
    }

    public static DcepPrefs getInstance(Context context) {
        return new DcepPrefs(context);
    }

    public void saveLogoUrl(String url) {
        putString("dcep_logo_url", url);
    }

    public String getLogoUrl() {
        return getString("dcep_logo_url", "");
    }

    public void putString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    public String getString(String key, String def) {
        return prefs.getString(key, def);
    }

    public void remove(String key) {
        prefs.edit().remove(key).apply();
    }
}
