/*
 * An interceptor forwards the message by calling chain.proceed, possibly later and on another
 * thread, or drops it by never calling proceed.
 */
package push.intercept;

import android.content.Context;

public interface Interceptor2 {
    void intercept(Chain chain);

    interface Chain {
        PushMessage2 getMessage();
        Context getContext();

        void proceed(PushMessage2 msg);
    }
}
