/*
 * Picks the roaming wallet host. Inside the mainland region set the host is empty; outside it, the
 * host comes from the 'host' value of the app_roaming_wallet_url_toggle config when that toggle is
 * enabled.
 */
package app.payment.util;

import android.content.Context;

import configcenter.ConfigCenter;
import configcenter.ConfigItem;

@Deprecated
public class RoamingWalletUrl {

    public static final String ROAMING_URL_TOGGLE_KEY = "app_roaming_wallet_url_toggle";

    public static String getRoamingWalletUrl(Context context) {
        String host = "";

        // 获取是否属于大陆区域
        boolean isMainlandRegion = RegionUtils.isMainlandRegion(context);
        if (!isMainlandRegion) {
            // 去从动态套件配置获取是否启用url toggle
            ConfigItem configItem =
                    ConfigCenter.getConfig(ROAMING_URL_TOGGLE_KEY);
            // A disabled toggle leaves the host empty.
            if (configItem.isEnabled()) {
                host = configItem.getData().getString("host", "");
            }
        }

        return host;
    }
}
