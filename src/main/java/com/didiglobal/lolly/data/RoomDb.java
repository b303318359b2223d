package com.didiglobal.lolly.data;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.solrofen.dns.db.DnsRecordDao;

/** The HTTP DNS record store (solrofen_dns.db, table dns_record): one per process, opened by init. */
@Database(entities = {DnsRecord.class}, version = 1)
public abstract class RoomDb extends RoomDatabase {

    private static volatile RoomDb instance;

    public static void init(Context context) {
        if (instance == null) {
            synchronized (RoomDb.class) {
                if (instance == null) {
                    instance = Room.databaseBuilder(context.getApplicationContext(), RoomDb.class, "solrofen_dns.db").build();
                }
            }
        }
    }

    /** The store, or null before init. */
    public static RoomDb getInstance() {
        return instance;
    }

    public abstract DnsRecordDao dnsRecordDao();
}
