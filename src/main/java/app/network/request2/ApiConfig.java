/*
 * Holds the request path constants and the base URL, and answers two questions about paths for
 * other request code. isNoSignPath checks a path or a full URL against NO_SIGN_PATHS, building the
 * full form through fullUrl and getBaseUrl. isCommentPath parses a URL and checks only its path
 * part against COMMENT_PATHS.
 */
package app.network.request2;

import android.net.Uri;
import android.text.TextUtils;

import java.util.Arrays;

/**
 * 公共请求参数的Key
 */
public class ApiConfig {
    static final public String SKIP_SIGNATURE_KEY = "_skip_signature";
    static public String[] NO_SIGN_PATHS = {
            "/api/account/client_id",
            "/api/account/first_login",
            "/api/account/log_out",
            "/api/favorite/share_news"
    };
    static public String[] COMMENT_PATHS = {
            "/api/comment/create",
    };

    /**
     * Compares each listed path by exact string equality, both bare and with the base URL in
     * front, so either form matches. A query string, a trailing slash or another host makes the
     * result false, and null or empty input returns false.
     */
    public static boolean isNoSignPath(String uri) {
        if (!TextUtils.isEmpty(uri)) {
            for (String item : ApiConfig.NO_SIGN_PATHS) {
                if (uri.equals(item) || uri.equals(ApiConfig.fullUrl(item))) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Unlike isNoSignPath, this compares only the parsed path, so host and query are ignored. For
     * example, a URL ending in /api/comment/create?id=1 has the path /api/comment/create and
     * returns true. Null or empty input returns false.
     */
    public static boolean isCommentPath(String url) {
        if (!TextUtils.isEmpty(url)) {
            Uri uri = Uri.parse(url);
            if (uri != null) {
                String path = uri.getPath();
                return Arrays.asList(COMMENT_PATHS).contains(path);
            }
        }
        return false;
    }

    /**
     * Plain concatenation with no separator added, so the argument must start with a slash, as
     * every ApiPath constant does.
     */
    public static String fullUrl(String uri) {
        return ApiConfig.getBaseUrl() + uri;
    }

    public final static class BaseUrlConstants {
        public static final String BASE_URL = "https://api.example";// 正式环境服务器主机域名
    }

    public final static class ApiPath {

        public final static String ACCOUNT_INIT = "/api/account/init";    //初始化接口
        public final static String ACCOUNT_DETAIL = "/api/account/account_detail";   // 获取用户信息
        public final static String ACCOUNT_AUTH_LOGIN = "/api/account/auth_login";    //授权登录接口
        public final static String ACCOUNT_CLIENT_ID = "/api/account/client_id";       //获取cid
        public final static String ACCOUNT_ACCESS_TOKEN = "/api/account/get_access_token";  //获取access_token
        public final static String COMMENT_CREATE = "/api/comment/create";  // 发布新闻评论


        public static final String RED_PACKET_UPLOAD_DURATION_SYNC = "/api/red_packet/upload_duration_sync";  // 红包 - 上报读文时间同步接口

        public static final String RED_PACKET_UPLOAD_DURATION = "/api/red_packet/upload_duration";      //红包 - 上报新闻阅读时间
        public static final String ARTICLE_UPLOAD_READ_DURATION = "/api/article/upload_read_duration";      //资讯 - 上报新闻阅读时间

        public static final String FAVORITE_COLLECT = "/api/favorite/collect"; // 收藏
        public static final String WHITE_LIST_URL_CHECK = "/api/white_list/url_check";  //Url白名单检测

        public static final String FAVORITE_SHARE_NEWS = "/api/favorite/share_news"; //分享新闻

        public static final String FACE_VERIFY = "/api/face_verify/face_verify";//实名认证接口
        public static final String FACE_VERIFY_QUERY = "/api/face_verify/face_verify_query";     //是否实名认证

        public static final String FACE_VERIFY_AUTH_URL = "/api/face_verify/auth_url";//认证链接接口
        public static final String FACE_VERIFY_AUTH_INFO = "/api/face_verify/auth_info";//认证信息
    }

    public static final String getBaseUrl() {
        return BaseUrlConstants.BASE_URL;
    }
}
