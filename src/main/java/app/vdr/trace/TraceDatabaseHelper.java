/*
 * Manages the single SQLite table that holds trace rows. Each row has a millisecond timestamp, a
 * non-null type string and an optional blob. The table is dropped and recreated on any schema
 * version change and on demand through recreateTable, so all of those paths discard every stored
 * row.
 */
package app.vdr.trace;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteFullException;
import android.database.sqlite.SQLiteOpenHelper;

import app.gnss.trace.SdkLogger;

public class TraceDatabaseHelper extends SQLiteOpenHelper {

    public static final String DATABASE_NAME = "vdr_trace_data.db";
    public static final int DATABASE_VERSION = 2;

    public static final String TABLE_NAME = "vdrtrace";
    public static final String COLUMN_ID = "_id";
    public static final String COLUMN_TIMESTAMP = "ts";
    public static final String COLUMN_TYPE = "type";
    public static final String COLUMN_BYTE_DATA = "byte_data";

    /**
     * The _id column autoincrements, type must be non-null and byte_data may be null.
     */
    public static final String CREATE_TABLE_SQL = "create table " + TABLE_NAME + "("
            + COLUMN_ID + " integer primary key autoincrement, "
            + COLUMN_TIMESTAMP + " long, "
            + COLUMN_TYPE + " text not null, "
            + COLUMN_BYTE_DATA + " BLOB "
            + ") ;";

    public TraceDatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * Empties the table by dropping and recreating it, which callers use as a row cap. A full-disk
     * error is logged and not rethrown, so the caller carries on with its insert.
     */
    public void recreateTable(SQLiteDatabase db) {
        try {
            String dropTableSql = "DROP TABLE IF EXISTS " + TABLE_NAME;
            db.execSQL(dropTableSql);
            onCreate(db);
        }catch (SQLiteFullException e) {
            SdkLogger.getInstance().forceLog("Database full error: " + e.getMessage());
        }
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(CREATE_TABLE_SQL);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Stored traces are not migrated: an upgrade from version 1 to 2 discards all rows.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
        onCreate(db);
    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // 降级时重建表
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
        onCreate(db);
    }
}
