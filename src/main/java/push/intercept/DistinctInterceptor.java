/*
 * Drops repeated pass-through pushes. Other actions, and pass-through messages without a message
 * id, proceed at once on the calling thread. Every other message goes to a DistinctTask on a
 * worker thread, which checks the database and, for a first arrival, resumes the chain on the main
 * thread. Because of this hop, dispatch can return before pass-through listeners are called.
 */
package push.intercept;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.didi.sdk.messagecenter.model.ExternalMessage;

import push.util.PushLogger;
import push.util.PushMessageUtils;

/**
 * 首先判断当前消息是否属于透传消息，非透传消息直接放过
 * 透传消息需要通过数据库的判断，判断消息是否重复
 * 重复则拦截
 */

public class DistinctInterceptor implements Interceptor2 {

    // 本Interceptor提供两种执行方式：一种是在线程池中执行，另一种是在主线程执行
    void postToMainThread(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    private void runOnWorker(Runnable runnable) {
        AsyncTask.THREAD_POOL_EXECUTOR.execute(runnable);
    }

    @Override
    public void intercept(final Chain chain) {
        final PushMessage2 message = chain.getMessage();

        if (ExternalMessage.Action.PASS_THROUGH_ARRIVE != message.action) {
            chain.proceed(message);
            return;
        }

        // message.type holds the raw push body here (see PushDispatcherManager.dispatch), which is
        // why the id is parsed from it.
        String msgId = PushMessageUtils.getMessageId(message.type);
        if (TextUtils.isEmpty(msgId)) {
            chain.proceed(message);
            PushLogger.error("DistinctInterceptor find message with empty message id. message: " + message.type);
            return;
        }

        runOnWorker(new DistinctTask(this, msgId, message, chain));
    }

}
