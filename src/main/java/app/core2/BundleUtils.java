/*
 * Builds or fills a Bundle by picking the typed put method that matches the runtime type of the
 * value.
 */
package app.core2;

import android.os.Bundle;

import java.io.Serializable;

public class BundleUtils {
    public static <T> Bundle createBundle(String key, T value) {
        return putValue(new Bundle(), key, value);
    }

    public static <T> Bundle putValue(Bundle bundle, String key, T value) {
        // A null bundle is replaced, so the result is never null.
        if (bundle == null) {
            bundle = new Bundle();
        }
        // Integer, String and the other boxed types are also Serializable, so they are tested
        // first and Serializable is the fallback; a null value or any other type stores nothing.
        if (value instanceof Integer) {
            bundle.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            bundle.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            bundle.putFloat(key, (Float) value);
        } else if (value instanceof Long) {
            bundle.putLong(key, (Long) value);
        } else if (value instanceof String) {
            bundle.putString(key, (String) value);
        } else if (value instanceof Byte) {
            bundle.putByte(key, (Byte) value);
        } else if (value instanceof Serializable) {
            bundle.putSerializable(key, (Serializable) value);
        }
        return bundle;
    }
}
