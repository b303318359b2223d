/*
 * Writes a field declared on the object's own class (getDeclaredField does not search
 * superclasses) by name, with access checks switched off.
 */
package app.http.util;

import androidx.annotation.RestrictTo;

import java.lang.reflect.Field;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public class ReflectUtils {
    public static void setFieldValue(String fieldName, Object object, Object value) {
        try {
            Field field = object.getClass().getDeclaredField(fieldName);
            field.setAccessible(true);
            field.set(object, value);
        } catch (Exception e) {
            // Every failure is wrapped in a RuntimeException naming the field, including a null
            // object or a missing field.
            throw new RuntimeException("updateFiled failed: filedName = " + fieldName, e);
        }
    }
}
