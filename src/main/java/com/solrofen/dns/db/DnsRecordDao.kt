/*
 * Room data access for the dns_record table: it reads every row sorted by host, finds one row by
 * host, inserts with replace on conflict, and deletes a record matched by its primary key.
 */
package com.solrofen.dns.db

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.didiglobal.lolly.data.DnsRecord

@Dao
interface DnsRecordDao {

    @Query("SELECT * FROM dns_record ORDER BY `host` ASC")
    fun getAll(): List<DnsRecord>?

    @Query("SELECT * FROM dns_record WHERE `host` = :host")
    fun findByHost(host: String): DnsRecord?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(record: DnsRecord)

    @Delete
    fun delete(record: DnsRecord)

}
