/*
 * Room data-access object for the dns_record table, mapping each row's host, ips, t and load_time
 * columns to a DnsRecord. Writes go through two statement adapters built once in the constructor,
 * and each runs inside its own transaction. Reads acquire a RoomSQLiteQuery, walk the cursor, and
 * always close the cursor and release the statement. The ips list travels as a JSON string through
 * DnsTypeConverters in both directions, and a null host or ips is stored as SQL NULL.
 */
package com.solrofen.dns.db;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.didiglobal.lolly.data.DnsRecord;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class RoomDnsRecordDao implements DnsRecordDao {
  public final RoomDatabase __db;

  public final EntityInsertionAdapter<DnsRecord> __insertionAdapterOfDnsRecord;

  public final EntityDeletionOrUpdateAdapter<DnsRecord> __deletionAdapterOfDnsRecord;

  public RoomDnsRecordDao(final RoomDatabase __db) {
    this.__db = __db;
    // INSERT OR REPLACE means a new row that clashes on a primary or unique key replaces the old
    // row instead of failing.
    this.__insertionAdapterOfDnsRecord = new EntityInsertionAdapter<DnsRecord>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `dns_record` (`host`,`ips`,`t`,`load_time`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DnsRecord value) {
        if (value.getHost() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getHost());
        }
        final String _tmp = DnsTypeConverters.ipRecordListToJson(value.getIps());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
        stmt.bindLong(3, value.getT());
        stmt.bindLong(4, value.getLoadTime());
      }
    };
    // Deletes by host alone, so every other field of the passed record is ignored.
    this.__deletionAdapterOfDnsRecord = new EntityDeletionOrUpdateAdapter<DnsRecord>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `dns_record` WHERE `host` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DnsRecord value) {
        if (value.getHost() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getHost());
        }
      }
    };
  }

  @Override
  public void insert(final DnsRecord entity) {
    // The adapter runs inside an explicit transaction; if it throws, setTransactionSuccessful is
    // skipped and endTransaction rolls the write back.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfDnsRecord.insert(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final DnsRecord entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfDnsRecord.handle(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public DnsRecord findByHost(final String host) {
    final String _sql = "SELECT * FROM dns_record WHERE host = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null host binds SQL NULL, and host = NULL is never true in SQL, so a null host finds no
    // row and the method returns null.
    if (host == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, host);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up by name, so a missing column throws here instead of reading
      // the wrong column.
      final int _cursorIndexOfHost = CursorUtil.getColumnIndexOrThrow(_cursor, "host");
      final int _cursorIndexOfIps = CursorUtil.getColumnIndexOrThrow(_cursor, "ips");
      final int _cursorIndexOfT = CursorUtil.getColumnIndexOrThrow(_cursor, "t");
      final int _cursorIndexOfLoadTime = CursorUtil.getColumnIndexOrThrow(_cursor, "load_time");
      final DnsRecord _result;
      // Only the first row is mapped; with no match the result is null rather than an empty
      // record.
      if(_cursor.moveToFirst()) {
        _result = new DnsRecord();
        final String _tmpHost;
        if (_cursor.isNull(_cursorIndexOfHost)) {
          _tmpHost = null;
        } else {
          _tmpHost = _cursor.getString(_cursorIndexOfHost);
        }
        _result.setHost(_tmpHost);
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfIps)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfIps);
        }
        _result.setIps(DnsTypeConverters.jsonToIpRecordList(_tmp));
        final int _tmpT;
        // t is read as an int while load_time is read as a long, matching the DnsRecord setters.
        _tmpT = _cursor.getInt(_cursorIndexOfT);
        _result.setT(_tmpT);
        final long _tmpLoadTime;
        _tmpLoadTime = _cursor.getLong(_cursorIndexOfLoadTime);
        _result.setLoadTime(_tmpLoadTime);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled statement released even when mapping throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<DnsRecord> getAll() {
    final String _sql = "SELECT * FROM dns_record ORDER BY host ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfHost = CursorUtil.getColumnIndexOrThrow(_cursor, "host");
      final int _cursorIndexOfIps = CursorUtil.getColumnIndexOrThrow(_cursor, "ips");
      final int _cursorIndexOfT = CursorUtil.getColumnIndexOrThrow(_cursor, "t");
      final int _cursorIndexOfLoadTime = CursorUtil.getColumnIndexOrThrow(_cursor, "load_time");
      // Presizes the list to the row count; an empty table yields an empty list, never null.
      final List<DnsRecord> _result = new ArrayList<DnsRecord>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DnsRecord _item;
        _item = new DnsRecord();
        final String _tmpHost;
        if (_cursor.isNull(_cursorIndexOfHost)) {
          _tmpHost = null;
        } else {
          _tmpHost = _cursor.getString(_cursorIndexOfHost);
        }
        _item.setHost(_tmpHost);
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfIps)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfIps);
        }
        _item.setIps(DnsTypeConverters.jsonToIpRecordList(_tmp));
        final int _tmpT;
        _tmpT = _cursor.getInt(_cursorIndexOfT);
        _item.setT(_tmpT);
        final long _tmpLoadTime;
        _tmpLoadTime = _cursor.getLong(_cursorIndexOfLoadTime);
        _item.setLoadTime(_tmpLoadTime);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * No extra type converters are declared here; the ips conversion calls DnsTypeConverters
   * directly.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
