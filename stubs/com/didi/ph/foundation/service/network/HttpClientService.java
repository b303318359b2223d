package com.didi.ph.foundation.service.network;

import com.didi.ph.foundation.service.callback.Callback;
import com.didi.ph.foundation.service.callback.HttpCallback;

import java.io.File;
import java.lang.reflect.Type;
import java.util.Map;

/**
 * Stand-in for the platform foundation SDK's HTTP service (outside code): GET/POST with headers and parameters, the
 * answer's body parsed into the given type; downloads to memory or a file; multipart upload of a file. The tree's
 * com.didi.ph.foundation.impl.network.HttpClientServiceImpl implements it.
 */
public interface HttpClientService {
    <T> void request(String url, String method, long timeout, Map<String, Object> header, Map<String, Object> param,
            HttpCallback<T> callback, Type clazz);

    void download(String url, long timeoutMs, Callback<byte[]> callback);

    void download(String url, String dstFilePath, long timeoutMs, Callback<File> callback);

    void upload(String url, String filePath, String partName, long timeoutMs, Map<String, Object> headers,
            Callback<String> callback);

    void upload(String url, File file, String partName, long timeoutMs, Map<String, Object> headers,
            Callback<String> callback);
}
