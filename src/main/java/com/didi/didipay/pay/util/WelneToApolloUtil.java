/*
 * Reads remote ConfigCenter toggles and turns them into payment UI decisions: whether the
 * half-screen cashier is shown for a merchant and product, how often and how long result polling
 * runs in DidipayQueryManager, and whether the password widget may collapse for the host package.
 * A toggle counts only when it exists, is allowed and has an experiment, and its parameters arrive
 * as JSON strings parsed with the shared GSON. initApollo caches the password-widget toggle and
 * applies the polling parameters. isHummerPwdToggleOn fetches that toggle itself when initApollo
 * has not filled it.
 */
package com.didi.didipay.pay.util;

import android.content.Context;
import android.text.TextUtils;

import com.didi.didipay.pay.DidipayQueryManager;
import com.google.gson.Gson;

import com.didi.sdk.logging.LoggerFactory;
import vendor.common.foundation.util.collection.CollectionUtil;
import configcenter.ConfigCenter;
import configcenter.ConfigItem;
import device.info2.PackageUtils;

import java.util.List;

public class WelneToApolloUtil {
    public static final String TAG = "WelneToApolloUtil";

    /**
     * hummer密码控件是否收起开关
     */
    public static final String HUMMER_SWITCH_NAME = "hummer_pwd_widget_switch_new";

    /**
     * Shared by initApollo and isHummerPwdToggleOn. Once non-null it is reused until initApollo
     * runs again, so later config changes are not read by isHummerPwdToggleOn.
     */
    public static ConfigItem mHummerPwdToggle;

    /**
     * 新版半屏收银台 Apollo
     */
    public static final String NEW_CASHIER_NAME = "welneto_new_half_screen_cashier";

    /**
     * 查询max轮训时间
     */
    public static final String QUERY_TIME_NAME = "welneto_query_result";

    public static Gson GSON = new Gson();

    /**
     * 是否展示半屏收银台
     * 参数展示merchant id 与 product id 的可用
     *
     * @param merchantId 商户id
     * @param productId  产品类型
     * @return true 半屏收银台 false 半屏支付页面
     */
    public static boolean getNewCashierApollo(String merchantId, String productId) {
        if (merchantId == null || productId == null) {
            return false;
        }
        ConfigItem item = ConfigCenter.getToggle(NEW_CASHIER_NAME);
        if (item == null
                || !item.isAllowed()
                || item.getExperiment() == null) {
            return false;
        }
        // Both lists in show_params must contain the given ids. For example,
        // {"merchant_ids":["m1"],"product_ids":["p1"]} gives true for m1 and p1 and false for m1
        // and p2. A missing or empty list makes the result false.
        String showParamsJson = item.getExperiment().getParam("show_params", "");
        if (TextUtils.isEmpty(showParamsJson)) {
            return false;
        }
        // Malformed JSON, or JSON that parses to null, ends in the catch and yields false.
        try {
            ShowParams showParams = GSON.fromJson(showParamsJson, ShowParams.class);
            List<String> productIds = showParams.product_ids;
            List<String> merchantIds = showParams.merchant_ids;
            boolean productCheck = false;
            boolean merchantCheck = false;
            if (productIds != null && !productIds.isEmpty()) {
                productCheck = productIds.contains(productId);
            }
            if (merchantIds != null && !merchantIds.isEmpty()) {
                merchantCheck = merchantIds.contains(merchantId);
            }
            return productCheck && merchantCheck;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public static void initApollo() {
        LoggerFactory.getLogger(TAG).info("WelneToApolloUtil initApollo");
        mHummerPwdToggle = ConfigCenter.getToggle(HUMMER_SWITCH_NAME);
        initQueryApollo();
    }

    public static void initQueryApollo() {
        ConfigItem configItem = ConfigCenter.getToggle(QUERY_TIME_NAME);
        if (configItem != null
                && configItem.isAllowed()
                && configItem.getExperiment() != null) {
            String queryParams = configItem.getExperiment().getParam("query_params", "{}");
            QueryParams fromJson = GSON.fromJson(queryParams, QueryParams.class);
            // The interval is applied only above 200 ms, and before the max time is computed, so
            // the max uses the new interval or else the one already set. Missing keys parse as 0
            // and change nothing, so with the default "{}" neither setter runs.
            if (fromJson.interval > 200) {
                DidipayQueryManager.setQueryInverTime(fromJson.interval);
            }
            if (fromJson.maxLimit > 0) {
                // Max polling time is count times interval plus 1000 ms; for example, maxLimit 10
                // and interval 500 give 10 * 500 + 1000 = 6000 ms.
                DidipayQueryManager.setQueryMaxTime(
                        fromJson.maxLimit * DidipayQueryManager.getQueryInverTime() + 1000);
            }

        }
    }

    /**
     * hummer密码控件是否收起
     *
     * @param context 上下文
     * @return true支持收起，false不支持
     */
    public static boolean isHummerPwdToggleOn(Context context) {
        if (context == null) {
            LoggerFactory.getLogger("welneto").warn("WelneToApolloUtil isHummerPwdToggleOn context is null, return false");
            return false;
        }
        if (mHummerPwdToggle == null) {
            mHummerPwdToggle = ConfigCenter.getToggle(HUMMER_SWITCH_NAME);
        }

        boolean apolloReturnNull = mHummerPwdToggle == null;
        LoggerFactory.getLogger(TAG).info("WelneToApolloUtil isHummerPwdToggleOn is mHummerPwdToggle null:" + apolloReturnNull);
        if (apolloReturnNull || !mHummerPwdToggle.isAllowed()) {
            return false;
        }
        String packageName;
        if (mHummerPwdToggle.getExperiment() == null) {
            LoggerFactory.getLogger(TAG).info("WelneToApolloUtil isHummerPwdToggleOn getExperiment is null, return false");
            return false;
        }
        packageName = PackageUtils.getPackageName(context);
        String blackListApollo = mHummerPwdToggle.getExperiment().getParam("black_list", "[]");
        LoggerFactory.getLogger(TAG).info("WelneToApolloUtil isHummerPwdToggleOn black list = " + blackListApollo);
        // An absent black_list defaults to "[]", an empty list, so the method reports true. A
        // listed name equal to the host package name makes it false.
        List<String> blackList = GSON.fromJson(blackListApollo, List.class);
        // 不支持包名判断
        if (!CollectionUtil.isEmpty(blackList)) {
            for (String packageNameTmp : blackList) {
                if (TextUtils.equals(packageName, packageNameTmp)) {
                    LoggerFactory.getLogger(TAG).info("WelneToApolloUtil isHummerPwdToggleOn in blackList, return false");
                    return false;
                }
            }
        }

        LoggerFactory.getLogger(TAG).info("WelneToApolloUtil isHummerPwdToggleOn return true");
        return true;
    }

    public static class QueryParams {
        // 多少次
        public int maxLimit;
        // 多少ms
        public int interval;
    }

    public static class ShowParams {
        public List<String> merchant_ids;
        public List<String> product_ids;
    }
}
