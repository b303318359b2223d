/*
 * Wires ConfigCenter to the app's ServiceConfig and answers experiment queries from it. init does
 * nothing unless a config with a non-empty business id exists. It then registers a parameter
 * provider, cache settings and a request handler before loading and committing. hasExperiment and
 * getParam read the item for an experiment name from ConfigCenter. getParam falls back to the
 * caller's default when the experiment is off or has no Apollo config.
 */
package com.didi.ph.foundation.impl.inner.experiment;

import android.content.Context;
import android.text.TextUtils;

import com.didi.ph.foundation.service.experiment.ExperimentService;

import app.common.Priority;
import app.config4.FoundationHolder;
import app.config4.ServiceConfig;
import configcenter.ApolloConfig;
import configcenter.CommonParamsProvider;
import configcenter.ConfigCenter;
import configcenter.ConfigItem;
import lib.net.toggle.center.request.RequestParams;
import lib.net.toggle.center.request.RequestParamsHandler;

import java.util.Map;

@Priority(1)
public class ExperimentServiceImpl implements ExperimentService {

    public static void init(Context context) {
        final ServiceConfig config = FoundationHolder.getConfig();
        if (null == config) {
            return;
        }
        String bizId = config.getBizId();
        if (TextUtils.isEmpty(bizId)) {
            return;
        }
        ConfigCenter.init(context.getApplicationContext());
        ConfigCenter.setBizId(bizId);
        // The provider asks the config's providers on every call rather than once at init, so
        // language, location, ids, phone and token reflect their current values. Numbers become
        // text through String.valueOf; for example, a latitude of 31.2 gives "31.2".
        ConfigCenter.setParamsProvider(new CommonParamsProvider() {
            @Override
            public String getLang() {
                return config.getLanguageProvider().getLanguage();
            }

            @Override
            public String getLatString() {
                return String.valueOf(config.getLatitudeProvider().getLatitude());
            }

            @Override
            public String getLngString() {
                return String.valueOf(config.getLongitudeProvider().getLongitude());
            }

            @Override
            public String getLocationCityId() {
                return String.valueOf(config.getCityIdProvider().getCityId());
            }

            @Override
            public String getOrderCityId() {
                return String.valueOf(config.getOrderCityIdProvider().getOrderCityId());
            }

            @Override
            public String getPhone() {
                return config.getPhoneProvider().getPhone();
            }

            @Override
            public String getToken() {
                return config.getTokenProvider().getToken();
            }

            @Override
            public String getUid() {
                return config.getUserIdProvider().getUserId();
            }
        });
        ConfigCenter.setCache(config.isCacheEnabled(), config.getCacheDuration());
        // Runs for each request ConfigCenter builds and copies every entry of the config's extras
        // map into its parameters. A null or empty map leaves the parameters unchanged.
        ConfigCenter.addHandler(new RequestParamsHandler() {
            @Override
            public void handleRequestParams(RequestParams params) {
                Map<String, String> extrasMap = config.getExtras().getExtras();
                // 把扩展参数加入请求参数
                if (null == extrasMap || extrasMap.isEmpty()) {
                    return;
                }
                for (String key : extrasMap.keySet()) {
                    params.addParam(key, extrasMap.get(key));
                }
            }
        });
        // Called last, once the provider, cache settings and handler are all registered.
        ConfigCenter.loadConfig();
        ConfigCenter.commit();
    }

    @Override
    public boolean hasExperiment(String s) {
        ConfigItem configItem = ConfigCenter.getItem(s);
        // Uses the item's enabled flag as it is; unlike getParam, it does not need an Apollo
        // config.
        return configItem.isEnabled();
    }

    @Override
    public <T> T getParam(String exp, String param, T defaultValue) {
        // 先判断此实验是不是真的开启了
        ConfigItem configItem = ConfigCenter.getItem(exp);
        if (!configItem.isEnabled()) {
            return defaultValue;
        }
        ApolloConfig apolloConfig = configItem.getApolloConfig();
        if (null == apolloConfig) {
            return defaultValue;
        } else {
            return apolloConfig.getValue(param, defaultValue);
        }
    }
}
