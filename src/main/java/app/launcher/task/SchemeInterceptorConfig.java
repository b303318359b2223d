/*
 * Feeds URL scheme interception rules into HybridInfo. Each InfoSource getter reads a key under
 * app_scheme_interceptor_info through ApolloConfigReader at call time. When the key is missing, it
 * falls back to the static defaults here: a comma-separated list of allowed schemes, a JSON array
 * of schemes that need confirmation, and an integer for other schemes.
 */
package app.launcher.task;

import org.json.JSONArray;

import app.apollo.ApolloConfigReader;
import app.hybrid.web.info.HybridInfo;
import app.hybrid.web.info.InfoSource;

public class SchemeInterceptorConfig {

    /**
     * Public and non-final. Assigning a new value changes the fallback returned to later getTitle
     * calls.
     */
    public static String whiteSchemes = "http,https,tel,sms,mailto,camera,photos-redirect,weldavel,wechat,weixin,alipay,alipays";

    /**
     * A JSON array of objects with name, scheme and msg keys. A single scheme value may hold
     * several comma-separated schemes.
     */
    public static String interceptSchemes = "[{\"name\":\"百度\",\"scheme\":\"baidu\",\"msg\":\"即将跳转到百度，是否确认？\"},{\"name\":\"滴滴出行\",\"scheme\":\"onetravel,didipasnger\",\"msg\":\"即将跳转到滴滴出行，是否确认？\"},{\"name\":\"滴滴车主\",\"scheme\":\"unidriver\",\"msg\":\"即将跳转到滴滴车主，是否确认？\"},{\"name\":\"滴滴充电\",\"scheme\":\"xjcd\",\"msg\":\"即将跳转到滴滴充电，是否确认？\"}]";

    /**
     * Fallback for getCode when the config key is absent.
     */
    public static int otherSchemeDefault = 1;

    public static String getWhiteSchemes() {
        return whiteSchemes;
    }

    public static String getInterceptSchemes() {
        return interceptSchemes;
    }

    public static int getOtherSchemeDefault() {
        return otherSchemeDefault;
    }

    public static void init() {
        HybridInfo.update(new InfoSource() {
            @Override
            public String getTitle() {
                // The allowed-scheme list is handed to HybridInfo as the title.
                return ApolloConfigReader.getStringConfig("app_scheme_interceptor_info", "white_scheme_list", getWhiteSchemes());
            }

            @Override
            public JSONArray getData() {
                String interceptsStr = ApolloConfigReader.getStringConfig("app_scheme_interceptor_info", "intercept_scheme_list", getInterceptSchemes());
                JSONArray interceptsObj;
                try {
                    // Malformed JSON, whether from config or from the default, yields an empty
                    // array instead of an exception.
                    interceptsObj = new JSONArray(interceptsStr);
                } catch (Exception ex) {
                    interceptsObj = new JSONArray();
                }
                return interceptsObj;
            }

            @Override
            public int getCode() {
                return ApolloConfigReader.getIntConfig("app_scheme_interceptor_info", "other_scheme_allow", getOtherSchemeDefault());
            }
        });
    }

}
