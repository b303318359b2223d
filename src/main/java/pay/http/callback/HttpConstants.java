package pay.http.callback;

/**
 * HTTP相关常量定义
 */
public interface HttpConstants {
    
    /**
     * 错误码常量
     */
    interface ErrorCodes {
        /**
         * 网络错误
         */
        String networkError = "6";
        
        /**
         * 服务器错误
         */
        String serverError = "-2";
        
        /**
         * 解析错误
         */
        String parseError = "-3";
        
        /**
         * 后台请求错误
         */
        String backRequestError = "-10";
    }
    
    /**
     * 统计相关常量
     */
    interface StatisticsKeys {
        /**
         * 事件名称
         */
        String eventName = "pay_request_statistics";
        
        /**
         * 参数键名 - URL
         */
        String urlKey = "url";
        
        /**
         * 参数键名 - 状态码
         */
        String statusKey = "status";
        
        /**
         * 参数键名 - 时间
         */
        String timeKey = "time";
    }
    
    /**
     * 内容类型常量
     */
    interface ContentTypes {
        /**
         * 表单类型
         */
        String formUrlEncoded = "application/x-www-form-urlencoded";
    }
}
