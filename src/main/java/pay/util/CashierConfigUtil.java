/*
 * Reads payment switches from the config center. getTerminalConfig pulls one entry from the JSON
 * held in the "configs" value of cashier_common_config, and isNewCashier reads an A/B value.
 * isTravelLineEnabled combines a product-line list, its own switch and isNewCashier to decide the
 * route. All three read the config afresh on each call.
 */
package pay.util;

import android.text.TextUtils;

import configcenter.ConfigCenter;
import configcenter.ConfigItem;

import org.json.JSONObject;

import java.util.Arrays;

public class CashierConfigUtil {
    public static String TAG = "HummerPay";
    public static String APOLLO_TAG = "HummerPayApolloUtils";

    /**
     * 从cashier_common_config中获取配置数据
     * @param configName
     * @return
     */
    public static String getTerminalConfig(String configName) {
        if (TextUtils.isEmpty(configName)) {
            return "";
        }

        try {
            ConfigItem config = ConfigCenter.getItem("cashier_common_config");
            if (config != null && config.isEnabled()) {
                String configsStr = config.getValues().getString("configs", "{}");
                if (TextUtils.isEmpty(configsStr)) {
                    return "";
                } else {
                    JSONObject configsJsonObject = new JSONObject(configsStr);
                    // Only the "tc_terminal_android" field of the named object is returned:
                    // {"x":{"tc_terminal_android":"a"}} with configName x gives "a", and optString
                    // gives "" when that field is absent.
                    return configsJsonObject.optJSONObject(configName).optString("tc_terminal_android");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return "";
    }

    /**
     * 是否使用新收银台
     * @return
     */
    public static boolean isNewCashier () {
        ConfigItem config = ConfigCenter.getItem("new_cashier_ABtest");

        String configStr = config.getValues().getString("new_cashier", "");

        if (TextUtils.isEmpty(configStr)) {
            //new_cashier 不存在，走原逻辑
            return false;
        } else {
            //new_cashier 存在但是为t1，走原逻辑
            if (configStr.equals("t1")) {
                return false;
            }

            //new_cashier 存在但是为t2，走新逻辑
            if (configStr.equals("t2")) {
                return true;
            }

            //new_cashier 存在，但是不为t1，t2，走原逻辑
            return false;
        }
    }

    /**
     * 根据产品线判断是否使用新收银台
     * @param productline
     * @return true - 走travelline，false 不走travelline
     */
    public static boolean isTravelLineEnabled(int productline) {
        ConfigItem config = ConfigCenter.getItem("unipay_hummer_travel_switch");
        String productlinesStr = config.getValues().getString(
                "productLines", "");

        // An empty product line list applies to every product line
        boolean isEnabled = true;
        if (!TextUtils.isEmpty(productlinesStr)) {
            if (!Arrays.asList(productlinesStr.trim().split("[^0-9-]+")).contains(String.valueOf(productline))) {
                isEnabled = false;
            }
        }

        if (isEnabled) {
            //Apollo开关为true，则整个功能都走travelline
            if (config.isEnabled()) {
                return true;
            }

            //Apollo开关为false，则走新收银台travelline
            return isNewCashier();
        } else {
            return false;
        }
    }
}
