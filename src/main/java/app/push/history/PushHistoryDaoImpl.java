/*
 * Implements PushHistoryDao directly against a RoomDatabase: inserts go through an
 * EntityInsertionAdapter inside a transaction, and the two queries borrow a pooled
 * RoomSQLiteQuery, bind arguments, read a Cursor and release both in finally blocks. Column order
 * in the insert statement must match the bind indexes and the PushHistory columns.
 */
package app.push.history;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

public class PushHistoryDaoImpl implements PushHistoryDao {
    public final RoomDatabase __db;
    /**
     * Built once per instance with the SQL and binding for a PushHistory row, then reused by every
     * insert.
     */
    public final EntityInsertionAdapter<PushHistory> __insertionAdapterOfPushHistory;

    public PushHistoryDaoImpl(RoomDatabase database) {
        this.__db = database;
        this.__insertionAdapterOfPushHistory = new EntityInsertionAdapter<PushHistory>(database) {
            @Override
            public String createQuery() {
                // nullif(?, 0) turns an id of 0 into NULL so SQLite assigns a new key; OR ABORT
                // makes a constraint conflict throw and undo this statement.
                return "INSERT OR ABORT INTO `push_history`(`id`,`msg_id`,`msg`,`uid`,`push_type`,`timestamp`) VALUES (nullif(?, 0),?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, PushHistory value) {
                // Indexes 1 to 6 follow the column list above; each nullable string is bound
                // explicitly with bindNull when null.
                stmt.bindLong(1, value.id);
                if (value.msgId == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.msgId);
                }

                if (value.msg == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.msg);
                }

                if (value.uid == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.uid);
                }

                if (value.pushType == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.pushType);
                }

                stmt.bindLong(6, value.timestamp);
            }
        };
    }

    @Override
    public long countByMsgId(String msgId) {
        String sql = "SELECT COUNT(id) FROM push_history WHERE msg_id = ?";
        // acquire takes a pooled statement sized for one argument; the release in finally returns
        // it to the pool.
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, 1);
        int _argIndex = 1;
        // A null msgId binds NULL, and msg_id = NULL matches no row in SQL, so the count comes
        // back 0.
        if (msgId == null) {
            statement.bindNull(_argIndex);
        } else {
            statement.bindString(_argIndex, msgId);
        }

        Cursor _cursor = this.__db.query(statement);

        long count;
        try {
            // Defaults to 0 if the cursor yields no row.
            long _result = 0L;
            if (_cursor.moveToFirst()) {
                _result = _cursor.getLong(0);
            }

            count = _result;
        } finally {
            _cursor.close();
            statement.release();
        }

        return count;
    }

    @Override
    public void insert(PushHistory history) {
        // The transaction wraps the insert so that an exception skips setTransactionSuccessful and
        // endTransaction rolls the write back.
        this.__db.beginTransaction();

        try {
            this.__insertionAdapterOfPushHistory.insert(history);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }

    }

    @Override
    public List<PushHistory> getAll() {
        String sql = "SELECT * FROM push_history";
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, 0);
        Cursor _cursor = this.__db.query(statement);

        List<PushHistory> items;
        try {
            // Column indexes are looked up once by name before the loop; a missing column throws
            // IllegalArgumentException.
            int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            int _cursorIndexOfMsgId = _cursor.getColumnIndexOrThrow("msg_id");
            int _cursorIndexOfMsg = _cursor.getColumnIndexOrThrow("msg");
            int _cursorIndexOfUid = _cursor.getColumnIndexOrThrow("uid");
            int _cursorIndexOfPushType = _cursor.getColumnIndexOrThrow("push_type");
            int _cursorIndexOfTimestamp = _cursor.getColumnIndexOrThrow("timestamp");
            // Presized to the row count; an empty table gives an empty list.
            List<PushHistory> _result = new ArrayList<>(_cursor.getCount());

            while (_cursor.moveToNext()) {
                String _tmpMsgId = _cursor.getString(_cursorIndexOfMsgId);
                String _tmpMsg = _cursor.getString(_cursorIndexOfMsg);
                String _tmpUid = _cursor.getString(_cursorIndexOfUid);
                String _tmpPushType = _cursor.getString(_cursorIndexOfPushType);
                // The constructor stamps the current time, so the stored id and timestamp are
                // copied in afterwards to reflect the row as saved.
                PushHistory _item = new PushHistory(_tmpMsgId, _tmpMsg, _tmpUid, _tmpPushType);
                _item.id = _cursor.getInt(_cursorIndexOfId);
                _item.timestamp = _cursor.getLong(_cursorIndexOfTimestamp);
                _result.add(_item);
            }

            items = _result;
        } finally {
            _cursor.close();
            statement.release();
        }

        return items;
    }
}
