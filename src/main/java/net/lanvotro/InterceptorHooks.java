/*
 * Static hooks that forward interceptor entry and exit to the call's InterceptorTimeline, doing
 * nothing for a null CallState; each enter needs a matching exit in nested order.
 */
package net.lanvotro;

import okhttp3.Interceptor;

/**
 * 供外部调用的 hook，主要hook自定义拦截器
 * 用于统计自定义拦截器耗时
 */
public class InterceptorHooks {

    public static void exitInterceptor(Interceptor interceptor, CallState callState) {
        if (callState != null) {
            callState.interceptorTimeline.finishHead();
        }
    }

    public static void enterInterceptor(Interceptor interceptor, CallState callState) {
        if (callState != null) {
            callState.interceptorTimeline.push(interceptor);
        }
    }

}
