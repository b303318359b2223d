/*
 * Wraps a ResponseBody so that reading it reports progress. Type and length pass through from the
 * wrapped body, and source returns a forwarding source that counts bytes as they are read. The
 * count starts at breakpointBytes, the bytes already on disk before a resumed download, so both
 * the running count and the total cover the whole file.
 */
package app.download;

import androidx.annotation.Nullable;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;

public class ProgressResponseBody extends ResponseBody {

    //实际的待包装响应体
    public ResponseBody responseBody;
    //进度回调接口
    public DownloadProgressListener progressListener;

    public long breakpointBytes;

    /**
     * 构造函数，赋值
     *
     * @param mResponseBody 待包装的响应体
     * @param progressListener  回调接口
     */
    public ProgressResponseBody(ResponseBody mResponseBody, long breakpointBytes, DownloadProgressListener progressListener) {
        this.responseBody = mResponseBody;
        this.breakpointBytes = breakpointBytes;
        this.progressListener = progressListener;
    }

    /**
     * 重写调用实际的响应体的contentType
     *
     * @return MediaType
     */
    @Override
    @Nullable
    public MediaType contentType() {
        return responseBody.contentType();
    }

    /**
     * 重写调用实际的响应体的contentLength
     *
     * @return contentLength
     */
    @Override
    public long contentLength() {
        return responseBody.contentLength();
    }

    /**
     * 重写进行包装source
     *
     * @return BufferedSource
     */
    @Override
    public BufferedSource source() {
        return Okio.buffer(new ForwardingSource(responseBody.source()) {
            // Seeded with the bytes already saved, so a resumed download reports progress over the
            // whole file.
            long bytesRead = breakpointBytes;
            long totalLength = 0;
            @Override
            public long read(Buffer sink, long byteCount) throws IOException {
                if (totalLength == 0) {
                    // 响应长度未知时视为文件不存在
                    if (contentLength() == -1) {
                        throw new RuntimeException("File is not exist");
                    }
                    // Computed once, on the first read; e.g. a 500-byte response resuming after
                    // 1000 bytes gives a total of 1500.
                    totalLength = contentLength() + breakpointBytes;
                }
                long _bytesRead = super.read(sink, byteCount);
                // read() returns the number of bytes read, or -1 if this source is exhausted.
                bytesRead += ((_bytesRead != -1) ? _bytesRead : 0);
                // Called on every read, including the last one that returns -1, where the count
                // stays the same.
                progressListener.onBytesRead(totalLength, bytesRead);
                return _bytesRead;
            }
        });
    }

}
