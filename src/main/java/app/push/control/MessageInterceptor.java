/*
 * Declares a single operation that maps an AppConfig to another AppConfig value.
 */
package app.push.control;

/**
 * 消息过滤接口
 */
public interface MessageInterceptor {

    AppConfig intercept(AppConfig config);

}
