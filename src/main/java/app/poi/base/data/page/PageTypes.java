/*
 * Four string tags naming pages (main, sug/rec, price confirm and pickup confirm); PageTypeDef is
 * a source-only marker annotation.
 */
package app.poi.base.data.page;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 页面标识
 */
public class PageTypes {

    public final static String MAIN_PAGE = "main_page";
    public final static String SUG_REC_PAGE = "sug_rec_page";
    public final static String PRICE_CONFIRM_PAGE = "price_confirm_page";
    public final static String PICKUP_CONFIRM_PAGE = "pickup_confirm_page";

    @Retention(RetentionPolicy.SOURCE)
    public @interface PageTypeDef {
    }
}
