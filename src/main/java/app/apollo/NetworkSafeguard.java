/*
 * Samples finished HTTP requests and reports them as analytics events, gated by a remote config
 * item. uploadSampledRequests reads the enable flag, sample rate, size limit and blocked URL list
 * once, then registers a callback on the HttpClient singleton that applies them to every response.
 * Reported headers pass through reportedHeaders, and URLs are matched against the blocked list by
 * the host[:port]path key from toUrlKey. The settings live in the callback's captured finals, not
 * in INSTANCE.
 */
package app.apollo;

import com.didichuxing.omega.sdk.Omega;

import configcenter.ApolloConfig;
import configcenter.ConfigCenter;
import configcenter.ConfigItem;

import network.HttpClient;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;

public class NetworkSafeguard {

    public final static String TAG = "e";

    /** The headers that carry the user's credentials (lower case): their values are not reported. */
    public final static Set<String> CREDENTIAL_HEADERS = new HashSet<>(Arrays.asList("authorization", "cookie", "ticket", "token"));

    /** The request's headers as reported: the credential headers' values stay on the device. */
    public static Map<String, String> reportedHeaders(Map<String, String> headers) {
        Map<String, String> reported = new HashMap<>(headers);
        // Names are lowercased with Locale.ROOT before lookup, so "Cookie" or "TOKEN" also match;
        // e.g. {Authorization: x, Accept: y} becomes {Authorization: ***, Accept: y}, and the
        // caller's map is left as it was.
        reported.replaceAll((name, value) -> CREDENTIAL_HEADERS.contains(name.toLowerCase(Locale.ROOT)) ? "***" : value);
        return reported;
    }

    public static String getTag() {
        return TAG;
    }

    /**
     * Scheme, query, fragment and user info are dropped and the port appears only when explicit:
     * host h, port 8443, path /a/b gives "h:8443/a/b". A malformed URL gives an empty string.
     */
    public static String toUrlKey(String url) {
        try {
            URL urlObj = new URL(url);
            StringBuilder urlKey = new StringBuilder();
            urlKey.append(urlObj.getHost());
            if (urlObj.getPort() != -1) {
                urlKey.append(":").append(urlObj.getPort());
            }
            urlKey.append(urlObj.getPath());
            return  urlKey.toString();
        } catch (MalformedURLException e) {
            e.printStackTrace();
            return "";
        }


    }

    public final static NetworkSafeguard INSTANCE = new NetworkSafeguard();

    public static NetworkSafeguard getInstance() {
        return INSTANCE;
    }


    /**
     * 根据apollo的配置上报http报文
     */
    public void uploadSampledRequests() {
        double sampleRate = 0.01d; // 采集比例
        int maxSize = 1024; // 最大报文体积 单位kb
        Set<String> blackUrlSet = new HashSet<>(); // 黑名单url set
        // Any exception while reading the config, such as a malformed blackUrls array, returns
        // before the callback is registered, so nothing is reported.
        try {
            ConfigItem config = ConfigCenter.getConfigItem("wyc_safeguard_network_sample_control");
            if (!config.isValid()) {
                return;
            }

            ApolloConfig safeguardConfig = config.getConfig();
            // Reporting needs enable to equal exactly 1; a missing key reads as 0.
            if (safeguardConfig.get("enable", 0) != 1) {
                return;
            }
            sampleRate = safeguardConfig.get("rate", 0.01d);
            maxSize = safeguardConfig.get("maxSize", 1024);
            String blackUrls = safeguardConfig.get("blackUrls", "");
            if (!blackUrls.isEmpty()) {
                // blackUrls is a JSON array; its entries match only when written in toUrlKey's
                // host[:port]path form.
                JSONArray blackUrlJsonArray = new JSONArray(blackUrls);
                for (int i = 0; i < blackUrlJsonArray.length(); i++) {
                    blackUrlSet.add(blackUrlJsonArray.optString(i, ""));
                }
            }

        } catch (Exception e) {
            return;
        }

        // Copied into finals because the anonymous callback captures them.
        final double finalSampleRate = sampleRate;
        final Set<String> finalBlackUrlSet = blackUrlSet;
        final int finalMaxSize = maxSize;

        HttpClient.getInstance().addCallback(new HttpClient.Callback() {
            @Override
            public void onResponse(HttpClient.Request request) {
                try {
                    if (request == null) {
                        return;
                    }
                    // Checks run in order (sampling, blocked URL, body size) and the first failing
                    // one returns without reporting. With rate 0.01, Math.random() exceeds it
                    // about 99 times in 100; a rate of 1 or more passes every request.
                    String url = request.getUrl();
                    if (url == null) {
                        return;
                    }
                    // 指定概率上报
                    if (Math.random() > finalSampleRate) {

                        getTag();
                        String message = "request_upload: 概率未命中 url=" + url;
                        return;
                    }
                    // 检查黑名单信息
                    if (finalBlackUrlSet.contains(toUrlKey(url))) {
                        getTag();
                        String message = "request_upload: 在黑名单中" + url;

                        return;
                    }

                    // maxSize is in KB, so the default 1024 allows bodies up to 1,048,576 bytes,
                    // counted in the default charset; a null body throws and ends in the catch
                    // below.
                    if (request.getBody().getBytes().length > finalMaxSize * 1024) {
                        getTag();
                        String message = "request_upload: 超过最大体积限制" + url;
                        return;
                    }

                    getTag();
                    String message = "request_upload::: 开始上报"+ url;
                    // The event carries the URL, masked headers and full body under a fixed event
                    // name.
                    Map<String, Object> event = new HashMap<>();
                    event.put("url", url);
                    event.put("headers", reportedHeaders(request.getHeaders()));
                    event.put("body", request.getBody());
                    Omega.trackEvent("tech_wyc_safeguard_network_http_bt", event);

                } catch (Exception e) {
                    // Any exception from the checks or the tracking call is swallowed, so none
                    // leaves onResponse.
                    getTag();
                    return;

                }
            }
        });

    }


}
