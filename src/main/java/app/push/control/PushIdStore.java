/*
 * Keeps string values in a private SharedPreferences file. Each key is the given id with the
 * current uid appended when UserDataProvider supplies one other than "-1". Both methods open the
 * preferences from the application context on first use and cache them in a static field. Reads
 * try the uid-suffixed key before the bare id.
 */
package app.push.control;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.didi.sdk.logging.Logger;
import com.didi.sdk.logging.LoggerFactory;
import app.push.control.ServiceLocator;
import app.info.UserDataProvider;

/**
 * Push Id store.
 */
public class PushIdStore {

    private static Logger logger = LoggerFactory.getLogger("ExamplePush");



    private static final String KEY_MESSAGE_CK = "tone_p_x_push_message_ck";
    private static final String KEY_MESSAGE_TO = "tone_p_x_push_message_to";
    private static final int ID_TYPE = 4;
    private static final String PREFS_NAME = "name_pre_dpushconig";
    private static SharedPreferences prefs = null;

    public static boolean savePushId(Context context, String id, String value) {
        if (prefs == null) {
            prefs = context.getApplicationContext().getSharedPreferences(
                    PREFS_NAME, Context.MODE_PRIVATE);
        }
        UserDataProvider userProxy = ServiceLocator.get(UserDataProvider.class);
        if (userProxy != null && userProxy.getUid() != null && !"-1".equals(userProxy.getUid())) {
            // For example, id "k" with uid "42" is stored as "k42". A null or "-1" uid keeps "k".
            id = id + userProxy.getUid();
        }
        logger.info("addPushId key = " + id + ",value = " + value);
        // apply writes asynchronously, and the method returns true without waiting.
        prefs.edit().putString(id, value).apply();
        return true;
    }

    public static String getPushId(Context context, String id) {
        if (prefs == null) {
            prefs = context.getApplicationContext().getSharedPreferences(
                    PREFS_NAME, Context.MODE_PRIVATE);
        }
        UserDataProvider userProxy = ServiceLocator.get(UserDataProvider.class);
        String key = "";
        if (userProxy != null && userProxy.getUid() != null && !"-1".equals(userProxy.getUid())) {
            key = id + userProxy.getUid();
        }
        String ckId = "";
        ckId = prefs.getString(key, ckId);
        // Values saved while no user was known sit under the bare id, so an empty suffixed read
        // falls back to it.
        if (TextUtils.isEmpty(ckId))
            ckId = prefs.getString(id, "");
        logger.info("getPushId key = " + id + ",value = " + ckId);
        return ckId;
    }
}
