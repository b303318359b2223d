/*
 * Builds one NetworkConfig from this package's response parser, base URL resolver, error handler
 * and client config, and passes it with the context to NetworkManager.initWithConfig.
 */
package app.network2;

import android.content.Context;

import app.http.NetworkConfig;
import app.http.NetworkManager;

public class NetworkInit {

    public static void init(Context context) {
        NetworkManager.initWithConfig(context, NetworkConfig.builder()
                // 数据解析
                .setParser(new ResponseParser())
                // url解析
                .setUrlResolver(new BaseUrlResolver())
                // 网络错误捕获
                .setErrorHandler(new NetworkErrorHandler())
                // http 配置
                .setHttpConfig(new HttpClientConfig())
        );
    }

}
