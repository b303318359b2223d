/*
 * Samples outgoing HTTP requests and reports their URL, headers passed through
 * NetworkSafeguard.reportedHeaders, and body as an analytics event. uploadSampledRequests reads a
 * remote config switch once, builds the sampling rate, size cap and URL blacklist from it, and
 * then registers a callback with the shared HTTP client. Each request the callback sees must pass
 * a random draw, a host-and-path blacklist check and a body-size check before it is reported.
 * toHostAndPath turns a URL into the key form that the blacklist is matched against.
 */
package safeguard.monitor;

import com.didichuxing.omega.sdk.Omega;

import app.apollo.NetworkSafeguard;
import configcenter.ApolloConfig;
import configcenter.ConfigCenter;
import configcenter.ConfigItem;

import network.HttpClient;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;

public class SafeguardNetworkUpload{
    public static final String TAG = "c";

    public static String getTag() {
        return TAG;
    }


    public static SafeguardNetworkUpload getInstance() {
        return INSTANCE;
    }

    /**
     * The single shared instance; the class has no instance fields, so the settings for a run live
     * only in the locals captured by the callback.
     */
    public static final SafeguardNetworkUpload INSTANCE = new SafeguardNetworkUpload();

    /*
    按配置设置采样率、体积上限和采样黑名单
     */
    public void uploadSampledRequests() {
        int enable;
        double rate;
        int maxSize;
        final Set<String> blackUrls = new HashSet<>();

        // Any failure while reading config, including malformed blacklist JSON, ends setup early,
        // so no callback is registered.
        try {
            ConfigItem globalFlag = ConfigCenter.getItem("wyc_safeguard_network_sample_control");
            if (!globalFlag.isEnabled()) {
                return;
            }
            ApolloConfig fpConfig = globalFlag.getConfig();
            enable = fpConfig.getParam("enable", 0);
            // The config item must be enabled and its enable parameter must equal exactly 1;
            // otherwise nothing is registered.
            if (enable != 1) return;
            rate = fpConfig.getParam("rate", 0.01);
            maxSize = fpConfig.getParam("maxSize", 1024);
            String blackUrlArray = fpConfig.getParam("blackUrls", "");

            if (!blackUrlArray.isEmpty()) {
                // The blacklist is a JSON array of strings in host[:port]/path form, matched
                // exactly against toHostAndPath of each request URL.
                JSONArray array = new JSONArray(blackUrlArray);
                for (int i = 0; i < array.length(); i++) {
                    String url = array.optString(i,"");
                    blackUrls.add(url);
                }
            }
        } catch (Exception e) {
            return;
        }

        HttpClient.getInstance().register(new HttpClient.Callback() {
            @Override
            public void onRequest(HttpClient.Request request) {
                if (request == null) {
                    return;
                }
                try {
                    String url = request.getUrl();
                    if (url == null) {
                        return;
                    }
                    // Math.random is in [0,1), so a request is kept with probability rate; with
                    // rate 0.01 about one request in a hundred passes, and a rate of 1 or more
                    // keeps every request.
                    if (Math.random() > rate) {
                        SafeguardNetworkUpload.getTag();
                        String msg = "request_upload: 概率未命中 " + "url=" + url;
                        return;
                    }

                    // 判断在不在黑名单
                    if (blackUrls.contains(toHostAndPath(url))) {
                        SafeguardNetworkUpload.getTag();
                        String msg = "request_upload: 在黑名单中" + url;
                        return;
                    }
                    // 判断体积&&获取的时候配置大小
                    if (request.getBody().getBytes().length > maxSize * 1024) {
                        SafeguardNetworkUpload.getTag();
                        String msg = "request_upload: 超过最大体积限制" + url;
                        return;
                    }
                    SafeguardNetworkUpload.getTag();
                    String msg = "request_upload::: 开始上报" + url;
                    Map<String, Object> reqMap = new HashMap<>();
                    reqMap.put("url", url);
                    reqMap.put("headers", NetworkSafeguard.reportedHeaders(request.getHeaders()));
                    reqMap.put("body", request.getBody());

                    Omega.trackEvent("tech_wyc_safeguard_network_http_bt", reqMap);
                } catch (Exception e) {
                    SafeguardNetworkUpload.getTag();
                }
            }
        });
    }

    public static String toHostAndPath(String urlString) {
        try {
            URL url = new URL(urlString);
            StringBuilder sb = new StringBuilder();
            sb.append(url.getHost());
            if (url.getPort() != -1) {
                // 注意：端口号前有一个冒号
                sb.append(":").append(url.getPort());
            }
            sb.append(url.getPath());
            return sb.toString();
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        return "";
    }
}
