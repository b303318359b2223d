/*
 * Room entity for one stored push: message id, content, user id, push type and the time the record
 * was created, kept in table push_history.
 */
package app.push.history;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * message history table structure.
 */
@Entity(tableName = "push_history")
public class PushHistory {
    /**
     * Left at 0 by the constructor; the insert statement turns 0 into NULL so SQLite assigns the
     * next row id.
     */
    @PrimaryKey(autoGenerate = true)
    public int id;

    @ColumnInfo(name = "msg_id")
    public String msgId;

    @ColumnInfo(name = "msg")
    public String msg;

    @ColumnInfo(name = "uid")
    public String uid;

    @ColumnInfo(name = "push_type")
    public String pushType;

    @ColumnInfo(name = "timestamp")
    public long timestamp;

    public PushHistory(String msgId, String msg, String uid, String pushType) {
        this.msgId = msgId;
        this.msg = msg;
        this.uid = uid;
        this.pushType = pushType;
        // Stamped with the current wall-clock time in milliseconds at construction; rows read back
        // from the table have it overwritten with the stored value.
        timestamp = System.currentTimeMillis();
    }

    @Override
    public String toString() {
        // Lists fields under their column names, e.g. { id=3, msg_id=..., msg=..., uid=...,
        // push_type=..., timestamp=... }.
        StringBuilder b = new StringBuilder();
        b.append("{ ");
        b.append("id=");
        b.append(id);
        b.append(", ");
        b.append("msg_id=");
        b.append(msgId);
        b.append(", ");
        b.append("msg=");
        b.append(msg);
        b.append(", ");
        b.append("uid=");
        b.append(uid);
        b.append(", ");
        b.append("push_type=");
        b.append(pushType);
        b.append(", ");
        b.append("timestamp=");
        b.append(timestamp);
        b.append(" }");
        return b.toString();
    }
}
