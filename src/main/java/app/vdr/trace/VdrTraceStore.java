/*
 * Buffers typed protobuf blobs in an SQLite table and hands them back in batches. Writers call the
 * save methods or insertRecords; both check the row count first and wipe the table once it holds
 * 60,000 rows. drainRecent removes and returns the newest rows, and encodeRecords parses each blob
 * by its type into one list of a Session message. Inserts, count and drain lock this instance.
 * Every store, insert and drain passes through forwardingListener, which runs internal hooks
 * before notifying the optional external listener.
 */
package app.vdr.trace;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteCantOpenDatabaseException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabaseCorruptException;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteFullException;
import android.database.sqlite.SQLiteStatement;
import android.os.Handler;

import app.telemetry.ChunkInfo;
import app.telemetry.Event2;
import app.telemetry.Marker;
import app.telemetry.SampleBatch;
import app.telemetry.Session;
import app.telemetry.SummaryStats;
import app.telemetry.Telemetry;
import app.telemetry.Trace;

import com.squareup.wire.Wire;

import java.util.ArrayList;

public class VdrTraceStore {
    /**
     * Volatile so the double-checked locking in getInstance publishes a fully constructed store.
     */
    public static volatile VdrTraceStore instance = null;
    public Context context;
    public Handler handler;
    /**
     * These strings go into the type column, and encodeRecords maps each one to its own Session
     * list, so a new type also needs a branch there.
     */
    public static final String TYPE_SENSOR = "SENSOR";
    public static final String TYPE_TUNNEL_FLAG = "TUNNEL_FLAG";
    public static final String TYPE_NAV = "NAV";
    public static final String TYPE_RTD = "RTD";
    public static final String TYPE_SLOPE_STATUS = "SLOPE_STATUS";
    public static final String TYPE_GPS = "GPS";
    public static final String TYPE_GNSS_MEASUREMENTS = "GNSS_MEASUREMENTS";
    public TraceDatabaseHelper dbHelper;
    public SQLiteDatabase database;

    public interface TraceListener {
        void onRecordInserted();
        void onRecordStored();
        void onRecordsDrained();
    }
    public TraceListener listener;

    /**
     * Wraps the external listener so that a null listener is tolerated. onRecordStored also sets
     * the earliest insert time and calls flush on RouteBundleUtils, on the inserting thread while
     * the store's lock is held.
     */
    public TraceListener forwardingListener = new TraceListener() {
        @Override
        public void onRecordInserted() {
            if (listener != null) {
                listener.onRecordInserted();
            }
        }

        @Override
        public void onRecordStored() {
            ensureStartTime();
            RouteBundleUtils.getInstance(context).flush();
            if (listener != null) {
                listener.onRecordStored();
            }
        }

        @Override
        public void onRecordsDrained() {
            if (listener != null) {
                listener.onRecordsDrained();
            }
        }
    };

    /**
     * In-memory row: timestamp in milliseconds, a type constant and raw protobuf bytes that may be
     * null.
     */
    public final class TraceRecord {
        public long timestamp;
        public String type;
        public byte[] data;
    }

    public VdrTraceStore(Context context) {
        this.context = context.getApplicationContext();
        dbHelper = new TraceDatabaseHelper(this.context);
        // Opened once and shared by all methods; the helper's onCreate or onUpgrade runs here on
        // first open.
        database = dbHelper.getReadableDatabase();
    }

    public static VdrTraceStore getInstance(Context context) {
        if (instance == null) {
            synchronized (VdrTraceStore.class) {
                if (instance == null) {
                    instance = new VdrTraceStore(context);
                }
            }
        }
        return instance;
    }

    /**
     * A count of -1 means the count query failed, and the record is dropped. At 60,000 or more
     * rows the whole table is recreated before inserting, so every earlier row is lost, not just
     * the oldest: with 60,000 stored, this record becomes the only row. The timestamp is taken
     * from the wall clock at insert time.
     */
    private void insertRecord(String type, byte[] byte_data) {
        synchronized (this) {
            long record_cnt = this.getRecordCount();
            if( record_cnt == -1){
                return;
            }
            long maxLimit = 60000;

            if (record_cnt >= maxLimit) {
                dbHelper.recreateTable(database);
            }

            long timestamp = System.currentTimeMillis();
            ContentValues contentValues = new ContentValues();
            contentValues.put(TraceDatabaseHelper.COLUMN_TIMESTAMP, timestamp);
            contentValues.put(TraceDatabaseHelper.COLUMN_TYPE, type);
            contentValues.put(TraceDatabaseHelper.COLUMN_BYTE_DATA, byte_data);
            database.insert(TraceDatabaseHelper.TABLE_NAME, null, contentValues);
            forwardingListener.onRecordStored();
        }
    }

    /**
     * Builds one Session from a mixed batch. The lists are preset to empty so that build never
     * sees a null list. Records with null or empty data or an unrecognised type are skipped, and a
     * blob that fails to parse is dropped alone without losing the rest. Returns null when build
     * or serialisation throws ClassCastException; other exceptions propagate.
     */
    public byte[] encodeRecords(ArrayList<TraceRecord> records) {
        byte[] encoded = null;
        Session.Builder sessionBuilder = new Session.Builder();
        Wire wire = new Wire();
        sessionBuilder.headers = new ArrayList<>();
        sessionBuilder.traces = new ArrayList<>();
        sessionBuilder.events = new ArrayList<>();
        sessionBuilder.markers = new ArrayList<>();
        sessionBuilder.extras  = new ArrayList<>();
        sessionBuilder.tags  = new ArrayList<>();
        sessionBuilder.logs  = new ArrayList<>();
        for (TraceRecord record : records) {
            try {
                // Routing: GPS goes to headers, SENSOR to traces, TUNNEL_FLAG to events,
                // SLOPE_STATUS to markers, GNSS_MEASUREMENTS to extras, NAV to tags and RTD to
                // logs.
                if (record.type.equals(TYPE_GPS)) {
                    if (record.data != null && record.data.length > 0) {
                        Telemetry telemetry = wire.parseFrom(record.data, Telemetry.class);
                        sessionBuilder.headers.add(telemetry);
                    }
                } else if (record.type.equals(TYPE_SENSOR)) {
                    if (record.data != null && record.data.length > 0) {
                        Trace gnssTrace = wire.parseFrom(record.data, Trace.class);
                        sessionBuilder.traces.add(gnssTrace);
                    }
                } else if (record.type.equals(TYPE_TUNNEL_FLAG)) {
                    if (record.data != null && record.data.length > 0) {
                        Event2 event = wire.parseFrom(record.data, Event2.class);
                        sessionBuilder.events.add(event);
                    }
                } else if (record.type.equals(TYPE_SLOPE_STATUS)) {
                    if (record.data != null && record.data.length > 0) {
                        Marker marker = wire.parseFrom(record.data, Marker.class);
                        sessionBuilder.markers.add(marker);
                    }
                } else if (record.type.equals(TYPE_GNSS_MEASUREMENTS)) {
                    if (record.data != null && record.data.length > 0) {
                        SampleBatch sampleBatch = wire.parseFrom(record.data, SampleBatch.class);
                        sessionBuilder.extras.add(sampleBatch);
                    }
                } else if (record.type.equals(TYPE_NAV)) {
                    if (record.data != null && record.data.length > 0) {
                        ChunkInfo chunkInfo = wire.parseFrom(record.data, ChunkInfo.class);
                        sessionBuilder.tags.add(chunkInfo);
                    }
                } else if (record.type.equals(TYPE_RTD)) {
                    if (record.data != null && record.data.length > 0) {
                        SummaryStats summaryStats = wire.parseFrom(record.data, SummaryStats.class);
                        sessionBuilder.logs.add(summaryStats);
                    }
                }
            } catch (Throwable ignore) {
            }
        }
        try {
            Session frame = sessionBuilder.build();
            encoded = frame.toByteArray();
        } catch (ClassCastException e) {
            e.printStackTrace();
        }
        return encoded;
    }

    /**
     * Returns -1 on any exception, including a missing table, and both insert paths treat -1 as a
     * reason to skip writing.
     */
    public synchronized long getRecordCount() {
        try {
            SQLiteStatement query = database.compileStatement("select count(*) from " + TraceDatabaseHelper.TABLE_NAME);
            try {
                return query != null ? query.simpleQueryForLong() : -1;
            } finally {
                if (query != null) {
                    query.close();
                }
            }
        }catch (Exception ex) {
            return -1;
        }
    }

    /**
     * Unlike the save methods, this keeps each record's own timestamp. SQLiteDatabase.insert
     * reports SQL errors by returning -1, so a failed row is skipped silently. An exception that
     * does escape the loop skips setTransactionSuccessful, so endTransaction rolls back the whole
     * batch, although onRecordInserted has already fired for the earlier rows. A full disk at
     * commit is swallowed.
     */
    public void insertRecords(ArrayList<TraceRecord> records) {
        synchronized (this) {
            long record_cnt = this.getRecordCount();
            if( record_cnt == -1){
                return;
            }
            long maxLimit = 60000;

            if (record_cnt >= maxLimit) {
                dbHelper.recreateTable(database);
            }
            database.beginTransaction();
            try {
                for (TraceRecord record : records) {
                    ContentValues contentValues = new ContentValues();
                    contentValues.put(TraceDatabaseHelper.COLUMN_TIMESTAMP, record.timestamp);
                    contentValues.put(TraceDatabaseHelper.COLUMN_TYPE, record.type);
                    contentValues.put(TraceDatabaseHelper.COLUMN_BYTE_DATA, record.data);
                    database.insert(TraceDatabaseHelper.TABLE_NAME, null, contentValues);
                    forwardingListener.onRecordInserted();
                }
                database.setTransactionSuccessful();
            } catch (Exception e) {
                // ignore
            } finally {
                try {
                    database.endTransaction();
                }catch (SQLiteFullException ignore){
                }
            }
        }
    }

    public void saveGps(byte[] protobufData) {
        insertRecord(TYPE_GPS, protobufData);
    }

    public void saveSensor(byte[] protobufData) {
        insertRecord(TYPE_SENSOR, protobufData);
    }

    public void saveNav(byte[] protobufData) {
        insertRecord(TYPE_NAV, protobufData);
    }

    public void saveTunnelFlag(byte[] protobufData) {
        insertRecord(TYPE_TUNNEL_FLAG, protobufData);
    }

    public void saveSlopeStatus(byte[] protobufData) {
        insertRecord(TYPE_SLOPE_STATUS, protobufData);
    }

    public void saveGnssMeasurements(byte[] protobufData) {
        insertRecord(TYPE_GNSS_MEASUREMENTS, protobufData);
    }

    public void saveRtd(byte[] protobufData) {
        insertRecord(TYPE_RTD, protobufData);
    }

    /**
     * Returns up to count rows, newest first, and deletes them. Ties on ts are broken by rowid so
     * that the select and the delete pick the same rows. The insert paths lock this same instance,
     * so they cannot add rows in between. In SQLite a negative LIMIT means no limit, so a negative
     * count drains the whole table.
     */
    public synchronized ArrayList<TraceRecord> drainRecent(int count) {
        ArrayList<TraceRecord> recordList = new ArrayList<>();
        String querySql = "select * from " + TraceDatabaseHelper.TABLE_NAME + " order by " + TraceDatabaseHelper.COLUMN_TIMESTAMP + " DESC, rowid DESC limit " + count;
        Cursor cursor = null;
        try {
            cursor = database.rawQuery(querySql, null);
            if (cursor != null) {
                int colTimestampIndex = cursor.getColumnIndex(TraceDatabaseHelper.COLUMN_TIMESTAMP);
                int colTypeIndex = cursor.getColumnIndex(TraceDatabaseHelper.COLUMN_TYPE);
                int colByteDataIndex = cursor.getColumnIndex(TraceDatabaseHelper.COLUMN_BYTE_DATA);
                while (cursor.moveToNext()) {
                    TraceRecord record = new TraceRecord();
                    record.timestamp = cursor.getLong(colTimestampIndex);
                    record.type = cursor.getString(colTypeIndex);
                    record.data = cursor.getBlob(colByteDataIndex);
                    recordList.add(record);
                }
            } else {
                // no cursor: nothing is deleted and the listener is not notified
                return recordList;
            }
        }catch (SQLiteCantOpenDatabaseException e) {
            e.printStackTrace();
            return recordList;
        }catch (SQLiteDatabaseCorruptException e){
            e.printStackTrace();
            return recordList;
        }finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        try {
            // Rows are matched by rowid, in the same order as the select above.
            String deleteSql = "delete from " + TraceDatabaseHelper.TABLE_NAME + " where rowid in " +
                    "(select rowid from " + TraceDatabaseHelper.TABLE_NAME + " order by " +  TraceDatabaseHelper.COLUMN_TIMESTAMP + " DESC, rowid DESC LIMIT " + count + ");";
            // A failing delete is only printed: the records are still returned and the drain is
            // still reported, while the rows stay in the table.
            database.execSQL(deleteSql);
        } catch (SQLiteException e) {
            e.printStackTrace();
        }
        forwardingListener.onRecordsDrained();
        return recordList;
    }

    /**
     * A null listener is allowed, because forwardingListener checks for it.
     */
    public void setListener(TraceListener listener) {
        this.listener = listener;
    }

    /**
     * Sets TraceManager's earliest insert time to the current wall-clock time only while it is
     * still 0, so later stores leave it unchanged.
     */
    public void ensureStartTime(){
        if(TraceManager.getInstance().getEarliestInsertTime() == 0){
            TraceManager.getInstance().setEarliestInsertTime(System.currentTimeMillis());
        }
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }
}
