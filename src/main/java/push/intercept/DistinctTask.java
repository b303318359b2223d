/*
 * Runs off the main thread to decide whether a pass-through message id has been seen before. It
 * counts the stored history rows for the id and inserts a new row either way. Only when no row
 * existed does it post a ProceedRunnable through the interceptor, so the chain continues on the
 * main thread.
 */
package push.intercept;

import com.didi.sdk.messagecenter.db.MessageCenterDB;

import push.util.PushLogger;
import app.push.history.PushHistory;
import app.push.history.PushHistoryDao;

public class DistinctTask implements Runnable {

    public final DistinctInterceptor distinctInterceptor;
    public final String msgId;
    public final PushMessage2 message;
    public final Interceptor2.Chain chain;

    public DistinctTask(DistinctInterceptor distinctInterceptor, String msgId, PushMessage2 message, Interceptor2.Chain chain) {
        this.distinctInterceptor = distinctInterceptor;
        this.msgId = msgId;
        this.message = message;
        this.chain = chain;
    }

    @Override
    public void run() {
        boolean contains = false;
        try {
            PushHistory pushHistory = new PushHistory(
                    msgId,
                    "",
                    "",
                    message.content
            );
            PushHistoryDao pushHistoryDao = MessageCenterDB.getDatabase(chain.getContext()).messageDao();
            // Locking the class makes count-then-insert one step across all tasks in this process.
            // If two copies of an id arrive together, the first sees 0 and proceeds, and the
            // second sees 1 and is dropped.
            synchronized (DistinctTask.class) {
                long num = pushHistoryDao.countByMsgId(msgId);
                contains = num > 0;
                pushHistoryDao.insert(pushHistory);
            }
        } catch (Exception ex) {
            // A database failure leaves contains false, so the message still proceeds instead of
            // being dropped.
            PushLogger.error("DistinctInterceptor on Exception: " + ex.getMessage());
        }

        if (contains) {
            PushLogger.info("Intercepted by DistinctInterceptor: " + message.type);
            return;
        }
        // 先插入记录，再回到主线程继续拦截器链
        distinctInterceptor.postToMainThread(new ProceedRunnable(this));
    }
}
