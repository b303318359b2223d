/*
 * Sets up ConfigCenter at startup: it initializes it, sets the namespace, log listener, request
 * parameters, state and ready listeners, base URL and debug mode, then registers a bridge module.
 * Request parameters are read from the supplied OrderInfoProvider on each call, and both listeners
 * call its refresh. On the ready event the provider is refreshed and NetworkSafeguard starts
 * sampling requests.
 */
package app.apollo;

import android.content.Context;

import com.didi.energy.apollo.ApolloBridgeAdapter;

import app.fusion.FusionBridgeInitializer;

import com.didi.sdk.logging.Logger;
import com.didi.sdk.logging.LoggerFactory;
import configcenter.CommonParamsProvider;
import configcenter.ConfigCenter;
import configcenter.log.ErrorLog;
import configcenter.log.LogListener;
import configcenter.log.LogRecord;
import configcenter.listener.ReadyListener;
import configcenter.listener.StateListener;

import java.util.Map;

public class ApolloInitializer {

    /**
     * 初始化apollo
     *
     * @param context  Context
     * @param provider OrderInfoProvider
     */
    public static void initApollo(Context context, final OrderInfoProvider provider) {
        // Rejected before ConfigCenter is touched, since every callback below dereferences
        // provider.
        if (provider == null) {
            throw new IllegalArgumentException("provider不能为空");
        }
        ConfigCenter.init(context);
        ConfigCenter.setNamespace(provider.getNamespace());

        /**
         * 日志监听
         */
        ConfigCenter.setLogListener(new LogListener() {

            public Logger logger = LoggerFactory.getLogger("Apollo");

            @Override
            public void onLog(LogRecord log) {
                // Each log record's entries are written one info line apiece as key->value; errors
                // go out at error level as tag|message.
                for (Map.Entry<String, String> entry : log.getEntries()) {
                    logger.info("saveLog: " + entry.getKey() + "->" + entry.getValue());
                }
            }

            @Override
            public void onError(ErrorLog errorLog) {
                logger.error("saveErrorLog: " + errorLog.getTag() + "|" + errorLog.getMessage());
            }
        });

        /**
         * 参数注入
         */
        ConfigCenter.setParamsProvider(new CommonParamsProvider() {

            @Override
            public String getUid() {
                return provider.getUid();
            }

            @Override
            public String getPhone() {
                return provider.getPhone();
            }

            @Override
            public String getToken() {
                // The token parameter is filled from the provider's ticket.
                return provider.getTicket();
            }

            @Override
            public String getLang() {
                // The language is fixed and does not follow the device locale.
                return "zh-CN";
            }

            @Override
            public String getLocationCityId() {
                // Location and order city IDs both come from getCityId as text, so a provider
                // returning -1 sends "-1" for both.
                return String.valueOf(provider.getCityId());
            }

            @Override
            public String getOrderCityId() {
                return String.valueOf(provider.getCityId());
            }

            @Override
            public String getLatString() {
                // Coordinates are sent as Java's double text, e.g. 0 becomes "0.0".
                return String.valueOf(provider.getLatitude());
            }

            @Override
            public String getLngString() {
                return String.valueOf(provider.getLongitude());
            }
        });

        ConfigCenter.addStateListener(new StateListener() {
            @Override
            public void onStateChanged() {
                provider.refresh();
            }
        });

        /**
         * 监听配置管理中心初始化完成事件，在监听listener中移除监听器，并
         * 再次获取各监听器中的数据。
         */
        ConfigCenter.addReadyListener(new ReadyListener() {
            @Override
            public void onReady() {
                // The listener removes itself first, so this body runs once per registration; each
                // uploadSampledRequests call adds another HTTP callback.
                ConfigCenter.removeReadyListener(this);
                provider.refresh();
                NetworkSafeguard.getInstance().uploadSampledRequests();
            }
        });

        /**
         * 填入服务器域名
         */
        ConfigCenter.setBaseUrl("https://as.example/");

        ConfigCenter.setDebugMode(true);

        // Registers ApolloBridgeAdapter as a bridge module under the given name.
        FusionBridgeInitializer.registerModule("DidiBridgeAdapter", ApolloBridgeAdapter.class);

    }
}
