/*
 * Declares a login hook. requestLogin asks for a login and reports back through LoginCallback,
 * with name and uid on success. getAccountId returns an account id.
 */
package e.g.w0.bridge;

public interface LoginBridge {
    interface LoginCallback{
        /**
         * 登录成功
         * @param loginName
         * @param uid
         */
        void onSuccess(String loginName, String uid);

        /**
         * 登录失败
         */
        void onFailure();
    }

    void requestLogin(String loginName, boolean b, LoginCallback loginCallback);

    String getAccountId();
}
