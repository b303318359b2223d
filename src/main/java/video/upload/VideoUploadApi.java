/*
 * Declares the multipart upload call for a recorded video, plus a factory that builds its client.
 * Each request passes through BizAccessInterceptor and SignerRpcInterceptor, is encoded by
 * MultipartBody2 and parsed by NetworkInterceptor, and its callback runs on the main thread.
 */
package video.upload;

import android.content.Context;

import com.didichuxing.dfbasesdk.data.NewBaseResult;
import com.didichuxing.dfbasesdk.data.ResultNothing;
import com.didichuxing.dfbasesdk.http.BizAccessInterceptor;
import com.didichuxing.dfbasesdk.interceptor.SignerRpcInterceptor;
import com.didichuxing.foundation.rpc.annotation.ThreadType;

import face.util.RequestConfig;

import basesdk.callback.ResultCallback;
import org.foundation.kit.codec.NetworkInterceptor;
import org.foundation.kit.net.http.MultipartBody2;
import org.foundation.kit.net.rpc.http.annotation.ContentType;
import org.foundation.kit.rpc.HttpClientFactory;
import org.foundation.kit.rpc.RpcService;
import org.foundation.kit.rpc.annotation.BodyEncoder;
import org.foundation.kit.rpc.annotation.CallbackThread;
import org.foundation.kit.rpc.annotation.FormField;
import org.foundation.kit.rpc.annotation.InterceptedBy;
import org.foundation.kit.rpc.annotation.ResponseParser;
import jalnovel.core.JalnoVel;

import java.io.File;

/**
 * 人脸优选上传视频接口
 *
 */
@InterceptedBy(value = {BizAccessInterceptor.class, SignerRpcInterceptor.class})
public interface VideoUploadApi extends RpcService {
    // Each argument becomes a form field under the annotated name, and the video file is sent as a
    // file part; VideoUploader fills extra with a JSON string.
    @ContentType(contentType = "multipart/form-data")
    @ResponseParser(NetworkInterceptor.class)
    @BodyEncoder(MultipartBody2.class)
    void uploadVideo(@FormField("token") String token,
                     @FormField("bizCode") String bizCode,
                     @FormField("sessionId") String sessionId,
                     @FormField("video") File video,
                     @FormField("extra") String extra,
                     @CallbackThread(ThreadType.MAIN)
                     ResultCallback<NewBaseResult<ResultNothing>, ResultNothing> callback);
    // A static nested class inside the interface, so callers reach it as
    // VideoUploadApi.UploadApiFactory.create.
    class UploadApiFactory {
        /**
         * Each call builds a new client. The URL is RequestConfig.basePath plus the fixed path,
         * resolved through JalnoVel.resolveUrl.
         */
        public static VideoUploadApi create(final Context context) {
            HttpClientFactory clientFactory = new HttpClientFactory(context);
            String channel = RequestConfig.basePath;
            return clientFactory.create(VideoUploadApi.class,
                    JalnoVel.resolveUrl(channel + "/dd_face_upload_universal_video"));
        }
    }
}
