/*
 * Static setup for DnsService. It reads a comma-separated host list once through
 * ApolloConfigReader. It then gives DnsService a provider that splits that list for the black
 * list, reads the uid from LoginManager on each call, and takes the cache list from
 * UrlListExtractor.
 */
package app.launcher.task;

import android.text.TextUtils;

import com.didi.energy.dns.DnsService;

import app.apollo.ApolloConfigReader;
import app.contract.ConfigProvider;
import app.contract.UrlListExtractor;
import app.core2.AppContextHolder;
import app.user.LoginManager;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class DnsInitTask {

    public static void init() {
        // Read once here. Every later getBlackUrlList call reuses this captured value, even if the
        // config changes.
        String hostList = ApolloConfigReader.getStringConfig("http_dns_host_list_android", "list", "");
        DnsService.initCarrot(AppContextHolder.getApplication(), new ConfigProvider() {
            @Override
            public List<String> getBlackUrlList() {
                if (TextUtils.isEmpty(hostList)) {
                    return Collections.emptyList();
                }
                // The split does not trim, so "x, y" yields "x" and " y". An empty or null value
                // returns an empty list instead.
                return Arrays.asList(hostList.split(","));
            }

            @Override
            public String getUid() {
                return LoginManager.getInstance().getUid();
            }

            @Override
            public List<String> getCacheUrlList() {
                return UrlListExtractor.extractList(this);
            }
        });
    }
}
