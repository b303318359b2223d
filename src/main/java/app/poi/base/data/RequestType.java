/*
 * Defines three int codes, 1 to 3, that mark which request service a call targets; RequestTypeDef
 * is kept only in source.
 */
package app.poi.base.data;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 请求服务标识信息
 */
public class RequestType {

    @Retention(RetentionPolicy.SOURCE)
    public @interface RequestTypeDef {
    }

    public static final int TYPE_PRIMARY = 1;

    public static final int TYPE_SECONDARY = 2;

    public static final int TYPE_TERTIARY = 3;
}
