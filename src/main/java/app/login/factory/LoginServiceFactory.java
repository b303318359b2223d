/*
 * Supplies the LoginNetApi used for login requests. Once LoginSession reports ready, it returns
 * the session's handler; otherwise it builds a LoginNetBiz on the given context.
 */
package app.login.factory;

import android.content.Context;

import login.core.LoginNetApi;
import login.core.LoginNetBiz;
import e.g.c1.session.LoginSession;

/**
 * LoginNetApi对象的工厂类
 */

public class LoginServiceFactory implements ServiceProvider {

    /**
     * 创建LoginNetApi接口对象
     * @param context
     * @return
     */
    public static LoginNetApi create(Context context) {
        if (LoginSession.ready) {
            return LoginSession.getLoginHandler();
        } else {
            // Every call made before the session is ready creates a new instance, since nothing is
            // cached here.
            return new LoginNetBiz(context);
        }
    }
}
