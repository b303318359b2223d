/*
 * Holds the backend base URL, the endpoint path constants, and two checks that decide whether a
 * request skips signing. isSkipSignatureUrl compares the whole URL with each listed path, either
 * bare or host-prefixed. isSkipSignatureUri compares only the parsed path component against its
 * own list.
 */
package app.network.request;

import android.net.Uri;
import android.text.TextUtils;

import java.util.Arrays;

/**
 * API 接口路由
 */
public class ApiUrls {

    /**
     * Returns the same literal as ApiHost.BASE_URL, so changing the host means changing both.
     */
    public static final String getBaseUrl() {
        return "https://backend.example";
    }

    public static final class ApiHost {

        public static final String BASE_URL = "https://backend.example";

    }


    /**
     * These paths are relative to getBaseUrl, and prependHost turns them into full URLs.
     */
    public static final class ApiPaths {
        public static final String ACCOUNT_CLIENT_ID = "/api/account/client_id";

        public static final String ACCOUNT_ACCESS_TOKEN = "/api/account/get_access_token";

        public static final String ACCOUNT_INIT = "/api/account/init";


        public static final String RED_PACKET_UPLOAD_DURATION = "/api/red_packet/upload_duration";

        public static final String RED_PACKET_UPLOAD_DURATION_SYNC = "/api/red_packet/upload_duration_sync";

        public static final String ARTICLE_UPLOAD_READ_DURATION = "/api/article/upload_read_duration";


        public static final String COMMENT_CREATE = "/api/comment/create";

        public static final String ACCOUNT_AUTH_LOGIN = "/api/account/auth_login";

        public static final String FAVORITE_SHARE_NEWS = "/api/favorite/share_news";

        public static final String ACCOUNT_DETAIL = "/api/account/account_detail";

        public static final String FAVORITE_COLLECT = "/api/favorite/collect";

        public static final String WHITE_LIST_URL_CHECK = "/api/white_list/url_check";


        // 人脸识别
        public static final String FACE_VERIFY = "/api/face_verify/face_verify";
        public static final String FACE_VERIFY_QUERY = "/api/face_verify/face_verify_query";
        public static final String FACE_VERIFY_AUTH_URL = "/api/face_verify/auth_url";
        public static final String FACE_VERIFY_AUTH_INFO = "/api/face_verify/auth_info";
    }


    // 跳过签名的标记
    public static final String SKIP_SIGNATURE_HEADER = "_skip_signature";

    // 不需要签名的接口，按路径或完整URL精确匹配
    public static String[] skipSignaturePaths =
            {
                    ApiPaths.ACCOUNT_CLIENT_ID,
                    "/api/account/first_login",
                    "/api/account/log_out",
                    ApiPaths.FAVORITE_SHARE_NEWS
            };

    public static boolean isSkipSignatureUrl(String url) {
        if (!TextUtils.isEmpty(url)) {
            for (String path : skipSignaturePaths) {
                if (url.equals(path) || url.equals(prependHost(path))) {
                    return true;
                }
            }
        }
        return false;
    }

    public static String prependHost(String path) {
        return getBaseUrl() + path;
    }

    // 不需要签名的接口，只根据URI.getPath进行匹配
    public static String[] skipSignatureOnlyPaths = {
            ApiPaths.COMMENT_CREATE,
    };

    public static boolean isSkipSignatureUri(String url) {
        if (!TextUtils.isEmpty(url)) {
            Uri uri = Uri.parse(url);
            if (uri != null) {
                String path = uri.getPath();
                if (Arrays.asList(skipSignatureOnlyPaths).contains(path)) {
                    return true;
                }
            }
        }
        return false;
    }

}
