package app.vdr.trace;

import android.content.Context;
import android.database.sqlite.SQLiteException;
import android.os.Handler;

/**
 * Keeps the trace database to the span given to start: after a record is stored, the records older than that span
 * are deleted, on the trace thread that the store and the manager share. Nothing is deleted while stopped.
 */
public final class RouteBundleUtils {

    private static volatile RouteBundleUtils instance;
    private final Context context;
    private volatile Handler handler;
    private volatile long keepMillis;
    private volatile boolean started;

    private RouteBundleUtils(Context context) {
        this.context = context.getApplicationContext();
    }

    public static RouteBundleUtils getInstance(Context context) {
        if (instance == null) {
            synchronized (RouteBundleUtils.class) {
                if (instance == null) {
                    instance = new RouteBundleUtils(context);
                }
            }
        }
        return instance;
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    /** Keeps the records of the last keepMillis from now on. */
    public void start(long keepMillis) {
        this.keepMillis = keepMillis;
        this.started = true;
    }

    public void stop() {
        started = false;
    }

    /** Deletes the records older than the span kept, on the trace thread (here when there is none). */
    public void flush() {
        if (!started) {
            return;
        }
        final long oldest = System.currentTimeMillis() - keepMillis;
        Runnable prune = new Runnable() {
            @Override
            public void run() {
                VdrTraceStore store = VdrTraceStore.getInstance(context);
                synchronized (store) {
                    try {
                        store.database.delete(TraceDatabaseHelper.TABLE_NAME, TraceDatabaseHelper.COLUMN_TIMESTAMP + " < ?",
                                new String[]{String.valueOf(oldest)});
                    } catch (SQLiteException e) {
                        e.printStackTrace();
                    }
                }
            }
        };
        Handler h = handler;
        if (h != null) {
            h.post(prune);
        } else {
            prune.run();
        }
    }
}
