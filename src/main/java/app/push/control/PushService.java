/*
 * Contract for the push connection service: configure callbacks, start the loop and connection,
 * send requests, and stop or destroy it.
 */
package app.push.control;

import android.content.Context;

public interface PushService {

    void init(Context context);


    void setConfig(ConnectionCallback callback);


    void startLoop();


    void startConnection(final PushRequestInfo info);


    void setStatusCallback(PushBufferConfig config);

    void setCallback(PushBufferConfig config);


    /**
     * 设置业务类型
     */
    void setBusinessType(int isBtVersion);

    /**
     * 设置应用事件
     */
    void onAppEvent(int event, int status);

    /**
     * 发送数据包
     */
    int request(PushRequest request, ResponseHandler handler);


    void setDebugMode(int mode);


    boolean isConnected();

    int localIpStackDetect();

    void stop();

    void destroy();

    void stopLoop();

    /**
     * Three public static int constants 1, 2 and 3; they are not final, so any code can reassign
     * them.
     */
    class Type2 {
        public static int TYPE_FIRST = 1;
        public static int TYPE_SECOND = 2;
        public static int TYPE_THIRD = 3;
    }


}
