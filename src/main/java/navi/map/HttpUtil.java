/*
 * Thin static wrappers over NetUtil's GET and POST calls that return only the raw response bytes,
 * or null when NetUtil returns no response object; NetUtil's exceptions pass straight through.
 */
package navi.map;

import com.didi.hawaii.net.NetUtil;

public class HttpUtil {

    public HttpUtil() {
    }

    public static byte[] doGet(String url) throws Exception {
        NetUtil.NetResponse response = NetUtil.doGet(url);
        if (response == null) {
            return null;
        }
        return response.bytResponse;
    }

    public static byte[] doPost(String url, byte[] body) throws Exception {
        NetUtil.NetResponse response = NetUtil.doPost(url, body);
        if (response == null) {
            return null;
        }
        return response.bytResponse;
    }
}
