/*
 * Configures and starts the Carrot networking library from a caller-supplied ConfigProvider.
 * initCarrot wraps the provider in a ClientInfo whose getters re-read it on every call, using
 * defaultHosts when the provider's list is empty. It then wraps that and the Context in a
 * CarrotConfigBase and passes it to Carrot.init.
 */
package com.didi.energy.dns;

import android.content.Context;

import com.didiglobal.carrot.Carrot;

import app.contract.ConfigProvider;
import app.carrot.CarrotConfigBase;
import app.carrot.config.ClientInfo;
import net.telmelor.UrlFilter;

import java.util.ArrayList;
import java.util.List;

import okhttp3.HttpUrl;

public class DnsService {

    /**
     * Returns the shared mutable defaultHosts list itself, not a copy.
     */
    public static List getDefaultHosts() {

        return defaultHosts;
    }

    /**
     * Fallback host list for getWhitelist when the provider supplies none, filled by an instance
     * initializer on an anonymous ArrayList subclass.
     */
    public static final List<String> defaultHosts = new ArrayList<String>() {{
        add("www.mobility-group.example");
        add("www.techcorp.example");
        add("gw.am.techcorp.example");
        add("energy.techcorp.example");
        add("static.am.techcorp.example");
    }};

    public static void initCarrot(final Context context, final ConfigProvider provider) {

        // Fails before any config object is built, since every ClientInfo getter below
        // dereferences provider.
        if (provider == null) {
            throw new IllegalArgumentException("provider不能为空");
        }

        ClientInfo clientInfo = new ClientInfo() {
            @Override
            public List<String> getWhitelist() {
                List<String> list =  provider.getBlackUrlList();
                if (list == null || list.isEmpty()) {
                    // A fresh copy, so changes made through the returned list never alter the
                    // shared defaults.
                    return new ArrayList<>(DnsService.getDefaultHosts());
                }
                return list;
            }

            @Override
            public List<String> getBlacklist() {
               // A null or empty cache list is reported as null rather than as an empty list.
               return (provider.getCacheUrlList() == null || provider.getCacheUrlList().isEmpty()) ? null : provider.getCacheUrlList();
            }

            @Override
            public String getUid() {
                return provider.getUid();
            }

            @Override
            public boolean isEnabled() {
                return true;
            }

            @Override
            public String getUrl() {
                return "https://hd.techcorp.example/d";
            }
        };

        CarrotConfigBase carrotConfig = new CarrotConfigBase() {
            @Override
            public Context getContext() {
                return context;
            }

            @Override
            public ClientInfo getClientInfo() {
                return clientInfo;
            }

            @Override
            public UrlFilter getTransportConfig() {
                // Rejects every URL, since matches always returns false.
                return new UrlFilter() {
                    @Override
                    public boolean matches(HttpUrl httpUrl) {
                        return false;
                    }
                };
            }
        };
        // Any exception from initialization is caught here and not rethrown, so the provider check
        // is the only failure callers of initCarrot see.
        try {
            Carrot.init(carrotConfig);
        } catch (Exception e) {
            e.toString();
        }
    }
}
