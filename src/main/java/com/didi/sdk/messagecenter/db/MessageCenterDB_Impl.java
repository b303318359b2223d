/*
 * Concrete database behind MessageCenterDB. createOpenHelper sets up a RoomOpenHelper whose
 * delegate creates, drops and validates the push_history table and records the schema identity
 * hash. On open, the delegate stores the database and starts invalidation tracking before it runs
 * the registered callbacks. The invalidation tracker watches push_history, clearAllTables empties
 * that table, and messageDao lazily builds one PushHistoryDaoImpl bound to this database.
 */
package com.didi.sdk.messagecenter.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.push.history.PushHistoryDao;
import app.push.history.PushHistoryDaoImpl;

import java.util.HashMap;
import java.util.HashSet;

@SuppressWarnings({"unchecked", "deprecation"})
public class MessageCenterDB_Impl extends MessageCenterDB {
  // Cached DAO; volatile so the unlocked read in messageDao sees an instance that was fully built
  // under the lock.
  public volatile PushHistoryDao _messageDao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Delegate version 1 matches the @Database version. The two trailing strings are the identity
    // hashes that RoomOpenHelper compares with the hash stored in room_master_table.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // These columns must match validateMigration below: id is a non-null autoincrement key,
        // timestamp is non-null, and the four text columns are nullable.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `push_history` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `msg_id` TEXT, `msg` TEXT, `uid` TEXT, `push_type` TEXT, `timestamp` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The fixed row stores the schema identity hash, which must equal the first hash passed to
        // RoomOpenHelper at the end of this delegate.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"e206bace7880e2e6ae67e5b54c0c7ef7\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `push_history`");
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Storing the handle first lets the invalidation tracker and the user callbacks that
        // follow work on this open database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void validateMigration(SupportSQLiteDatabase _db) {
        // After a migration, the expected push_history shape is rebuilt column by column (name,
        // type, not-null flag, primary-key position) and compared with the table in the file. Any
        // difference, such as a column that became nullable, throws.
        final HashMap<String, TableInfo.Column> _columnsPushHistory = new HashMap<String, TableInfo.Column>(6);
        _columnsPushHistory.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsPushHistory.put("msg_id", new TableInfo.Column("msg_id", "TEXT", false, 0));
        _columnsPushHistory.put("msg", new TableInfo.Column("msg", "TEXT", false, 0));
        _columnsPushHistory.put("uid", new TableInfo.Column("uid", "TEXT", false, 0));
        _columnsPushHistory.put("push_type", new TableInfo.Column("push_type", "TEXT", false, 0));
        _columnsPushHistory.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPushHistory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPushHistory = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPushHistory = new TableInfo("push_history", _columnsPushHistory, _foreignKeysPushHistory, _indicesPushHistory);
        final TableInfo _existingPushHistory = TableInfo.read(_db, "push_history");
        if (! _infoPushHistory.equals(_existingPushHistory)) {
          throw new IllegalStateException("Migration didn't properly handle push_history(com.didi.sdk.messagecenter.db.PushHistory).\n"
                  + " Expected:\n" + _infoPushHistory + "\n"
                  + " Found:\n" + _existingPushHistory);
        }
      }
    }, "e206bace7880e2e6ae67e5b54c0c7ef7", "108a1477640d6a7afa32dd8c929f7a9f");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    // Lists push_history as the one table whose writes notify observers.
    return new InvalidationTracker(this, "push_history");
  }

  @Override
  public void clearAllTables() {
    // Refuses to run on the main thread, because the delete, checkpoint and VACUUM can block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `push_history`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the transaction ends, a full WAL checkpoint pushes the delete into the main file,
      // and then VACUUM reclaims space. VACUUM is skipped while an outer transaction is still
      // open, because SQLite cannot vacuum inside one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public PushHistoryDao messageDao() {
    // Double-checked creation: the fast path skips locking once the DAO exists, and the recheck
    // under the lock keeps a single instance.
    if (_messageDao != null) {
      return _messageDao;
    } else {
      synchronized(this) {
        if(_messageDao == null) {
          _messageDao = new PushHistoryDaoImpl(this);
        }
        return _messageDao;
      }
    }
  }
}
