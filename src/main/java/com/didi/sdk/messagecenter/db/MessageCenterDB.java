/*
 * Declares the database that holds the single push_history entity at schema version 1. It gives
 * out one shared instance stored in message_center.db, and callers reach the table through
 * messageDao.
 */
package com.didi.sdk.messagecenter.db;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import app.push.history.PushHistory;
import app.push.history.PushHistoryDao;

@Database(entities = {PushHistory.class}, version = 1)
public abstract class MessageCenterDB extends RoomDatabase {

    public volatile static MessageCenterDB instance;

    public static MessageCenterDB getDatabase(final Context context) {
        if (instance == null) {
            synchronized (MessageCenterDB.class) {
                if (instance == null) {
                    // The application context is used so the cached singleton does not hold on to
                    // an activity or service passed in.
                    instance = Room.databaseBuilder(context.getApplicationContext(),
                            MessageCenterDB.class, "message_center.db").build();
                }
            }
        }
        return instance;
    }

    public abstract PushHistoryDao messageDao();

}
