/*
 * Room implementation behind RoomDb. It describes the single dns_record table, creates that table
 * and Room's master table on first open, checks an existing file's table against the expected
 * columns, and lazily supplies the DAO. Room calls createOpenHelper and createInvalidationTracker
 * while building the database, which RoomDb.init triggers.
 */
package com.didiglobal.lolly.data;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.solrofen.dns.db.DnsRecordDao;
import com.solrofen.dns.db.RoomDnsRecordDao;

import java.util.HashMap;
import java.util.HashSet;

/** RoomDb as Room's annotation processor would generate it (the build runs no processor): schema and DAO. */
public final class RoomDb_Impl extends RoomDb {
    /**
     * Schema identity stored in room_master_table and passed to RoomOpenHelper as both hashes; on
     * open, Room compares it with the value stored in the file, so a file holding a different
     * value is treated as a different schema.
     */
    private static final String IDENTITY = "6a0f3c2d9b1e4f7a8c5d2e1f0a9b8c7d";

    private volatile DnsRecordDao dnsRecordDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Delegate version 1 matches the @Database version; a file stored at another version would
        // need a migration.
        final SupportSQLiteOpenHelper.Callback callback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                // host is the primary key, so the table holds one row per host; ips may be null,
                // while t and load_time may not.
                db.execSQL("CREATE TABLE IF NOT EXISTS `dns_record` (`host` TEXT NOT NULL, `ips` TEXT, `t` INTEGER NOT NULL, `load_time` INTEGER NOT NULL, PRIMARY KEY(`host`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '" + IDENTITY + "')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                db.execSQL("DROP TABLE IF EXISTS `dns_record`");
            }

            @Override
            protected void onCreate(SupportSQLiteDatabase db) {
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // Keeps the open database for RoomDatabase and starts invalidation tracking on it,
                // which Room needs before observers of dns_record can be notified.
                mDatabase = db;
                internalInitInvalidationTracker(db);
            }

            @Override
            protected void validateMigration(SupportSQLiteDatabase db) {
                // Column names, types, nullability and primary-key positions must equal the table
                // created above. Any difference, such as ips declared NOT NULL in the file, makes
                // the open throw.
                HashMap<String, TableInfo.Column> columns = new HashMap<>(4);
                columns.put("host", new TableInfo.Column("host", "TEXT", true, 1));
                columns.put("ips", new TableInfo.Column("ips", "TEXT", false, 0));
                columns.put("t", new TableInfo.Column("t", "INTEGER", true, 0));
                columns.put("load_time", new TableInfo.Column("load_time", "INTEGER", true, 0));
                TableInfo expected = new TableInfo("dns_record", columns, new HashSet<TableInfo.ForeignKey>(), new HashSet<TableInfo.Index>());
                TableInfo found = TableInfo.read(db, "dns_record");
                if (!expected.equals(found)) {
                    throw new IllegalStateException("Migration didn't properly handle dns_record.\n Expected:\n" + expected + "\n Found:\n" + found);
                }
            }
        }, IDENTITY, IDENTITY);
        return configuration.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name).callback(callback).build());
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        return new InvalidationTracker(this, "dns_record");
    }

    @Override
    public void clearAllTables() {
        // Room forbids this on the main thread. The delete runs inside a transaction, so it clears
        // either the whole table or nothing.
        super.assertNotMainThread();
        SupportSQLiteDatabase db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            db.execSQL("DELETE FROM `dns_record`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
        }
    }

    @Override
    public DnsRecordDao dnsRecordDao() {
        // Double-checked locking on the volatile field creates one DAO per database, even when
        // several threads ask at once.
        if (dnsRecordDao == null) {
            synchronized (this) {
                if (dnsRecordDao == null) {
                    dnsRecordDao = new RoomDnsRecordDao(this);
                }
            }
        }
        return dnsRecordDao;
    }
}
