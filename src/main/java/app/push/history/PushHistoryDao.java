/*
 * Room data access for push_history: insert one record, read all records, and count records
 * sharing a msg_id.
 */
package app.push.history;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import java.util.List;

@Dao
public interface PushHistoryDao {
    @Insert
    void insert(PushHistory history);

    @Query("SELECT * FROM push_history")
    List<PushHistory> getAll();

    /**
     * Returns 0 when no row has that msg_id.
     */
    @Query("SELECT COUNT(id) FROM push_history WHERE msg_id = :msgId")
    long countByMsgId(String msgId);
}
