package shared.platform.app.thanos.config;

import com.didi.oil.page.common.AppUtil;

import oil.config.OilConfig;

/**
 * The charging map's Thanos pages (page and script of each) and the routes of its title bar, in the charging module.
 */
public final class ThanosPages {

    public static final String MAIN_PAGE = page("station-list", AppUtil.PageType.html);
    public static final String MAIN_BUNDLE = page("station-list", AppUtil.PageType.js);
    public static final String DETAIL_PAGE = page("station-detail", AppUtil.PageType.html);
    public static final String DETAIL_BUNDLE = page("station-detail", AppUtil.PageType.js);
    public static final String VIP_PAGE = OilConfig.epowerMemberCenterPageUrl;
    public static final String VIP_BUNDLE = OilConfig.epowerMemberCenterScriptUrl;
    /** The title bar's search: the place search page, whose choice comes back as the "poi-search" broadcast. */
    public static final String PRIMARY_ROUTE = page("poi-search", AppUtil.PageType.html);
    /** The title bar's user entry: the user's charging page. */
    public static final String SECONDARY_ROUTE = page("mine", AppUtil.PageType.html);

    private ThanosPages() {
    }

    private static String page(String name, AppUtil.PageType type) {
        return AppUtil.buildPageUrl(AppUtil.ThModule.CHARGE, type, name, null);
    }
}
