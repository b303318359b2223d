/*
 * Contract for a configurable API request: chainable setters for headers, params, query values,
 * timeout, callback and interceptor, the argument-filling step, and three ways to run it, plus
 * access to the result holder and the request's tag.
 */
package app.http.call;

import app.http.intercept.RequestInterceptor;
import app.common.http.response.ResponseHolder;

public interface HttpRequest2 {

    /**
     * 根据不同的ApiRequest子类调用不同的方法获取对应的值
     *
     * @param params 请求的参数
     */
    void prepareArgs(Object... params);


    /**
     * 请求默认流程
     *
     * @return 返回请求处理类
     */
    @Deprecated
    CallHandle executeDefault();

    /**
     * 立马执行请求
     *
     * @param forceRefresh 是否强制执行网络请求
     * @return 可能返回也可能空
     */
    CallHandle executeWithRefresh(boolean forceRefresh);

    /**
     * 执行请求
     *
     * @param params 请求的参数
     * @return CallHandle请求处理类
     */
    CallHandle execute(Object... params);


    /**
     * Each setter returns the request so calls can chain.
     */
    HttpRequest2 addHeader(String key, String value);

    HttpRequest2 setCallback(RequestCallback callback);


    HttpRequest2 setTimeout(long callTimeOut);

    HttpRequest2 addParam(String key, Object value);

    HttpRequest2 addQuery(String key, String value);

    <T> ResponseHolder<T> getObservable();

    HttpRequest2 setInterceptor(RequestInterceptor interceptor);

    String getTag();
}
