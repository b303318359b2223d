/*
 * Abstract base for one API call: it gathers headers, params, query values, body, timeout, tag,
 * interceptor and callback into a RequestCore and lets the core run the call. Every setter hands
 * its value straight to the core and returns this, so calls chain. execute stores the arguments,
 * then runs the onPrepare hook, the parameter hooks via prepareArgs and the isSkipped check, and
 * only then asks the core to run. executeWithRefresh reuses the last stored arguments and may stop
 * early with a cancel when the core reports a valid cache.
 */
package app.http;

import androidx.annotation.Nullable;

import app.http.call.CallHandle;
import app.http.call.HttpRequest2;
import app.http.call.RequestCallback;
import app.http.intercept.RequestInterceptor;
import app.http.response.ResponseBase;
import app.common.http.response.ResponseHolder;

import com.core.network.api.ApiType;

import java.util.Iterator;
import java.util.Map;

public abstract class ApiRequest implements HttpRequest2 {
    /**
     * Last arguments given to execute, kept so executeWithRefresh can repeat the call; null until
     * execute first runs.
     */
    private Object[] args;//请求参数
    private RequestCore core;


    public <T> ApiRequest(ResponseHolder<T> responseHolder, ApiType type) {
        // The core gets this request, the holder that receives the result and the API type, and
        // every setter below delegates to it.
        core = new RequestCore(this, responseHolder, type);
    }

    /**
     * @param args args
     * @return 请求被跳过时返回null
     */
    @Nullable
    @Override
    public CallHandle execute(Object... args) {
        this.args = args;//更新参数
        // onPrepare runs before the parameter hooks, so a subclass can reset state there before
        // parameters are filled again on a repeated call.
        onPrepare();
        prepareArgs(args);
        // The skip check runs after the hooks, so parameters they added stay on the core even when
        // null is returned and nothing is sent.
        if (isSkipped(args)) {
            return null;
        }
        return core.execute();
    }

    /**
     * 默认请求策略
     */
    @Deprecated
    @Override
    public CallHandle executeDefault() {
        return executeWithRefresh(false);
    }

    /**
     * 不强制刷新且缓存可用时，通知取消并返回null，否则用上一次的参数执行请求
     *
     * @param forceRefresh 是否需要强制刷新
     * @return 执行请求时返回CallHandle
     */
    @Nullable
    @Override
    public CallHandle executeWithRefresh(boolean forceRefresh) {
        // With forceRefresh false and a valid cache the network is not used: the core reports a
        // cancel and the caller gets null.
        if (!forceRefresh && core.isCacheValid()) {
            core.onCancel();
            return null;
        }
        if (forceRefresh) {
            // Switching the cache off here makes the execute below go to the network instead of
            // answering from the cache.
            core.useCache = false;//强制刷新时不使用缓存
        }
        // If execute has never run, args is still null and the hooks receive a null array.
        return this.execute(args);
    }

    @Override
    public <T> ResponseHolder<T> getObservable() {
        return core.getObservable();
    }

    @Override
    public ApiRequest addHeader(String key, String value) {
        core.addHeader(key, value);
        return this;
    }

    public HttpRequest2 addHeaders(Map<String, String> headers) {
        // Each key is looked up and passed to addHeader one at a time; a null map throws.
        Iterator<String> keyIterator = headers.keySet().iterator();
        while (keyIterator.hasNext()) {
            String key = keyIterator.next();
            this.addHeader(key, headers.get(key));
        }
        return this;
    }

    public <T> ResponseBase<T> getBase() {
        return core;
    }

    @Override
    public ApiRequest addParam(String key, Object value) {
        core.addParam(key, value);
        return this;
    }

    @Override
    public ApiRequest addQuery(String key, String value) {
        core.addQuery(key, value);
        return this;
    }

    @Override
    public ApiRequest setInterceptor(RequestInterceptor interceptor) {
        core.setInterceptor(interceptor);
        return this;
    }

    public ApiRequest setTag(String tag) {
        core.setTag(tag);
        return this;
    }

    @Override
    public ApiRequest setCallback(RequestCallback callback) {
        core.setCallback(callback);
        return this;
    }

    @Override
    public ApiRequest setTimeout(long callTimeOut) {
        core.setTimeout(callTimeOut);
        return this;
    }

    public ApiRequest setBody(Object obj) {
        core.setBody(obj);
        return this;
    }

    /**
     * 发送请求前的准备
     */
    /**
     * Fills the request's parameters from the execute arguments through the hook its subclass overrides
     * (buildParams, fillParams or addParams).
     */
    @Override
    public void prepareArgs(Object... args) {
        // All three hooks run on every call, always in this order, so a subclass may spread its
        // work across them.
        buildParams(args);
        fillParams(args);
        addParams(args);
    }

    public void buildParams(Object... args) {
    }

    public void fillParams(Object... args) {
    }

    public void addParams(Object... args) {
    }

    public ApiRequest addParams(Map<String, ?> params) {
        // Entries go through addParam one by one, so a subclass override of addParam also sees
        // them.
        for (Map.Entry<String, ?> e : params.entrySet()) {
            addParam(e.getKey(), e.getValue());
        }
        return this;
    }

    public ApiRequest withParams(Map<String, ?> params) {
        return addParams(params);
    }

    /** The request's URL: a path on the API host, or a full URL; by default its tag. */
    public String getUrl() {
        return core.getTag();
    }

    /** Where a download request saves the answer. */
    public String getFilePath() {
        return null;
    }

    @Override
    public String getTag() {
        return core.getTag();
    }

    public void onPrepare() {

    }

    /**
     * @param args args
     * @return true 跳过这个请求， false 执行这个请求
     */
    public boolean isSkipped(Object... args) {
        // Returning true makes execute return null before the core runs.
        return false;
    }
}
