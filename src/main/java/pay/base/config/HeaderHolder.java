/*
 * Static slot for a HeaderProvider that supplies extra HTTP header pairs; readers get null until a
 * provider is set, and a later set replaces it.
 */
package pay.base.config;

import java.util.HashMap;

/**
 * 封装需要注入Http请求头的参数
 */
public class HeaderHolder {

    public interface HeaderProvider {
        HashMap<String, String> getHeaders();
    }

    public static HeaderProvider provider;

    public static HeaderProvider getProvider() {
        return provider;
    }

    public static void setProvider(HeaderProvider provider) {
        HeaderHolder.provider = provider;
    }
}
