package eid.flow;

/**
 * sessionid的获取结果回调
 */
public interface SessionCallback {
    /**
     * session的返回
     *
     * @param sessionId 申请到的sessionid
     */
    void onSessionId(String sessionId);

    /**
     * 获取sessionid失败
     *
     * @param code    错误代码
     * @param message 错误信息
     */
    void onFail(int code, String message);

}
