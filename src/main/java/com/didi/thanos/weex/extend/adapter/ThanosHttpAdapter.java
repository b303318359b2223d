/*
 * Answers page network requests with GETs through HttpUtil on a shared thread pool, and saves
 * downloads to files: sendRequest signals start on the caller's thread, then fetches and reports
 * the response from a pool thread.
 */
package com.didi.thanos.weex.extend.adapter;

import com.didi.thanos.weex.util.HttpUtil;
import com.taobao.weex.common.WXRequest;
import com.taobao.weex.common.WXResponse;

import java.io.File;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/** The default network adapter for pages (when the host gives none): GETs through HttpUtil off the main thread. */
public class ThanosHttpAdapter implements IThanosHttpAdapter {

    /**
     * A cached pool starts threads as needed and reuses idle ones, so concurrent requests do not
     * wait on each other.
     */
    private static final Executor EXECUTOR = Executors.newCachedThreadPool();

    @Override
    public void sendRequest(final WXRequest request, final OnHttpListener listener) {
        if (listener != null) {
            listener.onHttpStart();
        }
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                WXResponse response = new WXResponse();
                try {
                    String body = HttpUtil.getInstance().get(request.url);
                    // Any body returned without an exception counts as status "200".
                    response.statusCode = "200";
                    response.originalData = body.getBytes("UTF-8");
                } catch (Exception e) {
                    // Any failure, a null body included, reports "-1" as both status and error
                    // code, with the exception's message.
                    response.statusCode = "-1";
                    response.errorCode = "-1";
                    response.errorMsg = e.getMessage();
                }
                // The listener is called on the pool thread, not on the thread that sent the
                // request.
                if (listener != null) {
                    listener.onHttpFinish(response);
                }
            }
        });
    }

    @Override
    public void download(String url, File file) throws Exception {
        HttpUtil.getInstance().download(url, file);
    }
}
