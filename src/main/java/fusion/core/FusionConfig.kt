/*
 * Holds the constants the web container shares: cache modes, load states, keys for data stored on
 * the web view, monitoring event and field names, HTTP status strings, offline flags and a metrics
 * script template. Each is a const val, so the compiler copies its value into every place that
 * uses it, and that code must be rebuilt when a value changes.
 */
package fusion.core

object FusionConfig {
    const val SDK_VERSION_CODE = 202206

    //缓存类型
    const val CACHE_MODE_NONE = 0
    /**
     * The modes are chained from CACHE_MODE_NONE, giving NONE = 0, MEMORY = 1 and DISK = 2;
     * inserting a mode between them would shift every later value.
     */
    const val CACHE_MODE_MEMORY = CACHE_MODE_NONE + 1 // 内存缓存
    const val CACHE_MODE_DISK = CACHE_MODE_MEMORY + 1 //磁盘缓存

    //   默认最大缓存页数
    const val DEFAULT_MAX_PAGES: Int = 150

    //默认缓存路径
    const val CACHE_DIR_NAME = "fusioncache"

    const val LOAD_THRESHOLD = 0.1f

    const val MIN_THRESHOLD = 0.0f

    //状态定义
    const val STATE_LOADING = 1 //加载中
    /**
     * The states run from 1 to 5, so a value of 0 matches none of them.
     */
    const val STATE_LOADED = 2 // 加载完成
    const val STATE_FAILED = 3 //加载失败
    const val STATE_TIMEOUT = 4 //加载超时
    const val STATE_CANCELLED = 5 // 加载取消

    /**
     * WebAssembler stores a new WhiteCheckUtil under this key on each web view it creates.
     */
    const val WHITE_CHECKER_KEY = "whiteChecker"

    /**
     * WebAssembler stores itself under this key on the web view it creates, so code holding only
     * the view can reach the assembler.
     */
    const val WEB_ASSEMBLER_KEY = "webAssembler"

    const val WEB_DELEGATE_KEY = "webDelegate"

    /**
     * 性能监控事件名
     */
    const val PERFORMANCE_MONITOR_NAME = "tech_fusion_web_performace"

    /**
     * The template has eight %s slots, filled in order. The first sets webviewLoadTime and is
     * inserted without quotes, so it must already be a JavaScript value such as a number. The
     * other seven are wrapped in single quotes. Each run replaces window.FKMetrics with a new
     * object.
     */
    const val METRICS_SCRIPT =
        "javascript:(function () { \n                             window.FKMetrics={}; \n                              window.FKMetrics.webviewLoadTime = %s;\n                               window.FKMetrics.behavior_id='%s'; \n                               window.FKMetrics.launch_state='%s'; \n                               window.FKMetrics.net_lanvotro='%s'; \n                               window.FKMetrics.brand='%s'; \n                               window.FKMetrics.async_load='%s'; \n                               window.FKMetrics.login_state='%s'; \n                               window.FKMetrics.prior_start_web='%s'; \n                              })();"


    /**
     * 添加固定的UserAgent后缀
     *`<engine>/<engine-version>`
     */
    const val USER_AGENT_SUFFIX = "FusionKit/2.0.0"

    /**
     * This evaluates to 11.
     */
    const val MAX_RETRY_COUNT = 10 + 1

    // http code
    const val HTTP_FORBIDDEN = "403"
    /**
     * The status codes are strings, so they must be compared with string forms such as "403", not
     * with Int codes.
     */
    const val HTTP_BAD_REQUEST = "400"
    const val HTTP_UNAUTHORIZED = "401"
    const val HTTP_PAYMENT_REQUIRED = "402"

    const val PRELOAD_BACKGROUND_TAG = "[PreLoadBackground]"

    /**
     * =======端上敏感信息监控============
     */
    const val SENSITIVE_PARAM_EVENT = "fusion_url_sensitive_param"

    const val PARAM_KEY_FIELD = "param_key"

    const val PARAM_VALUE_FIELD = "param_value"

    const val SENSITIVE_PARAM_MONITOR_NAME = "tech_sensitive_param_monitor"

    const val PATH_FIELD = "path"
    const val PARAM_FIELD = "param"
    const val FROM_FIELD = "from"

    /**
     * ===============离线包相关常量==============
     */
    const val OFFLINE_EVENT_VERSION = 0x01

    const val OFFLINE_EVENT_NAME = "fusion_offline_event"

    const val OFFLINE_EVENT_TYPE_KEY = "fusion_offline_event_type"

    const val OFFLINE_ERROR_CODE = 10023

    /**
     * Boolean flags are written as the strings "0" and "1".
     */
    const val FLAG_FALSE = "0"
    const val FLAG_TRUE = "1"

    const val SOURCE_KEY = "fusion_source"

    const val SOURCE_NET = "net"

    const val SOURCE_OFFLINE = "offline"

    const val CORS_ALLOW_ORIGIN_HEADER = "Access-Control-Allow-Origin"

    const val CACHE_SOURCE =  "cache"


    /**
     * WebView调试监控开关
     */
    const val WEBVIEW_DEBUG_MONITOR_KEY = "webview_debug_monitor_enable"
}
